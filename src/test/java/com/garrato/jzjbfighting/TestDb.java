package com.garrato.jzjbfighting;

import com.garrato.jzjbfighting.data.db.GreenDaoManager;

import java.lang.reflect.Field;

/** Each Robolectric test gets a new application and data folder: drop the manager that opened the last one. */
public final class TestDb {
    public static GreenDaoManager fresh() throws Exception {
        Field instance = GreenDaoManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return GreenDaoManager.getInstance();
    }
}

package com.garrato.jzjbfighting.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All app settings in one SharedPreferences file. The file is looked up through the current
 * application context on each call (the context caches it), so nothing here needs an init.
 * Writes use apply(): the in-memory values change at once and reach the disk in the background.
 */
public class SPUtils {
    private static final String SP_NAME = "jzjb_settings";

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SPUtils INSTANCE = new SPUtils();
    }

    private SharedPreferences sp() {
        return AppCtxUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * "" when nothing is stored.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * -1 when nothing is stored.
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}

package com.garrato.jzjbfighting.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson (it is thread-safe) for the JSON kept in preferences and in the database.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * type is usually a TypeToken's type, e.g. a Map of Integer to a bean.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}

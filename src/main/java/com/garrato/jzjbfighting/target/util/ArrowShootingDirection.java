/*
 * Classifies a point into one of nine zones by comparing x with 24 and y with 27 and 28, and keeps
 * each answer in a static map keyed by the coordinates' text. init loads a previously saved map
 * from SPUtils, and saveCacheToPreferences writes the current one back. Stored answers are
 * returned as they are, before any threshold check.
 */
package com.garrato.jzjbfighting.target.util;

import com.garrato.jzjbfighting.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ArrowShootingDirection {

    private static HashMap<String, Integer> directionCache = new HashMap<>();
    private static float xCer1 = 24;
    private static float xCer2 = 24;
    private static float yCer1 = 27;
    private static float yCer2 = 28;

    public static void init() {
        // 启动时从SharedPreferences加载缓存
        loadCacheFromPreferences();
    }

    private static void loadCacheFromPreferences() {
        String json = SPUtils.getInstance().getString(PreferenceConstants.ZJ_CALCULATE_DIRECTION_MAP, "");
        if (!json.isEmpty()) {
            Type type = new TypeToken<HashMap<String, Integer>>() {
            }.getType();
            directionCache = new Gson().fromJson(json, type);
        }
    }

    public static int fangXiang(float x, float y) {
        // The float text forms the key, so (24, 27.5) becomes "24.0-27.5" and maps to 0.
        String key = x + "-" + y;

        // 检查缓存中是否已有结果
        if (directionCache.containsKey(key)) {
            return directionCache.get(key);
        }

        // 计算方向
        int result;
        // Codes 1 to 8 run in order around the middle zone 0. Left of 24 gives 2, 1, 8 as y rises,
        // and right of 24 gives 4, 5, 6. Both x bounds are 24, so only x equal to 24 reaches the
        // middle band, giving 3, 0, 7.
        if (x < xCer1) {
            if (y < yCer1) {
                result = 2;
            } else if (y > yCer2) {
                result = 8;
            } else {
                result = 1;
            }
        } else if (x >= xCer1 && x <= xCer2) {
            if (y < yCer1) {
                result = 3;
            } else if (y > yCer2) {
                result = 7;
            } else {
                result = 0;
            }
        } else {
            if (y < yCer1) {
                result = 4;
            } else if (y > yCer2) {
                result = 6;
            } else {
                result = 5;
            }
        }

        // 存入缓存
        directionCache.put(key, result);

        return result;
    }

    // 应用关闭时保存缓存到SharedPreferences
    public static void saveCacheToPreferences() {
        String json = new Gson().toJson(directionCache);
        SPUtils.getInstance().put(PreferenceConstants.ZJ_CALCULATE_DIRECTION_MAP, json);
    }

}

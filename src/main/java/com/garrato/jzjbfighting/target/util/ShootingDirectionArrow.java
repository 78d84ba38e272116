/*
 * Performs the same nine-zone classification as ShootingDirection, but splits the rows at y = 23
 * and memoizes each result by coordinate string. init loads that memo from the
 * ZJ_CALCULATE_DIRECTION_MAP preference, and saveCacheToPreferences writes it back. Calling init
 * first lets earlier results be reused, and calling save afterwards persists points classified
 * since then.
 */
package com.garrato.jzjbfighting.target.util;

import com.garrato.jzjbfighting.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ShootingDirectionArrow {
    private static float xCer1 = 24;    // x 小于此值为左列
    private static float xCer2 = 24;    // x 大于此值为右列
    /**
     * Both row bounds are 23, so the middle row holds only y equal to exactly 23.0. Zone 0 is
     * therefore the single point (24, 23).
     */
    private static float yCer1 = 23;
    private static float yCer2 = 23;

    public static void init(){
        loadCacheFromPreferences();
    }

    /**
     * 用于存储计算得到的象限值
     */
    private static HashMap<String, Integer> directionCache = new HashMap<>();

    /**
     * 从SharedPreferences中加载缓存
     */
    private static void loadCacheFromPreferences() {
        String cacheString = SPUtils.getInstance().getString("ZJ_CALCULATE_DIRECTION_MAP", "");
        if (!cacheString.isEmpty()) {
            Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
            // Loading replaces the whole map, so any entries computed before init are discarded.
            directionCache = new Gson().fromJson(cacheString, type);
        }
    }

    /**
     * 根据坐标点判断象限
     *
     * @param x 坐标点x值
     * @param y 坐标点y值
     * @return 判定结果：0-中心区域；1~8-周围象限
     */
    public static int fangXiang(float x, float y) {
        String cacheKey = x + "-" + y;
        // On a hit, the stored zone is returned without checking the thresholds.
        if (directionCache.containsKey(cacheKey)) {
            return directionCache.get(cacheKey);
        }

        int direction;
        // 左列象限判断
        if (x < xCer1) {
            if (y < yCer1) {
                // 左列顶部，判定为 2 象限
                direction = 2;
            } else if (y > yCer2) {
                // 左列底部，判定为 8 象限
                direction = 8;
            } else {
                // 左列中间，判定为 1 象限
                direction = 1;
            }
        }
        // 中间列象限判断
        else if (x >= xCer1 && x <= xCer2) {
            if (y < yCer1) {
                // 中间列顶部，判定为 3 象限
                direction = 3;
            } else if (y > yCer2) {
                // 中间列底部，判定为 7 象限
                direction = 7;
            } else {
                // 中间区域，判定为 0
                direction = 0;
            }
        }
        // 右列象限判断
        else {
            if (y < yCer1) {
                // 右列顶部，判定为 4 象限
                direction = 4;
            } else if (y > yCer2) {
                // 右列底部，判定为 6 象限
                direction = 6;
            } else {
                // 右列中间，判定为 5 象限
                direction = 5;
            }
        }
        // Every new point adds one entry. No limit is applied to the map's size here.
        directionCache.put(cacheKey, direction);
        return direction;
    }
    public  static void saveCacheToPreferences() {
       // Serializes the whole memo as JSON under the key that loadCacheFromPreferences reads.
       String cacheString = new Gson().toJson(directionCache);
       SPUtils.getInstance().put("ZJ_CALCULATE_DIRECTION_MAP", cacheString);
    }
}

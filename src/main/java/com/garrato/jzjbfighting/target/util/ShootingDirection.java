/*
 * Classifies a hit point into one of nine zones: 0 for the center and 1–8 around it. Two x
 * thresholds pick a left, middle or right column, and two y thresholds pick a top, middle or
 * bottom row. fangXiang computes the zone from the thresholds on every call and keeps no state
 * between calls. Going around the center, the zones run 1 at left-middle, then 2, 3 and 4 along
 * the top, 5 at right-middle, and 6, 7 and 8 along the bottom back to the left.
 */
package com.garrato.jzjbfighting.target.util;

import com.garrato.jzjbfighting.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 实体靶 象限计算
 */

public class ShootingDirection {
    /**
     * Both column bounds are 24, so the middle column holds only x equal to exactly 24.0. An x of
     * 23.9 falls in the left column and 24.1 in the right.
     */
    private static float xCer1 = 24;    // x 小于此值为左列
    private static float xCer2 = 24;    // x 大于此值为右列
    /**
     * Rows are y < 27 for the top, y > 28 for the bottom, and 27 to 28 inclusive for the middle.
     * For example, (24, 27.5) gives 0 and (10, 30) gives 8.
     */
    private static float yCer1 = 27;
    private static float yCer2 = 28;

    public static void init(){
        loadCacheFromPreferences();
    }

    /**
     * 从SharedPreferences中读取缓存（结果未使用）
     */
    private static void loadCacheFromPreferences() {
        String cacheString = SPUtils.getInstance().getString("ZJ_CALCULATE_DIRECTION_MAP", "");
        if (!cacheString.isEmpty()) {
            Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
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

        int direction;
        // 左列象限判断
        if (x < xCer1) {
            // A smaller y counts as the top row, so 2 is the top-left zone and 8 the bottom-left.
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
            // Only this branch can return 0, and only when x is exactly 24 and y lies between 27
            // and 28.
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
            // A NaN x fails both column tests and lands here. A NaN y then also fails both row
            // tests and gives 5.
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
        return direction;
    }

    public  static void saveCacheToPreferences() {
    }
}

/*
 * Scores a shot by its distance from a fixed centre, keeping results in a static map keyed by the
 * coordinates' text. calculateRingNumber scales both coordinates, measures the Euclidean distance
 * to (250, 300), converts it to a ring value and rounds to one decimal. init and
 * saveCacheToPreferences load and store the map through SPUtils.
 */
package com.garrato.jzjbfighting.target.util;

import com.garrato.jzjbfighting.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ArrowShootingTarget {
    // 靶心设在(250, 300)
    private static final double TARGET_CENTER_X = 250.0;
    private static final double TARGET_CENTER_Y = 300.0;
    // 定义10环的半径
    private static final double RING_DISTANCE = 50.0;
    private static final double X_UNIT_LENGTH = 10.416666666666666;
    private static final double Y_UNIT_LENGTH = 10.869565217391305;

    private static HashMap<String, Double> ringCache = new HashMap<>();
    /**
     * When a new result would go into a map already holding this many entries, the whole map is
     * cleared rather than dropping single entries.
     */
    private static final int CACHE_LIMIT = 2350;  // 缓存上限

    public static void init() {
        loadCacheFromPreferences();
    }

    // 启动时从SharedPreferences加载缓存
    private static void loadCacheFromPreferences() {
        String json = SPUtils.getInstance().getString(PreferenceConstants.ARROW_CALCULATE_RING_NUMBER_MAP, "");
        if (!json.isEmpty()) {
            Type type = new TypeToken<HashMap<String, Double>>() {
            }.getType();
            ringCache = new Gson().fromJson(json, type);
        }
    }

    /**
     * 计算箭矢点的环数
     *
     * @param arrowX 箭矢的x坐标
     * @param arrowY 箭矢的y坐标
     * @return 箭矢点的环数
     */
    public static double calculateRingNumber(double arrowX, double arrowY) {
        String key = arrowX + "-" + arrowY;

        // 检查缓存中是否已有结果
        if (ringCache.containsKey(key)) {
            return ringCache.get(key);
        }

        // 将输入的坐标进行等比例缩放
        arrowX *= X_UNIT_LENGTH;
        arrowY *= Y_UNIT_LENGTH;

        // 计算箭矢点与靶心的距离
        double distance = Math.sqrt(Math.pow(arrowX - TARGET_CENTER_X, 2) + Math.pow(arrowY - TARGET_CENTER_Y, 2));

        // 计算环数
        double ring = calculateRingByDistance(distance);

        // 保留1位小数
        ring = Math.round(ring * 10) / 10.0;

        // 若缓存已满，清空缓存
        if (ringCache.size() >= CACHE_LIMIT) {
            ringCache.clear();
        }

        // 存入缓存
        ringCache.put(key, ring);

        return ring;
    }

    /**
     * 根据距离计算环数
     *
     * @param distance 距离靶心的距离
     * @return 环数 (0.0到11.0)
     */
    private static double calculateRingByDistance(double distance) {
        // 距离越小，环数越大
        return Math.max(0, 11 - distance / RING_DISTANCE);
    }

    // 应用关闭时保存缓存到SharedPreferences
    public static void saveCacheToPreferences() {
        String json = new Gson().toJson(ringCache);
        SPUtils.getInstance().put(PreferenceConstants.ARROW_CALCULATE_RING_NUMBER_MAP, json);
    }


    public static void main(String[] args) {
        // 测试用例
        System.out.println("坐标 (24,0) 的环数: " + calculateRingNumber(24, 0));
        System.out.println("坐标 (24,46) 的环数: " + calculateRingNumber(24, 46));
        System.out.println("坐标 (24,27.6) 的环数: " + calculateRingNumber(24, 27.6));
        System.out.println("坐标 (0,27.6) 的环数: " + calculateRingNumber(0, 27.6));
        System.out.println("坐标 (48,27.6) 的环数: " + calculateRingNumber(48, 27.6));
    }
}

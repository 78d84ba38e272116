/*
 * Scores a hit on the target as a ring value. The coordinates are scaled to pixels per axis, the
 * Euclidean distance to the pixel center (250, 300) is taken, and the ring is computed as 11 −
 * distance/50, floored at 0 and rounded to one decimal. Results are memoized by coordinate string
 * in a map that init loads from ZJ_CALCULATE_RING_NUMBER_MAP and saveCacheToPreferences writes
 * back. The map is emptied once it reaches CACHE_LIMIT entries.
 */
package com.garrato.jzjbfighting.target.util;

import com.garrato.jzjbfighting.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ShootingTarget {
    // 缓存条数上限
    private static final int CACHE_LIMIT = 2350;
    // 每环的间距
    private static final double RING_DISTANCE = 50;
    // 目标中心的像素坐标
    private static final double TARGET_CENTER_X = 250;
    private static final double TARGET_CENTER_Y = 300;
    // X轴和Y轴的单位长度
    private static final double X_UNIT_LENGTH = 10.416666666666666;
    private static final double Y_UNIT_LENGTH = 10.869565217391305;
    // 初始化HashMap来存储缓存
    private static HashMap<String, Double> ringCache = new HashMap<>();

    public static void init() {
        loadCacheFromPreferences();
    }

    /**
     * 从SharedPreferences中加载缓存
     */
    private static void loadCacheFromPreferences() {
        String cacheString = SPUtils.getInstance().getString("ZJ_CALCULATE_RING_NUMBER_MAP", "");
        if (!cacheString.isEmpty()) {
            Type type = new TypeToken<HashMap<String, Double>>() {
            }.getType();
            // Replaces the map wholesale, so entries computed before init are lost.
            ringCache = new Gson().fromJson(cacheString, type);
        }
    }

    public static double calculateRingNumber(double xCoord, double yCoord) {
        // 检查缓存中是否已经存在该坐标对应的结果
        String cacheKey = xCoord + "-" + yCoord;
        // A cached value is returned as stored, already rounded.
        if (ringCache.containsKey(cacheKey)) {
            return ringCache.get(cacheKey);
        }

        // 将坐标换算为像素
        double x = xCoord * X_UNIT_LENGTH;
        double y = yCoord * Y_UNIT_LENGTH;

        // 计算距离中心的距离
        double distance = Math.sqrt(Math.pow(x - TARGET_CENTER_X, 2) + Math.pow(y - TARGET_CENTER_Y, 2));

        // 根据距离计算环数
        double ring = calculateRingByDistance(distance);

        // 四舍五入到小数点后一位
        ring = Math.round(ring * 10) / 10.0;

        // 检查缓存大小，若达到上限则清理
        if (ringCache.size() >= CACHE_LIMIT) {
            ringCache.clear();
        }

        // 将计算结果存入缓存
        ringCache.put(cacheKey, ring);

        return ring;
    }

    private static double calculateRingByDistance(double distance) {
        // 距离中心过远时返回0环
        return Math.max(0, 11 - distance / RING_DISTANCE);
    }

    public static void saveCacheToPreferences() {
        // 使用Gson将HashMap转换为字符串
        String cacheString = new Gson().toJson(ringCache);
        // Writes the whole map as JSON under the key that init reads.
        SPUtils.getInstance().put("ZJ_CALCULATE_RING_NUMBER_MAP", cacheString);
    }

    /**
     * Prints sample scores: (24, 27.6) gives 11.0, (24, 0) gives 5.0, and (0, 27.6) and (48, 27.6)
     * each give 6.0.
     */
    public static void main(String[] args) {
    // 测试不同坐标点
        System.out.println("坐标 (24,0) 的环数: " + calculateRingNumber(24, 0));
         System.out.println("坐标 (24,46) 的环数: " + calculateRingNumber(24, 46));
              System.out.println("坐标 (24,27.6) 的环数: " + calculateRingNumber(24, 27.6));
         System.out.println("坐标 (0,27.6) 的环数: " + calculateRingNumber(0, 27.6));
         System.out.println("坐标 (48,27.6) 的环数: " + calculateRingNumber(48, 27.6));
    }
}

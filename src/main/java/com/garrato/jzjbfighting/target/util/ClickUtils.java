/*
 * Treats a call within 800 ms of the previous call as a fast click. Every call, fast or not,
 * restarts that window.
 */
package com.garrato.jzjbfighting.target.util;

public class ClickUtils {

    private static long lastClickTime;
    private static final long MIN_CLICK_DELAY_TIME = 800;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick = (currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isClick;
    }
}

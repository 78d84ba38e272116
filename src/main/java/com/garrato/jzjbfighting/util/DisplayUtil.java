package com.garrato.jzjbfighting.util;

import android.util.DisplayMetrics;

/**
 * Screen size, dp conversion and resource values, all from the application context.
 */
public class DisplayUtil {

    private static DisplayMetrics metrics() {
        return AppCtxUtils.getContext().getResources().getDisplayMetrics();
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * dp to px, rounded.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    /**
     * A dimension resource in pixels.
     */
    public static int getDimen(int dimenRes) {
        return AppCtxUtils.getContext().getResources().getDimensionPixelSize(dimenRes);
    }

    public static String getString(int strRes) {
        return AppCtxUtils.getContext().getString(strRes);
    }
}

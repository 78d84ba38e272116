/*
 * Stand-in for MPAndroidChart, which no registry serves: a float point (used as a label anchor).
 */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

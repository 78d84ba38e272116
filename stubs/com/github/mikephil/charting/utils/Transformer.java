/*
 * Stand-in for MPAndroidChart, which no registry serves: maps chart values to pixels in the
 * content rect (x grows to the right, y grows upwards).
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges that fill the content rect (called by BarChart before drawing). */
    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange;
        mYMin = yMin;
        mYRange = yRange;
    }

    /** Converts x,y value pairs in place to pixels. */
    public void pointValuesToPixel(float[] pts) {
        RectF r = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = r.left + (pts[i] - mXMin) / mXRange * r.width();
            pts[i + 1] = r.bottom - (pts[i + 1] - mYMin) / mYRange * r.height();
        }
    }
}

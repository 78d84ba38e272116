/*
 * Stand-in for MPAndroidChart, which no registry serves: holds the chart's content rect (the area
 * the bars are drawn in), set by BarChart before each draw.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, right, bottom);
    }
}

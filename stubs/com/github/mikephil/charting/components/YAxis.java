/*
 * Stand-in for MPAndroidChart, which no registry serves: a y axis with an optional fixed range.
 * This stand-in draws no y-axis labels.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Only the side the app uses. */
    public enum AxisDependency {
        LEFT
    }

    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** NaN while unset (the chart then uses the data). */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** NaN while unset (the chart then uses the data). */
    public float getAxisMaximum() {
        return mAxisMaximum;
    }
}

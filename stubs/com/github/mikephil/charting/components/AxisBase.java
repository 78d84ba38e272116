/*
 * Stand-in for MPAndroidChart, which no registry serves: the settings the app sets on both axes.
 * This stand-in never draws axis lines or grid lines (the app turns both off).
 */
package com.github.mikephil.charting.components;

public class AxisBase {

    private boolean mDrawLabels = true;

    /** No-op: axis lines are never drawn here. */
    public void setDrawAxisLine(boolean enabled) {
    }

    /** No-op: grid lines are never drawn here. */
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }
}

/*
 * Stand-in for MPAndroidChart, which no registry serves: the data sets of one bar chart, drawn in
 * order at their own x values (sets sharing x values overlap, the later one on top).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.8f; // in x units

    public BarData(IBarDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    /** Bar width in x units (1 = the spacing of neighbouring integer x values). */
    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public float getXMin() {
        return bound(true, true);
    }

    public float getXMax() {
        return bound(true, false);
    }

    public float getYMin() {
        return bound(false, true);
    }

    public float getYMax() {
        return bound(false, false);
    }

    /** Min or max of all entries' x or y; 0 when there are no entries. */
    private float bound(boolean ofX, boolean min) {
        boolean found = false;
        float result = 0f;
        for (IBarDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float v = ofX ? e.getX() : e.getY();
                if (!found || (min ? v < result : v > result)) {
                    result = v;
                    found = true;
                }
            }
        }
        return result;
    }
}

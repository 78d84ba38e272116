/*
 * Stand-in for MPAndroidChart, which no registry serves: a list of bars drawn in one colour.
 * The label is not drawn (there is no legend) and bar values are never drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> mEntries;
    private int mColor = Color.GRAY;

    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = entries;
    }

    public void setColor(int color) {
        mColor = color;
    }

    /** No-op: values are never drawn by this stand-in. */
    public void setDrawValues(boolean enabled) {
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return mEntries.get(index);
    }
}

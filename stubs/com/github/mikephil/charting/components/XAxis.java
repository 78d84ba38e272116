/*
 * Stand-in for MPAndroidChart, which no registry serves: the x axis the score chart configures.
 * Labels are drawn below the bars, unrotated.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {

    /** Only the position the app uses; labels are always drawn below the bars. */
    public enum XAxisPosition {
        BOTTOM
    }

    /** x values of the labels, filled by computeEntries before each draw. */
    public float[] mEntries = new float[0];
    public int mEntryCount;

    private float mSpaceMin;
    private float mSpaceMax;
    private float mGranularity = 1f;
    private int mLabelCount = 6;
    private ValueFormatter mValueFormatter = new ValueFormatter();
    private int mTextColor = Color.BLACK;
    private float mTextSize = 10f; // dp

    public void setPosition(XAxisPosition position) {
    }

    /** Extra x-range (in x units) left of the first value. */
    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    public float getSpaceMin() {
        return mSpaceMin;
    }

    /** Extra x-range (in x units) right of the last value. */
    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    public float getSpaceMax() {
        return mSpaceMax;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** Label text size in dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /** Labels are never rotated (the app sets no angle). */
    public float getLabelRotationAngle() {
        return 0f;
    }

    /**
     * Places about labelCount labels over [min, max], at multiples of a step that is at least the
     * granularity (for example 5 labels over -0.25..4.25 with granularity 1 give 0, 1, 2, 3, 4).
     */
    public void computeEntries(float min, float max) {
        float step = (max - min) / Math.max(1, mLabelCount);
        if (mGranularity > 0f) {
            step = (float) Math.ceil(step / mGranularity) * mGranularity;
        }
        if (step <= 0f) {
            mEntries = new float[0];
            mEntryCount = 0;
            return;
        }
        float first = (float) Math.ceil(min / step) * step;
        int count = first > max ? 0 : (int) Math.floor((max - first) / step) + 1;
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mEntries[i] = first + i * step;
        }
        mEntryCount = count;
    }
}

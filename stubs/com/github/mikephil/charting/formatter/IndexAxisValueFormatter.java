/*
 * Stand-in for MPAndroidChart, which no registry serves: labels an axis value with the string at
 * that (rounded) index, or "" outside the array.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class IndexAxisValueFormatter extends ValueFormatter {

    private final String[] mValues;

    public IndexAxisValueFormatter(String[] values) {
        mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < mValues.length ? mValues[index] : "";
    }
}

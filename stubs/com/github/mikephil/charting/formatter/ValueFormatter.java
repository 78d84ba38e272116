/*
 * Stand-in for MPAndroidChart, which no registry serves: turns an axis value into label text.
 * The default writes the number (whole numbers without ".0").
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {

    public String getFormattedValue(float value, AxisBase axis) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}

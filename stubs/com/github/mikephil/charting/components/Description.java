/*
 * Stand-in for MPAndroidChart, which no registry serves: the chart description text. This
 * stand-in draws no description; the app turns it off.
 */
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}

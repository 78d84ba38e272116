/*
 * Stand-in for MPAndroidChart, which no registry serves: the chart legend. This stand-in draws
 * no legend; the app turns it off.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}

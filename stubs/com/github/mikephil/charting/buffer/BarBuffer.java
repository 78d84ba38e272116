/*
 * Stand-in for MPAndroidChart, which no registry serves: pixel rects of one data set's bars,
 * 4 floats per bar (left, top, right, bottom).
 */
package com.github.mikephil.charting.buffer;

public class BarBuffer {

    public final float[] buffer;

    public BarBuffer(int size) {
        buffer = new float[size];
    }
}

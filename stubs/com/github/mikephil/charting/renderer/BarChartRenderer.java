/*
 * Stand-in for MPAndroidChart, which no registry serves: draws each data set's bars as filled
 * rectangles in the set's colour. drawDataSet leaves the bars' pixel rects in mBarBuffers[index]
 * (left, top, right, bottom per bar) for subclasses that draw over them.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {

    protected BarChart mChart;
    protected BarBuffer[] mBarBuffers = new BarBuffer[0];
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The animator and view port are not needed here (no animation; the chart gives the rect). */
    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
    }

    /** Called by BarChart.onDraw: sizes one buffer per data set, then draws the sets in order. */
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (mBarBuffers.length != data.getDataSetCount()) {
            mBarBuffers = new BarBuffer[data.getDataSetCount()];
        }
        for (int i = 0; i < mBarBuffers.length; i++) {
            int size = data.getDataSetByIndex(i).getEntryCount() * 4;
            if (mBarBuffers[i] == null || mBarBuffers[i].buffer.length != size) {
                mBarBuffers[i] = new BarBuffer(size);
            }
        }
        for (int i = 0; i < mBarBuffers.length; i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        float[] buffer = mBarBuffers[index].buffer;
        float half = mChart.getBarData().getBarWidth() / 2f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            int j = i * 4;
            buffer[j] = e.getX() - half;
            buffer[j + 1] = Math.max(e.getY(), 0f);
            buffer[j + 2] = e.getX() + half;
            buffer[j + 3] = Math.min(e.getY(), 0f);
        }
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(buffer);
        mBarPaint.setColor(dataSet.getColor());
        for (int j = 0; j + 3 < buffer.length; j += 4) {
            c.drawRect(buffer[j], buffer[j + 1], buffer[j + 2], buffer[j + 3], mBarPaint);
        }
    }
}

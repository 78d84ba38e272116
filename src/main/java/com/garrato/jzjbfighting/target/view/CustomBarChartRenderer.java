/*
 * Draws bars through the chart library's bar renderer and then lays black horizontal lines over
 * each bar. The lines split the chart's content area into ten equal bands and run only across that
 * bar's width. drawDataSet skips a data set that has no prepared buffer, lets the parent draw the
 * bars, then reads each bar's rectangle from the buffer and hands it to drawHorizontalLines.
 */
package com.garrato.jzjbfighting.target.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomBarChartRenderer extends BarChartRenderer {
    /**
     * Ten bands give eleven lines, counting both the bottom and the top edge.
     */
    private int totalLines = 10; // 区间数量
    private float sectionHeight = 0; // 每个区间的高度
    private Paint linePaint; // 用于绘制横线的画笔

    public CustomBarChartRenderer(BarChart chart, ViewPortHandler viewPortHandler) {
        super(chart, chart.getAnimator(), viewPortHandler);

        // 初始化用于绘制横线的画笔
        linePaint = new Paint();
        // The app context supplies the colour, because this renderer holds no context of its own.
        linePaint.setColor(ContextCompat.getColor(AppCtxUtils.getContext(), R.color.black)); // 设置横线颜色
        linePaint.setStrokeWidth(1f); // 设置横线宽度
        linePaint.setAntiAlias(true); // 开启抗锯齿
    }

    private void drawHorizontalLines(Canvas canvas, RectF positions) {
        // 使用ChartView的内容区域来计算横线的位置
        RectF contentRect = mChart.getContentRect();
        // For a content height of 300 px each band is 30 px, so the lines sit at bottom, bottom -
        // 30, and so on up to bottom - 300.
        sectionHeight = contentRect.height() / totalLines; // 计算每个区间的高度
        for (int i = 0; i <= totalLines; i++) {
            float y = contentRect.bottom - (sectionHeight * i); // 计算y坐标
            canvas.drawLine(positions.left, y, positions.right, y, linePaint); // 绘制横线
        }
    }

    @Override
    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // 检查index是否有效，并且mBarBuffers数组在该索引处不为null
        if (index < 0 || index >= mBarBuffers.length || mBarBuffers[index] == null) {
            // 如果索引无效或者该索引下的mBarBuffers元素为null，则不执行任何操作
            return;
        }

        // 获取当前数据集的BarBuffer，如果为空，则不执行任何操作
        BarBuffer bufferD = mBarBuffers[index];
        if (bufferD == null) {
            return;
        }

        // The parent draws the bars first, so the lines are painted on top of them.
        super.drawDataSet(c, dataSet, index); // 调用父类的方法来绘制柱状图

        // 在绘制完柱状图后绘制横线
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry entry = dataSet.getEntryForIndex(i); // 获取当前柱状条的数据点
            // The buffer holds four floats per bar, so entry 2 uses floats 8 to 11; this reads one
            // group per entry of the data set.
            int bufferIndex = i * 4; // 每个柱状条有4个值：left, top, right, bottom
            RectF positions = new RectF(bufferD.buffer[bufferIndex], bufferD.buffer[bufferIndex +  1], bufferD.buffer[bufferIndex + 2], bufferD.buffer[bufferIndex + 3]);
            drawHorizontalLines(c, positions); // 绘制横线
        }
    }
}

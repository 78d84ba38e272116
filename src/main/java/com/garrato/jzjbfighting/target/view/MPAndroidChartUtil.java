/*
 * Sets up an MPAndroidChart BarChart as a fixed five-category chart on a 0 to 100 scale and fills
 * it with two overlapping bar sets. The first set is a full-height background bar at each index,
 * and the second holds the measured values drawn over it. init installs the labels, axis ranges
 * and custom renderers, so it is meant to run before setData.
 */
package com.garrato.jzjbfighting.target.view;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;

public class MPAndroidChartUtil {

    public static void init(BarChart barChart) {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setSpaceMin(0f);
        xAxis.setSpaceMax(0f);
        // 设置x轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Granularity 1 with five labels gives one label per index from 0 to 4, and
        // IndexAxisValueFormatter picks the array entry by index.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(new String[]{"成\n绩", "据\n枪", "瞄\n准", "击\n发", "总\n体"}));
        xAxis.setTextColor(ContextCompat.getColor(AppCtxUtils.getContext(), R.color.sheji_green_txt));
        // 根据屏幕大小设置合适的字号
        float cx = DisplayUtil.getDimen(R.dimen.chat_bt_textsize);
        xAxis.setTextSize(cx);
        Log.e("分析", "分析字号：" + cx);

        // 设置y轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        // Both axes are pinned to 0 to 100, so the background value 100 always fills the full
        // height and larger values are clipped.
        leftAxis.setAxisMaximum(100f); // 设置左侧y轴最大值为100
        leftAxis.setAxisMinimum(0f); // 设置左侧y轴最小值为0

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMaximum(100f); // 设置右侧y轴最大值为100
        rightAxis.setAxisMinimum(0f); // 设置右侧y轴最小值为0

        // 图例
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        // 描述
        Description description = barChart.getDescription();
        description.setEnabled(false);

        // 不能放大、拖拽
        barChart.setScaleEnabled(false);
        // 取消选中高亮
        barChart.setHighlightPerDragEnabled(false);
        barChart.setHighlightPerTapEnabled(false);
        // 直方图两端留出一定空间，避免被切割
        barChart.setFitBars(true);
        // 设置BarChart的底部额外偏移量
        barChart.setExtraBottomOffset(20f); // 增加20的底部偏移量
        // 设置自定义的 Renderer
        barChart.setRenderer(new CustomBarChartRenderer(barChart, barChart.getViewPortHandler()));
        // 设置自定义轴线绘制器
        barChart.setXAxisRenderer(new CustomXAxisRenderer(barChart.getViewPortHandler(), xAxis, barChart.getTransformer(YAxis.AxisDependency.LEFT)));

    }


    /**
     * Index 0 takes chengji scaled against a maximum of 10.9. The other values are used as
     * percentages unchanged: juqiang at 1, jifa at 2, zhunji at 3 and zongti at 4. The method
     * returns zongti cast to int.
     */
    static public int setData(BarChart barChart, float chengji, int juqiang, int zhunji, int jifa, long zongti) {
        // 背景百分比，都是100
        ArrayList<BarEntry> backgroundEntries = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            backgroundEntries.add(new BarEntry(i, 100));
        }

        // 数据创建
        ArrayList<BarEntry> dataEntries = new ArrayList<>();
        // For example, chengji 8.72 becomes 8.72 / 10.9 * 100 = 80.
        dataEntries.add(new BarEntry(0, chengji / 10.9f * 100));
        dataEntries.add(new BarEntry(1, juqiang));
        dataEntries.add(new BarEntry(2, jifa));
        dataEntries.add(new BarEntry(3, zhunji));
        dataEntries.add(new BarEntry(4, zongti));

        BarDataSet backgroundDataSet = new BarDataSet(backgroundEntries, "Background");
        backgroundDataSet.setColor(ContextCompat.getColor(AppCtxUtils.getContext(), R.color.sheji_green));
        backgroundDataSet.setDrawValues(false); // 不显示数值

        BarDataSet dataSet = new BarDataSet(dataEntries, "Data");
        dataSet.setDrawValues(false); // 不显示数值
        dataSet.setColor(ContextCompat.getColor(AppCtxUtils.getContext(), R.color.sheji_green_txt)); // 数据条形颜色

        // The background set comes first and the bars are not grouped, so at each x the data bar
        // is drawn over its 100% background bar.
        BarData barData = new BarData(backgroundDataSet, dataSet);

        float scale = AppCtxUtils.getContext().getResources().getDisplayMetrics().density;
        String barWidthDp = AppCtxUtils.getContext().getResources().getString(R.string.chat_bar_width);
        // The string resource is parsed as MPAndroidChart's bar width, a fraction of one x unit;
        // 0.5 would leave half of each slot empty. A non-numeric value throws
        // NumberFormatException.
        float barWidth = Float.parseFloat(barWidthDp); // 每个柱子的宽度占比

        barData.setBarWidth(barWidth); // 设置每个柱子的宽度

        barChart.setData(barData);
        barChart.invalidate(); // 刷新图表
        return (int) zongti;
    }

}

/*
 * Draws x-axis labels that may have several lines. Each formatted label is split on newlines and
 * its lines are stacked around the axis position. Entry values are turned into pixel x positions
 * in one batch, with the y slots left at zero.
 */
package com.garrato.jzjbfighting.target.view;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomXAxisRenderer extends XAxisRenderer {
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void drawLabels(Canvas c, float pos, MPPointF anchor) {
        // 检查 entries 是否为空或长度为零
        if (mXAxis.mEntries == null || mXAxis.mEntries.length == 0 || mXAxis.mEntryCount == 0) {
            return; // 如果为空或长度为零，则直接返回
        }

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();

        // pointValuesToPixel works on x, y pairs, so the array holds two floats per entry and only
        // the x values are read back.
        float[] positions = new float[mXAxis.mEntryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {
            // 只填充x坐标
            positions[i] = mXAxis.mEntries[i / 2];
        }

        mTrans.pointValuesToPixel(positions);

        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];

            // 分割标签文本并绘制每一行
            String value = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
            String[] lines = value.split("\n");
            float textHeight = mAxisLabelPaint.getTextSize();
            float offset = 5; // 起始y坐标的额外偏移
            // The lines are centred on pos and moved down by offset. For 3 lines, a text size of
            // 20 and pos 100, startY is 100 - 2 * 20 / 2 + 5 = 85, so the lines go at 85, 105 and
            // 125.
            float startY = pos - (lines.length - 1) * textHeight / 2 + offset; // 计算起始y坐标，使多行文本垂直居中

            for (int j = 0; j < lines.length; j++) {
                // 调整y坐标以考虑当前行的位置
                float lineY = startY + j * textHeight;
                // Each line is drawn with the axis rotation angle around its own position.
                drawLabel(c, lines[j], x, lineY, anchor, labelRotationAngleDegrees);
            }
        }
    }
}

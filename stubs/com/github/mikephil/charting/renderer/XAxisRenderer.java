/*
 * Stand-in for MPAndroidChart, which no registry serves: draws the x-axis labels below the content
 * rect, one per entry of the axis, centred on the entry's x pixel.
 */
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {

    /** Gap (dp) between the content rect and the top of the labels. */
    public static final float LABEL_Y_OFFSET_DP = 5f;

    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    /** Called by BarChart.onDraw after the bars. */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density);
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float pos = mViewPortHandler.getContentRect().bottom + LABEL_Y_OFFSET_DP * density;
        // Anchor (0.5, 0): x is the label's centre, pos its top.
        drawLabels(c, pos, new MPPointF(0.5f, 0f));
    }

    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < positions.length; i += 2) {
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
            drawLabel(c, label, positions[i], pos, anchor, mXAxis.getLabelRotationAngle());
        }
    }

    /**
     * Draws one line of text so that the point (x, y) sits at the anchor's fraction of the text box
     * (0.5, 0 = top centre). The angle is not applied (the app never rotates labels).
     */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float width = mAxisLabelPaint.measureText(formattedLabel);
        float height = fm.descent - fm.ascent;
        c.drawText(formattedLabel, x - width * anchor.x, y - height * anchor.y - fm.ascent, mAxisLabelPaint);
    }
}

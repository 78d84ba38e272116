/*
 * Stand-in for MPAndroidChart, which no registry serves: the bar chart view the score layouts
 * name. It draws its BarData plainly: bars scaled to the axis range, then the x-axis labels below.
 * There is no touch handling, legend, description, grid or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    // Kept for the callers' settings only; the left axis gives the y range.
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private BarChartRenderer mRenderer;
    private XAxisRenderer mXAxisRenderer;
    private BarData mData;
    private boolean mFitBars;
    private float mExtraBottomOffset; // dp

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** No-op: this stand-in has no touch handling. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** No-op: this stand-in has no touch handling. */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    /** No-op: this stand-in has no touch handling. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** When true the x range is widened by half a bar on each side so the outer bars are whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** Extra space (dp) below the x-axis labels. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Only the left axis exists here, so this is always the left-axis transformer. */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mLeftAxisTransformer;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public RectF getContentRect() {
        return mViewPortHandler.getContentRect();
    }

    public BarData getBarData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float labelHeight = mXAxis.isDrawLabelsEnabled()
                ? (mXAxis.getTextSize() + XAxisRenderer.LABEL_Y_OFFSET_DP) * density : 0f;
        mViewPortHandler.setContentRect(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - labelHeight - mExtraBottomOffset * density);

        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        float xMin = mData.getXMin() - half - mXAxis.getSpaceMin();
        float xMax = mData.getXMax() + half + mXAxis.getSpaceMax();
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        // An unset axis bound (NaN) falls back to the data, with 0 kept inside the range.
        float yMin = Float.isNaN(mAxisLeft.getAxisMinimum()) ? Math.min(0f, mData.getYMin()) : mAxisLeft.getAxisMinimum();
        float yMax = Float.isNaN(mAxisLeft.getAxisMaximum()) ? Math.max(0f, mData.getYMax()) : mAxisLeft.getAxisMaximum();
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        mLeftAxisTransformer.prepare(xMin, xMax - xMin, yMin, yMax - yMin);
        mXAxis.computeEntries(xMin, xMax);

        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        canvas.restore();
        mXAxisRenderer.renderAxisLabels(canvas);
    }
}

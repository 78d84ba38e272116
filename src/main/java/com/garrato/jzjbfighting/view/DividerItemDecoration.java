/*
 * Draws a solid vertical divider, filled with the line colour resource, in a gap reserved to the
 * right of every RecyclerView item, which suits items laid out side by side. getItemOffsets
 * reserves dividerWidth pixels on each item's right side, and onDrawOver paints into that gap on
 * top of the items.
 */
package com.garrato.jzjbfighting.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.util.AppCtxUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerWidth;
    private final Paint paint;

    /**
     * The colour comes from the application context returned by AppCtxUtils, so no context has to
     * be passed in.
     */
    public DividerItemDecoration(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        paint = new Paint();
        // 设置画笔颜色为分隔线的颜色
        paint.setColor(ContextCompat.getColor(AppCtxUtils.getContext(), R.color.sheji_green_line));
        // 设置画笔样式为填充
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // 获取父布局的内边距，用以确定分隔线的起始位置
        int left = parent.getPaddingTop();
        // The divider spans vertically from the parent's top padding to its height minus the
        // bottom padding. For example, height 200 with paddings of 10 and 10 draws from y 10 to y
        // 190.
        int right = parent.getHeight() - parent.getPaddingBottom();
        // Only attached children are visited. A child whose right edge is at x 300 with
        // dividerWidth 2 gets a rectangle from x 300 to 302, which exactly fills its reserved
        // offset.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            // 获取child的右边界，作为分隔线的左边界
            int padding = child.getRight();

            // 绘制分隔线
            c.drawRect(padding, left, padding + dividerWidth, right, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // 设置分隔线的宽度，使得分隔线可以被绘制
        outRect.right = dividerWidth;
    }
}

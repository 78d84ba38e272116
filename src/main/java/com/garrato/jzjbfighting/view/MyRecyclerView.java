/*
 * A RecyclerView that passes focus into its children only when an adapter is set and has at least
 * one item. Otherwise it reports that no descendant took focus.
 */
package com.garrato.jzjbfighting.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 重写 onRequestFocusInDescendants 方法，添加额外的控制逻辑
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // 确保只有在适配器设置并且有项时才调用 super 方法
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {

            // Returning false in the empty case tells the focus search that no child accepted
            // focus, so it can move on.
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        } else {
            // 如果没有适配器或者适配器项为空，不进行任何焦点请求
            return false;
        }
    }
}

/*
 * Gives each grid item equal spacing above and below and no horizontal offset, leaving horizontal
 * placement to the layout.
 */
package com.garrato.jzjbfighting.target.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CenteredGridDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public CenteredGridDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int index = parent.getChildAdapterPosition(view);
        int column = index % spanCount;

        // 去掉左右 offset，保持中心居中
        outRect.left = 0;
        outRect.right = 0;

        // 上下 offset
        outRect.top = spacing;
        outRect.bottom = spacing;
    }
}

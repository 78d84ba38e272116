/*
 * Gives each RecyclerView item a fixed left and right margin plus a top and bottom margin through
 * getItemOffsets. The last adapter position uses the top value as its bottom margin.
 */
package com.garrato.jzjbfighting.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRightSpace;
    private final int topSpace;
    private final int bottomSpace;

    public SpacesItemDecoration(int space, int topSp, int bottomSp) {
        this.leftRightSpace = space;
        this.topSpace = topSp;
        this.bottomSpace = bottomSp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = leftRightSpace;
        outRect.right = leftRightSpace;
        outRect.bottom = bottomSpace;
        outRect.top = topSpace;

        // 最后一项的底部间距使用顶部间距
        if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1) {
            // For example, with space 10, topSp 8 and bottomSp 4, middle items get a bottom margin
            // of 4 and the last item gets 8.
            outRect.bottom = topSpace;
        }
    }
}

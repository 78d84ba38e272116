/*
 * Connects ItemTouchHelper to an IItemHelper for drag reordering only. Swipes and long-press drags
 * are off, so a drag starts only when the host calls ItemTouchHelper.startDrag. Each step of the
 * drag is passed to itemMoved with the two layout positions.
 */
package com.garrato.jzjbfighting.common.dragsort;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ToucheCallBcak extends ItemTouchHelper.Callback {
    private IItemHelper itemHelper;

    public ToucheCallBcak(IItemHelper itemHelper) {
        this.itemHelper = itemHelper;
    }

    /**
     * Grid and staggered grid layouts may drag in all four directions; other layouts only up and
     * down. Swipe flags are 0.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlag;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        return makeMovementFlags(dragFlag, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Refuses moves between different view types. It returns false, so ItemTouchHelper does not
     * call onMoved; the helper must update and notify the adapter itself, as
     * ChannelAdapter.itemMoved does.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        itemHelper.itemMoved(viewHolder.getLayoutPosition(), target.getLayoutPosition());
        return false;
    }

    /**
     * Forwards to itemDismiss, though with no swipe directions allowed ItemTouchHelper has no
     * swipe to report.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        itemHelper.itemDismiss(viewHolder.getLayoutPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

    }
}

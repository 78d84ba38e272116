/*
 * Shows one fixed-size icon for each entry of the shoot_system_icon_ids typed array in a
 * RecyclerView, and reports a tap by adapter position to the listener set with
 * setRecyclerItemClickListener. The constructor reads the typed array, the screen width and the TV
 * flag once, and every bind reuses them. On TV the overlay view ivImgSelected is shown, made
 * focusable and takes clicks, so it can be selected with the remote. Elsewhere the overlay is
 * hidden and ivImg takes the click instead.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.ItemShootSystemBinding;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;

public class ShootSystemSelectAdapter extends RecyclerView.Adapter<ShootSystemSelectAdapter.ViewHolder> {

    private int positionSelected = 0;
    /**
     * Read on every bind and by getItemCount, so it must stay valid while the adapter is in use.
     */
    private TypedArray images;//图片资源，
    /**
     * One params object is shared by both image views of every row. Its width is a quarter of the
     * screen, so a 1920 px wide screen gives 480 px icons and four fit across.
     */
    private FrameLayout.LayoutParams layoutParams;
    private boolean isTv;

    public ShootSystemSelectAdapter() {
        images = AppCtxUtils.getContext().getResources().obtainTypedArray(R.array.shoot_system_icon_ids);
        //设置图片的宽度
        int imgWidth = DisplayUtil.getScreenWidth() / 4;
        layoutParams = new FrameLayout.LayoutParams(imgWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        // Fixed at construction, so this adapter never switches between the TV and touch branches
        // of onBindViewHolder.
        isTv = AppCtxUtils.isTV();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShootSystemBinding binding = ItemShootSystemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // The drawable index is the holder's absolute adapter position, so entry n of the typed
        // array lands in row n.
        viewHolder.binding.ivImg.setImageDrawable(images.getDrawable(viewHolder.getAbsoluteAdapterPosition()));
        viewHolder.binding.ivImg.setLayoutParams(layoutParams);
        viewHolder.binding.ivImgSelected.setLayoutParams(layoutParams);

        if (isTv) {
            viewHolder.binding.ivImgSelected.setVisibility(View.VISIBLE);

            viewHolder.binding.ivImgSelected.setFocusable(true);
            viewHolder.binding.ivImgSelected.setFocusableInTouchMode(true);
            // The position is read when the click happens, not when the row is bound, so the
            // callback gets the holder's current position.
            viewHolder.binding.ivImgSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before a listener is registered are dropped.
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(viewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });
        } else {
            // On touch devices the overlay is taken out of the layout, which leaves ivImg as the
            // only click target.
            viewHolder.binding.ivImgSelected.setVisibility(View.GONE);

            viewHolder.binding.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(viewHolder.getAbsoluteAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per typed-array entry; an empty array gives an empty list.
        return images.length();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ItemShootSystemBinding binding;

        public ViewHolder(@NonNull ItemShootSystemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }
}

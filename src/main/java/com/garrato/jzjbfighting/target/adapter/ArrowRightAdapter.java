/*
 * Lists individual archery shots (ArrowShootHistory) in a RecyclerView through the ItemArrowRight
 * view binding. Each row shows the shot's index, ring count, time taken and timestamp, and fangX
 * turns the shot's direction value into an arrow image and rotation. A click listener is attached
 * only if one was set before the row is bound, so setRecyclerItemClickListener should be called
 * before the adapter is attached.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.ItemArrowRightBinding;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootHistory;
import com.garrato.jzjbfighting.util.DateUtil;

import java.util.List;

public class ArrowRightAdapter extends RecyclerView.Adapter<ArrowRightAdapter.ViewHolder> {

    private List<ArrowShootHistory> list;
    private Context context ;

    public ArrowRightAdapter(Context activity, List<ArrowShootHistory> list) {
        this.context = activity;
        // The list is stored as given, with no null substitution, so the caller must pass a
        // non-null list.
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemArrowRightBinding binding = ItemArrowRightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArrowShootHistory shootHistory = list.get(position);
        // The image and rotation are set on every bind, including the rotation reset in fangX, so
        // a recycled holder never keeps the previous shot's arrow angle.
        fangX(shootHistory.getDirection(),holder.binding.ivDirection);
        // Shows the index stored with the shot, not the row position.
        holder.binding.tvIndex.setText(String.valueOf(shootHistory.getIndex()));
        holder.binding.tvHuanshu.setText(String.valueOf(shootHistory.getRing_count()));
        holder.binding.tvYongshi.setText(DateUtil.timeStampMMSSSSS(shootHistory.getTime()));
        holder.binding.tvDate.setText(DateUtil.timeStampDateMMDDHHMMSSSSS(shootHistory.getTimestamp()));
        // The listener is checked at bind time, so rows bound before a listener is set stay
        // unclickable until they are bound again.
        if (monItemClickListener != null) {
            holder.binding.lyItem.setOnClickListener(v -> {
                // The position is read when the click happens instead of using the bind-time
                // position, so it stays correct after items move.
                monItemClickListener.onItemClick(holder.getAbsoluteAdapterPosition());
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.monItemClickListener = onItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        /**
         * 点击事件回调
         */
        void onItemClick(int position);
    }

    /**
     * Holds the generated binding so onBindViewHolder reaches child views without calling
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ItemArrowRightBinding binding;

        public ViewHolder(ItemArrowRightBinding itemLayoutBinding) {
            super(itemLayoutBinding.getRoot());
            binding = itemLayoutBinding;
        }
    }

    /**
     * Positive directions rotate the arrow by (2 - direction) * 45 degrees: 1 gives 45, 2 gives 0,
     * 3 gives -45, 8 gives -270. Zero shows jiantou_c and negatives show jiantou; both reset
     * the view's rotation to 0.
     */
    private void fangX(int direction,ImageView imageView){
        if (direction>0){
            imageView.setRotation((2-direction)*45);
            imageView.setImageResource(R.mipmap.jiantou);
        }else {
            imageView.setRotation(0);
            if (direction==0){
                imageView.setImageResource(R.mipmap.jiantou_c);
            }else {
                imageView.setImageResource(R.mipmap.jiantou);
            }
        }

    }

}

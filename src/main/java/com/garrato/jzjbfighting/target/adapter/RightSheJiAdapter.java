/*
 * Shows ShootHistory shots as striped rows with the index, ring count, elapsed time, date and a
 * direction arrow. Depending on isItemClick, either the whole row or only its play frame reports
 * taps to the listener, and focus changes on a row are reported as well. updateList applies a
 * DiffUtil diff computed by ShootHistoryDiff, so only the rows that changed are redrawn.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.util.ShootHistoryDiff;

import java.util.List;

public class RightSheJiAdapter extends RecyclerView.Adapter<RightSheJiAdapter.ViewHolder> {
    private OnRecyclerItemClickListener monItemClickListener;
    private Context context;

    private List<ShootHistory> list;
    /**
     * True makes the whole row clickable through onItemClick; false wires only the play frame, to
     * onPlay.
     */
    private boolean isItemClick;

    public RightSheJiAdapter(Context context, List<ShootHistory> list, boolean isItemClick) {
        this.context = context;
        this.list = list;
        this.isItemClick = isItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheji_right, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A position outside the list leaves the row as it was last bound.
        if(position >= 0 && position < list.size()){
            ShootHistory s = list.get(position);
            // Even positions are selected and odd ones are not, which stripes the rows. Both
            // states are set because views are recycled.
            if(position % 2 == 0){
                holder.ly_item.setSelected(true);
            }else {
                holder.ly_item.setSelected(false);
            }
            fangX(s.getDirection(), holder.iv_direction);
            holder.tv_index.setText(String.valueOf(s.getIndex()));
            holder.tv_huanshu.setText(String.valueOf(s.getRing_count()));
            holder.tv_yongshi.setText(DateUtil.timeStampMMSSSSS(s.getTime()));
            holder.tv_date.setText(DateUtil.timeStampDateMMDDHHMMSSSSS(s.getTimestamp()));
            // Listeners are attached only if the click listener was set before this row was bound;
            // rows bound earlier get none until they are rebound.
            if(monItemClickListener != null){
                if (isItemClick){  // 点击整条
                    holder.ly_item.setOnClickListener(v -> monItemClickListener.onItemClick(holder.getAbsoluteAdapterPosition()));
                }else { // 点击播放按钮
                    holder.fl_play.setOnClickListener(v->{
                        monItemClickListener.onPlay(holder.getAbsoluteAdapterPosition());
                    });
                }

                holder.ly_item.setOnFocusChangeListener((v, hasFocus) -> {
                    // 焦点获得或失去时都会回调
                    monItemClickListener.getFocus(holder.getAbsoluteAdapterPosition());
                });

            }

        }
    }

    @Override
    public int getItemCount() {
        // Reads the size while holding the list's monitor, so it waits for any other code that
        // holds the same lock on this list.
        synchronized (list) {
            return list.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_index;
        TextView tv_huanshu;
        ImageView iv_direction;
        TextView tv_yongshi;
        TextView tv_date;
        LinearLayout ly_item;
        FrameLayout fl_play;

        public ViewHolder(View itemView){
            super(itemView);
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_huanshu = itemView.findViewById(R.id.tv_huanshu);
            iv_direction = itemView.findViewById(R.id.iv_direction);
            tv_yongshi = itemView.findViewById(R.id.tv_yongshi);
            tv_date = itemView.findViewById(R.id.tv_date);
            ly_item = itemView.findViewById(R.id.ly_item);
            fl_play = itemView.findViewById(R.id.fl_play);
        }
    }

    /**
     * For positive directions the arrow turns by 45 * (2 - direction) degrees: 1 gives 45, 3 gives
     * -45 and 4 gives -90. Zero uses the jiantou_c image unrotated, and negative values use the
     * plain arrow unrotated. The rotation is reset first because recycled views keep their old
     * angle.
     */
    private void fangX(int direction, ImageView tv){
        tv.setRotation(0f);
        if(direction > 0){
            tv.setRotation(45f * (2 - direction));
            tv.setImageResource(R.mipmap.jiantou);
        }else if(direction == 0){
            tv.setImageResource(R.mipmap.jiantou_c);
        } else {
            tv.setImageResource(R.mipmap.jiantou);
        }
    }

    public void updateList(List<ShootHistory> newList) {
        // The diff is computed before the list is changed, because ShootHistoryDiff compares the
        // old contents against newList.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ShootHistoryDiff(list, newList));
        // The same list object is refilled rather than replaced, so the adapter keeps sharing it
        // with whoever passed it in.
        list.clear();
        list.addAll(newList);
        // Updates are dispatched after the refill, so RecyclerView sees the new contents when it
        // rebinds the changed rows.
        result.dispatchUpdatesTo(this);
    }

    public interface OnRecyclerItemClickListener {

        void onItemClick(int position);    //条目点击事件只需要知道点击的位置

        void getFocus(int position);
        void onPlay(int position);

    }

    public void setRecyclerItemClickListener(@NonNull OnRecyclerItemClickListener recyclerItemClickListener) {    //对外方法，提供给外部设置这些自定义的点击事件
        this.monItemClickListener = recyclerItemClickListener;
    }
}

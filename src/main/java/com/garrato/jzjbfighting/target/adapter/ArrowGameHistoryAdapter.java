/*
 * Shows archery game history records in a RecyclerView, one row per ArrowShootGameHistory, each
 * inflated from include_arrow_game_header_his. onBindViewHolder fills the row from the record at
 * that position and gives every row the same "查  看" label and background. A click on the row frame
 * sends the holder's current adapter position to the listener registered through
 * setRecyclerItemClickListener. The constructor stores the caller's list itself rather than a
 * copy, so changes the caller makes appear once the adapter is notified.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootGameHistory;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;

import java.util.ArrayList;
import java.util.List;

public class ArrowGameHistoryAdapter extends RecyclerView.Adapter<ArrowGameHistoryAdapter.ViewHolder> {

    /**
     * Never null after construction: a null argument is replaced by an empty list, which gives
     * zero rows.
     */
    List<ArrowShootGameHistory> list;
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
     * Passing null is allowed and yields an empty adapter instead of failing in getItemCount.
     */
    public ArrowGameHistoryAdapter(List<ArrowShootGameHistory> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_arrow_game_header_his, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getUser_name());
        holder.tv_student_code.setText(list.get(position).getStudent_code());
        holder.tv_ju.setText(String.valueOf(list.get(position).getGame_index()));
        // Row numbers are 1-based: position 0 shows 1, position 4 shows 5.
        holder.tv_index.setText(String.valueOf(position+1));
        holder.tv_doc.setText("查  看");
        holder.tv_doc.setBackgroundResource(R.drawable.arrow_button_bg2);
        holder.tv_time.setText(DateUtil.timeStampMMSSSSS(list.get(position).getTime()));
        holder.tv_ring.setText(String.valueOf(FormatNumUtil.getFloatValue1(list.get(position).getRing_total_count())));
        holder.tv_date.setText(DateUtil.timeStampDateYYMMDDHHMMSS(list.get(position).getTimestamp()));
        // A new click listener is set on every bind, replacing the one left from the recycled
        // holder's previous row.
        holder.fl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not null-checked here, so setRecyclerItemClickListener must be
                // called before any row can be clicked; the position is read at click time, so it
                // stays correct if rows moved after binding.
                monItemClickListener.onItemClick(holder.getAbsoluteAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view once when the row is inflated, so binding does not search the view
     * tree again for recycled rows.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout fl_item;
        TextView tv_index;

        TextView tv_student_code;
        TextView tv_name;

        TextView tv_ju;
        TextView tv_ring;
        ImageView iv_direction;

        TextView tv_time;
        TextView tv_date;
        TextView tv_doc; // 查看

        public ViewHolder(View itemView) {
            super(itemView);

            fl_item = itemView.findViewById(R.id.fl_item);
            tv_index = itemView.findViewById(R.id.tv_index);

            tv_student_code = itemView.findViewById(R.id.tv_student_code);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_ju = itemView.findViewById(R.id.tv_ju);
            tv_ring = itemView.findViewById(R.id.tv_ring);
            iv_direction = itemView.findViewById(R.id.iv_direction);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_doc = itemView.findViewById(R.id.tv_doc);
        }
    }

}

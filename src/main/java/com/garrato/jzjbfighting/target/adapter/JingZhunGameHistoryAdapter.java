/*
 * Lists JingZhunShootGameHistory records, one row each, showing the user name, student code, game
 * index, total ring count, elapsed time and timestamp. Rows alternate their selected state so they
 * appear striped. A row click passes the row's current position to the listener set through
 * setRecyclerItemClickListener.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.db.bean.JingZhunShootGameHistory;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;

import java.util.ArrayList;
import java.util.List;

public class JingZhunGameHistoryAdapter extends RecyclerView.Adapter<JingZhunGameHistoryAdapter.ViewHolder> {
    private OnRecyclerItemClickListener monItemClickListener;
    /**
     * Held by reference; a null list passed to the constructor becomes an empty list, so
     * getItemCount returns 0.
     */
    List<JingZhunShootGameHistory> list;

    public JingZhunGameHistoryAdapter(List<JingZhunShootGameHistory> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jz_game_his, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.tv_name.setText(list.get(position).getUser_name());
        viewHolder.tv_student_code.setText(list.get(position).getStudent_code());
        viewHolder.tv_ju.setText(String.valueOf(list.get(position).getGame_index()));
        // The first column is the display row number, position plus one, not a stored field; the
        // game index goes into tv_ju instead.
        viewHolder.tv_index.setText(String.valueOf(position + 1));
        viewHolder.tv_time.setText(DateUtil.timeStampMMSSSSS(list.get(position).getTime()));
        // The ring total passes through FormatNumUtil.getFloatValue1 before it is shown as text.
        viewHolder.tv_ring.setText(String.valueOf(FormatNumUtil.getFloatValue1(list.get(position).getRing_total_count())));
        viewHolder.tv_date.setText(DateUtil.timeStampDateYYMMDDHHMMSS(list.get(position).getTimestamp()));
        // Even positions (0, 2, 4) are selected and odd ones are not, so the layout's
        // selected-state background stripes the rows. Both branches are needed because recycled
        // views keep their old state.
        if(position % 2 == 0){
            viewHolder.ly_top.setSelected(true);
        }else {
            viewHolder.ly_top.setSelected(false);
        }

        viewHolder.ly_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first click, since it is called here with no
                // null check. The position is read at click time, so it stays correct after rows
                // shift.
                monItemClickListener.onItemClick(viewHolder.getAbsoluteAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ly_top;
        TextView tv_index;
        TextView tv_student_code;
        TextView tv_name, tv_ju, tv_ring;
        ImageView iv_direction;
        TextView tv_time, tv_date, tv_doc;

        public ViewHolder(View itemView) {
            super(itemView);
            ly_top = itemView.findViewById(R.id.ly_top);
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

    /**
     * A single callback is enough because a row click only reports its adapter position.
     */
    public interface OnRecyclerItemClickListener {

        void onItemClick(int position);    //条目点击事件只需要知道点击的位置
    }

    public void setRecyclerItemClickListener(@NonNull OnRecyclerItemClickListener recyclerItemClickListener) {    //对外方法，提供给外部设置这些自定义的点击事件
        this.monItemClickListener = recyclerItemClickListener;
    }

}

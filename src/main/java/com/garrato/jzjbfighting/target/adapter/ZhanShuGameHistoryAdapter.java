/*
 * Lists ZhanShuShootGameHistory records as numbered, striped rows of item_zhanshu_game_list_his,
 * and reports a row tap by adapter position to the callback set with setRecyclerItemClickListener.
 * Each bind fills in user name, student_code, game_index, the 1-based row number, getTime as
 * minutes, seconds and milliseconds, getChengji, and the timestamp as a date. It also logs the
 * record's gun number through LogManager. The given list is held by reference, and a null list is
 * replaced by an empty one.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootGameHistory;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.util.LogManager;

import java.util.ArrayList;
import java.util.List;

public class ZhanShuGameHistoryAdapter extends RecyclerView.Adapter<ZhanShuGameHistoryAdapter.ViewHolder> {

    List<ZhanShuShootGameHistory> list;

    public ZhanShuGameHistoryAdapter(List<ZhanShuShootGameHistory> fragments) {
        this.list = fragments == null ? new ArrayList<>() : fragments;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhanshu_game_list_his, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // Every getter works on list.get(i); i stays below list.size() because the RecyclerView
        // asks getItemCount first.
        viewHolder.tv_name.setText(list.get(i).getUser_name());
        viewHolder.tv_student_code.setText(list.get(i).getStudent_code());
        viewHolder.tv_ju.setText(String.valueOf(list.get(i).getGame_index()));
        // The display index is position plus one, so the third row (i = 2) shows 3. It is
        // independent of the game_index shown in tv_ju.
        viewHolder.tv_index.setText(String.valueOf(i+1));
        viewHolder.tv_time.setText(DateUtil.timeStampMMSSSSS(list.get(i).getTime()));
        viewHolder.tv_chengji.setText(String.valueOf(list.get(i).getChengji()));
        viewHolder.tv_date.setText(DateUtil.timeStampDateMMDDHHMMSS(list.get(i).getTimestamp()));
        // Written at error level on every bind, including rebinds while scrolling.
        LogManager.e("ContentValues", "枪号:" + list.get(i).getGun_no());

        // Even positions take sheji_list_dan_bg and odd ones take sheji_list_shuang_bg, so
        // neighbouring rows always differ.
        if (i % 2 == 0) {
            viewHolder.ly_top.setBackgroundColor(AppCtxUtils.getContext().getResources().getColor(R.color.sheji_list_dan_bg));
        } else {
            viewHolder.ly_top.setBackgroundColor(AppCtxUtils.getContext().getResources().getColor(R.color.sheji_list_shuang_bg));
        }

        // Each bind installs a new listener in place of the old one. It reads the holder's
        // position at click time, so it reports the row's current position rather than the i it
        // was bound with.
        viewHolder.ly_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before a listener is registered are ignored.
                if (monItemClickListener != null) {
                    monItemClickListener.onItemClick(viewHolder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once when the layout is inflated; onBindViewHolder then writes to
     * them on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ly_top;

        TextView tv_index;
        TextView tv_name;//军警姓名
        TextView tv_student_code;//身份证
        TextView tv_ju;
        TextView tv_chengji;
        TextView tv_time;
        TextView tv_date;
        TextView tv_doc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ly_top = itemView.findViewById(R.id.ly_top);
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_student_code = itemView.findViewById(R.id.tv_student_code);
            tv_ju = itemView.findViewById(R.id.tv_ju);
            tv_chengji = itemView.findViewById(R.id.tv_chengji);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_doc = itemView.findViewById(R.id.tv_doc);
        }
    }


    /************************************单击*************************************/
    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }

}

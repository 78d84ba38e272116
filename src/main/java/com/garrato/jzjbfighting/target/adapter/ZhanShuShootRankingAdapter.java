/*
 * Shows ZhanShuShootGameHistory records as ranking rows of item_zhanshu_shoot_list_ranking, in
 * whatever order the given list already has; the adapter does no sorting. Each row shows the
 * 1-based rank, user name, student_code, game_index, getTime in tv_total_time, getChengji, and a
 * date down to milliseconds, on alternating colours. Tapping a row passes its adapter position to
 * the callback set with setRecyclerItemClickListener.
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

import java.util.ArrayList;
import java.util.List;

public class ZhanShuShootRankingAdapter extends RecyclerView.Adapter<ZhanShuShootRankingAdapter.ViewHolder> {

    List<ZhanShuShootGameHistory> list;

    public ZhanShuShootRankingAdapter(List<ZhanShuShootGameHistory> fragments) {
        // Null input becomes an empty list. Otherwise the caller's list is used directly, so its
        // order is the rank order shown.
        this.list = fragments == null ? new ArrayList<>() : fragments;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhanshu_shoot_list_ranking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        viewHolder.tv_name.setText(list.get(i).getUser_name());
        viewHolder.tv_student_code.setText(list.get(i).getStudent_code());
        viewHolder.tv_ju.setText(String.valueOf(list.get(i).getGame_index()));
        // Rank is list position plus one, so the first element is ranked 1 and the tenth is ranked
        // 10.
        viewHolder.tv_index.setText(String.valueOf(i + 1));
        // getTime is formatted as minutes, seconds and milliseconds and goes into tv_total_time.
        viewHolder.tv_total_time.setText(DateUtil.timeStampMMSSSSS(list.get(i).getTime()));
        viewHolder.tv_chengji.setText(String.valueOf(list.get(i).getChengji()));
        viewHolder.tv_date.setText(DateUtil.timeStampDateMMDDHHMMSSSSS(list.get(i).getTimestamp()));

        // Even positions take sheji_list_dan_bg and odd ones take sheji_list_shuang_bg, giving a
        // striped ranking.
        if (i % 2 == 0) {
            viewHolder.ly_top.setBackgroundColor(AppCtxUtils.getContext().getResources().getColor(R.color.sheji_list_dan_bg));
        } else {
            viewHolder.ly_top.setBackgroundColor(AppCtxUtils.getContext().getResources().getColor(R.color.sheji_list_shuang_bg));
        }

        // Each bind installs a new listener. The holder's position is looked up when the tap
        // happens, so the callback gets the row's current position.
        viewHolder.ly_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                monItemClickListener.onItemClick(viewHolder.getAbsoluteAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every row view once when the row is inflated; binds then only update text, colour
     * and the click listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ly_top;

        TextView tv_index;
        TextView tv_name;//军警姓名
        TextView tv_student_code;//身份证
        TextView tv_ju;
        TextView tv_chengji;
        TextView tv_total_time;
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
            tv_total_time = itemView.findViewById(R.id.tv_total_time);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_doc = itemView.findViewById(R.id.tv_doc);
        }
    }


    /************************************单击*************************************/
    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    /**
     * Callback that receives the tapped row's absolute adapter position, which is also its index
     * in the list.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }

}

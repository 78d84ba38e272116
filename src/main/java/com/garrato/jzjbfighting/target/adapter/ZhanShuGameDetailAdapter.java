/*
 * Lists ZhanShuShootHistory records as numbered rows of item_zhanshu_game_detail_his, one row per
 * list element. Each row shows its 1-based index, ban_no, getTime formatted by DateUtil as
 * minutes, seconds and milliseconds, getChengji, and the timestamp as a date. Rows alternate
 * between two background colours by position.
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
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootHistory;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhanShuGameDetailAdapter extends RecyclerView.Adapter<ZhanShuGameDetailAdapter.ViewHolder> {

    List<ZhanShuShootHistory> list;

    public ZhanShuGameDetailAdapter(List<ZhanShuShootHistory> fragments) {
        // A null list becomes an empty list, so getItemCount and binding never dereference null. A
        // non-null list is kept by reference, so later changes to it appear once the adapter is
        // notified.
        this.list = fragments == null ? new ArrayList<>() : fragments;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhanshu_game_detail_his, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // Concatenating with "" turns the value into text; setText given a bare int would treat it
        // as a string resource id.
        viewHolder.tv_bano.setText("" + list.get(i).getBan_no());
        // Row numbers are 1-based, so position 0 shows 1.
        viewHolder.tv_index.setText(String.valueOf(i + 1));
        viewHolder.tv_time.setText(DateUtil.timeStampMMSSSSS(list.get(i).getTime()));
        viewHolder.tv_chengji.setText(String.valueOf(list.get(i).getChengji()));
        viewHolder.tv_date.setText(DateUtil.timeStampDateMMDDHHMMSS(list.get(i).getTimestamp()));

        // Even positions (0, 2, 4 …) get sheji_list_dan_bg and odd ones get sheji_list_shuang_bg.
        // A row's stripe follows its position, not its record.
        if (i % 2 == 0) {
            viewHolder.ly_top.setBackgroundColor(AppCtxUtils.getContext().getResources().getColor(R.color.sheji_list_dan_bg));
        } else {
            viewHolder.ly_top.setBackgroundColor(AppCtxUtils.getContext().getResources().getColor(R.color.sheji_list_shuang_bg));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binds avoid repeated findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_index;
        TextView tv_bano;
        TextView tv_chengji;
        TextView tv_time;
        TextView tv_date;

        LinearLayout ly_top;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ly_top = itemView.findViewById(R.id.ly_top);
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_bano = itemView.findViewById(R.id.tv_bano);
            tv_chengji = itemView.findViewById(R.id.tv_chengji);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_date = itemView.findViewById(R.id.tv_date);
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

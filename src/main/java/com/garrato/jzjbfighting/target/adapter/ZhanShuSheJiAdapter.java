/*
 * Binds ZhanShuShootHistory records into item_zhanshu_sheji_right rows. Each row shows the 1-based
 * index, ban_no, getChengji, getTime as minutes, seconds and milliseconds, and the timestamp as a
 * date down to milliseconds. Rows alternate between two background colours by position. The
 * Context given to the constructor supplies those colours. The list is stored without a null
 * check, so it must be non-null before the RecyclerView calls getItemCount.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootHistory;
import com.garrato.jzjbfighting.util.DateUtil;

import java.util.List;

public class ZhanShuSheJiAdapter extends RecyclerView.Adapter<ZhanShuSheJiAdapter.ViewHolder> {

    /**
     * Used only to resolve the stripe colours in onBindViewHolder.
     */
    private Context context;
    private List<ZhanShuShootHistory> list;

    public ZhanShuSheJiAdapter(Context context, List<ZhanShuShootHistory> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ZhanShuSheJiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //哪里加载布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhanshu_sheji_right, parent,false);
        return new ZhanShuSheJiAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ZhanShuSheJiAdapter.ViewHolder holder, int position) {
        //R.layout.item_zhanshu_sheji_right
        holder.tv_index.setText(String.valueOf(position+1));
        holder.tv_bano.setText("" + list.get(position).getBan_no());
        // Concatenating with "" makes the values text; setText given an int would treat it as a
        // resource id.
        holder.tv_chengji.setText("" + list.get(position).getChengji());
        holder.tv_yongshi.setText(DateUtil.timeStampMMSSSSS(list.get(position).getTime()));
        // Unlike the detail and history adapters, this date format includes milliseconds.
        holder.tv_date.setText(DateUtil.timeStampDateMMDDHHMMSSSSS(list.get(position).getTimestamp()));

        // Position 0 uses sheji_list_dan_bg, position 1 uses sheji_list_shuang_bg, and the two
        // alternate from there.
        if (position % 2 == 0) {
            holder.ly_item.setBackgroundColor(context.getResources().getColor(R.color.sheji_list_dan_bg));
        } else {
            holder.ly_item.setBackgroundColor(context.getResources().getColor(R.color.sheji_list_shuang_bg));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches the row's views by id once per inflated row, so rebinding while scrolling only sets
     * text and colour.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_index;
        TextView tv_bano;
        TextView tv_chengji;
        TextView tv_yongshi;
        TextView tv_date;

        LinearLayout ly_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //R.layout.item_zhanshu_sheji_right
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_bano = itemView.findViewById(R.id.tv_bano);
            tv_chengji = itemView.findViewById(R.id.tv_chengji);
            tv_yongshi = itemView.findViewById(R.id.tv_yongshi);
            tv_date = itemView.findViewById(R.id.tv_date);

            ly_item = itemView.findViewById(R.id.ly_item);
        }
    }


}

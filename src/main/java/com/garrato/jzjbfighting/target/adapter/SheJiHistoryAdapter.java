/*
 * Lists ShootHistoryBean records, showing the row number, name, game index, ring count,
 * ready-formatted time and date strings, and a direction arrow. Rows alternate between two
 * background colors taken from resources. fangX picks the arrow image and its rotation from each
 * record's direction.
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
import com.garrato.jzjbfighting.target.bean.ShootHistoryBean;
import com.garrato.jzjbfighting.util.AppCtxUtils;

import java.util.ArrayList;
import java.util.List;

public class SheJiHistoryAdapter extends RecyclerView.Adapter<SheJiHistoryAdapter.ViewHolder> {
    private OnRecyclerItemClickListener monItemClickListener;
    List<ShootHistoryBean> list;

    public SheJiHistoryAdapter(List<ShootHistoryBean> list) {
        // A null list becomes an empty one, so getItemCount returns 0; any other list is the
        // caller's list, used directly.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheji_list_his, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.tv_name.setText(list.get(position).getName());
        viewHolder.tv_ju.setText(String.valueOf(list.get(position).getGame_index()));
        // The first column is position plus one, not a stored field.
        viewHolder.tv_index.setText(String.valueOf(position + 1));
        // Time and date are already strings in the bean and are shown unchanged.
        viewHolder.tv_time.setText(list.get(position).getTime());
        viewHolder.tv_ring.setText(String.valueOf(list.get(position).getRing_count()));
        viewHolder.tv_date.setText(list.get(position).getDate());
        // Even positions get the sheji_list_dan_bg color and odd ones get sheji_list_shuang_bg.
        // Both are read through the application context on every bind, and both branches are
        // needed because views are recycled.
        if(position % 2 == 0){
            viewHolder.ly_top.setBackgroundColor(AppCtxUtils.getContext().getResources().getColor(R.color.sheji_list_dan_bg));
        }else {
            viewHolder.ly_top.setBackgroundColor(AppCtxUtils.getContext().getResources().getColor(R.color.sheji_list_shuang_bg));
        }
        fangX(list.get(position).getDirection(), viewHolder.iv_direction);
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
        TextView tv_name, tv_ju, tv_ring;
        ImageView iv_direction;
        TextView tv_time, tv_date, tv_doc;

        public ViewHolder(View itemView) {
            super(itemView);
            ly_top = itemView.findViewById(R.id.ly_top);
            tv_index = itemView.findViewById(R.id.tv_index);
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
     * Direction 1 → 45°, 2 → 0°, 3 → -45°. Zero shows jiantou_c. Zero and negative values
     * show no rotation.
     */
    private void fangX(int direction, ImageView tv){
        // Clears any rotation left over from a recycled row before the new direction is applied;
        // direction 4, for example, turns the arrow to -90°.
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

    public interface OnRecyclerItemClickListener {

        void onItemClick(int position);    //条目点击事件只需要知道点击的位置
    }

    public void setRecyclerItemClickListener(@NonNull OnRecyclerItemClickListener recyclerItemClickListener) {    //对外方法，提供给外部设置这些自定义的点击事件
        this.monItemClickListener = recyclerItemClickListener;
    }

}

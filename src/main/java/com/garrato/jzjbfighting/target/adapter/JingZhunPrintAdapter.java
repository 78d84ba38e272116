/*
 * Binds a ShootHistory list to simple rows showing each shot's stored index, ring count, formatted
 * time and an arrow image that fangX turns according to the shot's direction. The list is kept by
 * reference, so the caller's changes appear once the adapter is notified.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.util.DateUtil;

import java.util.List;

public class JingZhunPrintAdapter extends RecyclerView.Adapter<JingZhunPrintAdapter.ViewHolder> {
    private Context context;

    /**
     * Never replaced after construction; getItemCount reads its size directly.
     */
    private List<ShootHistory> list;

    public JingZhunPrintAdapter(Context context, List<ShootHistory> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jingzhun_print, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The index comes from the record, not from the row position, so it shows exactly as
        // stored.
        holder.tv_index.setText(list.get(position).getIndex() + "");
        holder.tv_huanshu.setText(list.get(position).getRing_count()  + "");
        holder.tv_yongshi.setText(DateUtil.timeStampMMSSSSS(list.get(position).getTime()));
        fangX(list.get(position).getDirection(), holder.iv_direction);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A positive direction rotates the arrow by 45 * (2 - direction) degrees: 1 → 45, 2 → 0, 3 →
     * -45, 4 → -90. Zero shows the jiantou_c image. Other values leave the rotation at zero.
     */
    private void fangX(int direction, ImageView tv){
        // The rotation is cleared first because recycled ImageViews keep the rotation from their
        // previous row.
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

    /**
     * Caches the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_index;
        TextView tv_huanshu;
        ImageView iv_direction;
        TextView tv_yongshi;
        LinearLayout ly_item;

        public ViewHolder(View itemView){
            super(itemView);
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_huanshu = itemView.findViewById(R.id.tv_huanshu);
            iv_direction = itemView.findViewById(R.id.iv_direction);
            tv_yongshi = itemView.findViewById(R.id.tv_yongshi);
            ly_item = itemView.findViewById(R.id.ly_item);
        }
    }
}

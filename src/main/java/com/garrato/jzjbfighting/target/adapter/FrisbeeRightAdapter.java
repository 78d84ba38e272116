/*
 * Lists individual frisbee shots (FrisbeeShootHistory) in a RecyclerView through the
 * IncludeFrisbeeShootListHeader binding. Each row shows a 1-based row number, the user name and
 * code (or "--" when empty), the score, the time taken, the battery percentage and the frisbee
 * number. The row background alternates between two colour resources that are resolved through the
 * stored Context. A click listener is attached only if one was set before binding.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.IncludeFrisbeeShootListHeaderBinding;
import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootHistory;
import com.garrato.jzjbfighting.util.DateUtil;

import java.util.List;

public class FrisbeeRightAdapter extends RecyclerView.Adapter<FrisbeeRightAdapter.ViewHolder> {

    private List<FrisbeeShootHistory> list;
    /**
     * Used only to resolve the row background colour resources.
     */
    private Context context ;

    public FrisbeeRightAdapter(Context activity, List<FrisbeeShootHistory> list) {
        this.context = activity;
        // The list is stored as given, with no null substitution, so the caller must pass a
        // non-null list.
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IncludeFrisbeeShootListHeaderBinding binding = IncludeFrisbeeShootListHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FrisbeeShootHistory shootHistory = list.get(position);
        // The number comes from the holder's absolute adapter position plus one, so position 0
        // shows 1.
        holder.binding.tvIndex.setText(String.valueOf(holder.getAbsoluteAdapterPosition()+1));
        if(TextUtils.isEmpty(shootHistory.getUser_name())){
            // "--" fills an empty or null name so that a recycled row does not keep the previous
            // user's text.
            holder.binding.tvUserName.setText("--");
        }else{
            holder.binding.tvUserName.setText(shootHistory.getUser_name());
        }
        if(TextUtils.isEmpty(shootHistory.getUser_code())){
            holder.binding.tvUserNum.setText("--");
        }else{
            holder.binding.tvUserNum.setText(shootHistory.getUser_code());
        }
        holder.binding.tvScore.setText(String.valueOf(shootHistory.getScore()));
        holder.binding.tvUseTime.setText(DateUtil.timeStampMMSSSSS(shootHistory.getTime()));
        // The battery value is shown with a percent sign appended: 80 is shown as "80%".
        holder.binding.tvBattry.setText(shootHistory.getFrisbee_battry()+"%");
        holder.binding.tvFrisbeeNum.setText(shootHistory.getFrisbee_num());
        //奇数行设置
        if (position % 2 == 0) {
            if(holder.binding.getRoot().getBackground()!= context.getResources().getDrawable(R.color.sheji_list_dan_bg)){
                // Even positions use sheji_list_dan_bg and odd positions use sheji_list_shuang_bg;
                // each branch sets a colour so a recycled holder does not keep the other parity's
                // background.
                holder.binding.getRoot().setBackgroundColor(context.getResources().getColor(R.color.sheji_list_dan_bg));
            }
        } else {
            //偶数行设置
            if(holder.binding.getRoot().getBackground()!= context.getResources().getDrawable(R.color.sheji_list_shuang_bg)) {
                holder.binding.getRoot().setBackgroundColor(context.getResources().getColor(R.color.sheji_list_shuang_bg));
            }
        }
        // The listener is checked at bind time, so rows bound before setRecyclerItemClickListener
        // stay unclickable until they are bound again.
        if (monItemClickListener != null) {
            holder.binding.getRoot().setOnClickListener(v -> {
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
     * Holds the generated binding so binding code reaches child views directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        IncludeFrisbeeShootListHeaderBinding binding;

        public ViewHolder(IncludeFrisbeeShootListHeaderBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}

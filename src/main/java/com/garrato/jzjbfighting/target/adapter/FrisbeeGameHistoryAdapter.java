/*
 * Lists frisbee shooting game records in a RecyclerView, one row per FrisbeeShootGameHistory,
 * through the IncludeFrisbeeGameListHeader binding. For each row, onBindViewHolder turns the
 * record's user_info JSON into a comma-separated list of names with getUsers, then fills the
 * counts, score, time and date and alternates the selected state of the top layout. Row clicks go
 * to the optional listener with the holder's current adapter position. A null list passed to the
 * constructor becomes an empty list.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.databinding.IncludeFrisbeeGameListHeaderBinding;
import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootGameHistory;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FrisbeeGameHistoryAdapter extends RecyclerView.Adapter<FrisbeeGameHistoryAdapter.ViewHolder> {

    /**
     * Never null after construction; an empty list gives zero rows.
     */
    List<FrisbeeShootGameHistory> list;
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

    public FrisbeeGameHistoryAdapter(List<FrisbeeShootGameHistory> list) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IncludeFrisbeeGameListHeaderBinding binding = IncludeFrisbeeGameListHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The names field is always set, to an empty string when nothing usable is found, so
        // recycled rows never show another game's users.
        getUsers(list.get(position).getUser_info(), holder.binding.tvUsers);
        holder.binding.tvFrisbeeCount.setText(""+list.get(position).getFrisbee_total());
        holder.binding.tvGameIndex.setText(String.valueOf(list.get(position).getGame_index()));
        // 1-based row number: position 0 shows 1.
        holder.binding.tvIndex.setText(String.valueOf(position + 1));
        holder.binding.tvUseTime.setText(DateUtil.timeStampMMSSSSS(list.get(position).getTime()));
        holder.binding.tvScore.setText(String.valueOf(list.get(position).getScore_total()));
        holder.binding.tvDate.setText(DateUtil.timeStampDateMMDDHHMMSS(list.get(position).getTimestamp()));
        //奇数行设置
        if (position % 2 == 0) {
            // Positions 0, 2 and 4 (the first, third and fifth rows) are selected and the rest are
            // not; both branches are needed because a recycled holder would otherwise keep the
            // previous row's state.
            holder.binding.lyTop.setSelected(true);
        } else {
            //偶数行设置
            holder.binding.lyTop.setSelected(false);
        }
        holder.binding.tvDoc.setText("查看");
        holder.binding.lyTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener is set does nothing instead of failing.
                if (monItemClickListener != null) {
                    monItemClickListener.onItemClick(holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * @param userJsonStr 用户json字符串
     * @param tvUserNum   用来设置姓名的View
     */
    private void getUsers(String userJsonStr, TextView tvUserNum) {
        // Null or empty JSON clears the view and skips parsing.
        if (TextUtils.isEmpty(userJsonStr)) {
            tvUserNum.setText("");
            return;
        }
        // The anonymous TypeToken subclass keeps the generic Map<Integer, FrisbeeGunUserBean>
        // type, which GsonUtil needs to build the map values as FrisbeeGunUserBean.
        Type type = new TypeToken<Map<Integer, FrisbeeGunUserBean>>() {
        }.getType();
        Map<Integer, FrisbeeGunUserBean> userInfoMap = (Map<Integer, FrisbeeGunUserBean>) GsonUtil.fromJson(userJsonStr, type);
        if (userInfoMap != null && !userInfoMap.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            Set<Map.Entry<Integer, FrisbeeGunUserBean>> entries = userInfoMap.entrySet();
            for (Map.Entry<Integer, FrisbeeGunUserBean> entry : entries) {
                // 迭代处理每个对象
                if (!TextUtils.isEmpty(entry.getValue().getUserName())) {
                    stringBuilder.append(entry.getValue().getUserName()).append(",");
                }
            }
            // Every appended name ends with a comma, so the last character is removed: names "A",
            // "" and "B" build "A,B," and display "A,B"; a single "A" gives "A," and then "A". If
            // no name was appended, the length is 0 and the view is cleared.
            if (stringBuilder.toString().length() > 1) {
                String newUserListName = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                tvUserNum.setText(newUserListName);
            } else {
                tvUserNum.setText("");
            }
        } else {
            tvUserNum.setText("");
        }

    }

    /**
     * Holds the generated binding so binding code reaches child views directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        IncludeFrisbeeGameListHeaderBinding binding;

        public ViewHolder(IncludeFrisbeeGameListHeaderBinding includeFrisbeeGameListHeaderBinding) {
            super(includeFrisbeeGameListHeaderBinding.getRoot());
            binding = includeFrisbeeGameListHeaderBinding;
        }


    }

}

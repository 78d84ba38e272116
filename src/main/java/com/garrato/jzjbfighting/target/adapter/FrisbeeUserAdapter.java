/*
 * Shows a fixed table of five frisbee-gun rows, each keyed by its 1-based row number in a map of
 * FrisbeeGunUserBean that SettingUtils loads and stores. A row with no gun number offers gun
 * binding, and a row with a gun but no user offers adding a user. A bound row shows the name, an
 * optional student number, the accumulated use time and the score. Scores grow through add,
 * sortMap renumbers the map by ranking, and the add-user dialog writes the chosen user back into
 * the map and persists the whole map.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.databinding.ItemFrisbeeUserBinding;
import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.dialog.AddUserDialog;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.view.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FrisbeeUserAdapter extends RecyclerView.Adapter<FrisbeeUserAdapter.ViewHolder> {
    private Context context;
    /**
     * Keys are row numbers 1 to 5 as read by onBindViewHolder; values hold gun number, bound user,
     * score and use time.
     */
    private Map<Integer, FrisbeeGunUserBean> map;

    /**
     * When true, rows are read-only: showBtn hides the button and onBindViewHolder sets no click
     * listeners.
     */
    private boolean isDetail = false;
    public FrisbeeUserAdapter(Context context) {
        this.context = context;
        this.map = SettingUtils.getFrisbeeGun();
    }

    /**
     * Leaves map null, so every row renders as waiting for a gun binding until setMap or reset
     * supplies data.
     */
    public FrisbeeUserAdapter(Context context, boolean isDetail) {
        this.context = context;
        this.isDetail = isDetail;
    }

    /**
     * Returns the adapter's own map, so changes made through it show after the next notify.
     */
    public Map<Integer, FrisbeeGunUserBean> getUserMap(){
        return map;
    }

    /**
     * Builds a new ranked map without replacing the one the adapter currently shows.
     */
    public Map<Integer, FrisbeeGunUserBean> getSortMap(){
        return sortMap(map);
    }

    /**
     * Stores the renumbered copy, so the passed map's keys are not kept; this does not notify the
     * adapter, so the caller must trigger the redraw.
     */
    public void setMap(Map<Integer, FrisbeeGunUserBean> map){
        this.map = sortMap(map);   // 对传入的 map 进行排序
    }

    // 拿到排序后的结果
    public Map<Integer, FrisbeeGunUserBean> sortMap(Map<Integer, FrisbeeGunUserBean> map){
        // 先将map更换为有序的
        List<Map.Entry<Integer, FrisbeeGunUserBean>> list = new ArrayList<>(map.entrySet());
        // 多级排序，先根据score降序排，如果score一样，根据时间的正序排
        list.sort((entry1, entry2) -> {
            FrisbeeGunUserBean user1 = entry1.getValue();  // 遍历的第一个对象
            FrisbeeGunUserBean user2 = entry2.getValue();  // 遍历的第二个对象
            int scoreCompare = Integer.compare(user2.getScore(), user1.getScore()); // 降序排列得分
            if (scoreCompare != 0) {
                return scoreCompare;
            }
            return Long.compare(user1.getUse_time(), user2.getUse_time()); // 升序排列时间
        });

        // Original keys are dropped and ranks become keys, and the LinkedHashMap iterates in rank
        // order. Example: {1: score 3 time 5000, 2: score 5 time 9000, 3: score 3 time 4000} sorts
        // to old 2, old 3, old 1, giving {1: old 2, 2: old 3, 3: old 1}. An empty input gives an
        // empty map.
        Map<Integer, FrisbeeGunUserBean> newMap = new LinkedHashMap<>();
        int index = 1;
        for (Map.Entry<Integer, FrisbeeGunUserBean> entry : list) {
            newMap.put(index++, entry.getValue());
        }

        return newMap;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFrisbeeUserBinding binding = ItemFrisbeeUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row number is the adapter position plus one, matching the map keys 1 to 5.
        int index = holder.getAbsoluteAdapterPosition() + 1;
        holder.binding.tvIndex.setText(index + "");
        // A missing key, a null value or a null map is shown as a row still waiting for a gun
        // binding.
        if(null != map && map.containsKey(index) && null != map.get(index)){
            FrisbeeGunUserBean user = map.get(index);
            // Gun numbers below 1 count as unbound, so both 0 and negative numbers take this
            // branch.
            if(user.getGun_no() < 1){
                showBtn(holder.binding.btnBind, "绑定枪号"); // 没有枪号，显示绑定枪号
                holder.binding.lyUser.setVisibility(View.GONE);
            }else {
                // A userId of 0 means the gun has no user yet.
                if(user.getUserId() == 0){
                    showBtn(holder.binding.btnBind, "添加用户"); // 有枪号，没有绑定用户，显示添加用户
                    holder.binding.lyUser.setVisibility(View.GONE);
                }else {
                    holder.binding.tvUsetime.setText(DateUtil.timeStampMMSSSSS(map.get(index).getUse_time()));
                    holder.binding.tvFrisbeeNum.setText(" x " + map.get(index).getScore());
                    holder.binding.lyUser.setVisibility(View.VISIBLE);
                    // INVISIBLE, unlike GONE, keeps the space the button takes in the layout.
                    holder.binding.btnBind.setVisibility(View.INVISIBLE);
                    holder.binding.tvUseName.setText(user.getUserName());
                    // The student number view is collapsed when the bean's number is null or
                    // empty.
                    if(TextUtils.isEmpty(user.getUserNum())){
                        holder.binding.tvUseNum.setVisibility(View.GONE);
                    }else {
                        holder.binding.tvUseNum.setVisibility(View.VISIBLE);
                        holder.binding.tvUseNum.setText(user.getUserNum());
                    }
                }
            }
        }else {
            holder.binding.lyUser.setVisibility(View.GONE);
            showBtn(holder.binding.btnBind, "绑定枪号");
        }

        if(!isDetail){  // 只有不是明细情况下的item才能点击
            // The button label chooses the handler, so this text must match what showBtn was given
            // for unbound rows; otherwise an unbound row would open the add-user dialog.
            if(holder.binding.btnBind.getVisibility() == View.VISIBLE && "绑定枪号".equals(holder.binding.btnBind.getText().toString())){ // 需要绑定枪号，就不能点击添加用户
                holder.binding.btnBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToastCenter("请绑定枪号");
                    }
                });
            }else { // 已经绑定枪号，可以添加或更换用户
                holder.binding.btnBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time, so
                        // the dialog targets the row's current key.
                        addUser(holder.getAbsoluteAdapterPosition() + 1);
                    }
                });

                holder.binding.lyUser.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        addUser(holder.getAbsoluteAdapterPosition() + 1);
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });

            }
        }else {
            // In detail mode the user area can't take focus, and its background is replaced by a
            // transparent color.
            holder.binding.lyUser.setFocusable(false);
            holder.binding.lyUser.setFocusableInTouchMode(false);
            holder.binding.lyUser.setBackgroundColor(ContextCompat.getColor(AppCtxUtils.getContext(), android.R.color.transparent));
        }

    }

    /**
     * Sets the label even when the button is hidden, because onBindViewHolder later reads the
     * label to choose the click handler.
     */
    private void showBtn(TextView btn, String s){
        btn.setText(s);
        if(isDetail){
            btn.setVisibility(View.GONE);
        }else {
            btn.setVisibility(View.VISIBLE);
        }
    }

    private void addUser(int index){
        // An absent key yields a new bean, which confirmClick then stores under that key, so
        // adding a user to an empty row creates its entry.
        FrisbeeGunUserBean s = map.getOrDefault(index, new FrisbeeGunUserBean());
        String name = "";
        if(!TextUtils.isEmpty(s.getUserName())){
            name = s.getUserName();
        }
        AddUserDialog addUserDialog = new AddUserDialog(context, name, new AddUserDialog.OnClickListener() {
            @Override
            public void confirmClick(User user) {
                s.setUserId(user.getId());
                s.setUserName(user.getName());
                s.setUserNum(user.getStudent_id());
                // The bean is stored and the whole map is written back through SettingUtils before
                // every row is redrawn.
                map.put(index, s);
                SettingUtils.setFrisbeeGun(map);
                notifyDataSetChanged();
            }
        });
        addUserDialog.show();
    }

    /**
     * Reloads the stored map as it is, without ranking it.
     */
    public void reset(){
        map = SettingUtils.getFrisbeeGun();
        notifyDataSetChanged();
    }

    /**
     * gunNo is used as the map key, and an absent key or a null map is ignored. Each call adds one
     * to the score and adds useTime to the total; for example, score 2 with time 3000 plus 1500
     * gives score 3 and time 4500. The map is not re-ranked here.
     */
    public void add(int gunNo, long useTime){
        if(null != map && map.containsKey(gunNo)){
            map.get(gunNo).setUse_time(map.get(gunNo).getUse_time() + useTime);
            map.get(gunNo).setScore(map.get(gunNo).getScore() + 1);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The table always has exactly five rows, whatever the map holds, so keys above 5 are
        // never shown.
        return 5;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ItemFrisbeeUserBinding binding;

        public ViewHolder(@NonNull ItemFrisbeeUserBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

}

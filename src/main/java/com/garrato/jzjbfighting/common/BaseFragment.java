/*
 * Gives fragments a public listener slot through which a child fragment can report a chosen item
 * position to its host activity.
 */
package com.garrato.jzjbfighting.common;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    /**
     * This stays null until setOnHuanClickListener is called.
     */
    public OnHuanClickListener mOnHuanClickListener;

    public interface OnHuanClickListener{
        /**
         *  从子Frgment 切换项 到父Activity
         * @param typeItem 切换位置
         */
          void clickSettingDialog(int typeItem);
    }

    public void setOnHuanClickListener(OnHuanClickListener onHuanClickListener){
        mOnHuanClickListener=onHuanClickListener;
    }
}

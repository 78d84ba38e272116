/*
 * Shows a centered dialog, half the screen wide, for changing the index of one entry in a list of
 * ChannelBean items. The field is pre-filled with that entry's current index. Confirm checks that
 * the input is non-empty, at least 1 and not held by any other entry. It then reports the old and
 * new index to the listener and writes the new index into the entry. Cancel just dismisses the
 * dialog.
 */
package com.garrato.jzjbfighting.target.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.dragsort.ChannelBean;
import com.garrato.jzjbfighting.databinding.DialogBaNoChangeBinding;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.view.ToastUtil;

import java.util.List;

public class ZhanShuBaNoChangeDialog extends Dialog {
    private OnDialogClickListener mOnDialogClickListener;
    private DialogBaNoChangeBinding binding;
    private List<ChannelBean> mDatas;
    /**
     * Index into mDatas of the entry being edited; init reads it at once, so it must be within the
     * list's bounds when the dialog is built.
     */
    private int position;

    public ZhanShuBaNoChangeDialog(Context context, List<ChannelBean> datas, int position, OnDialogClickListener mOnDialogClickListener) {
        super(context, R.style.MenuDialogStyle);
        this.position = position;
        mDatas = datas;
        this.mOnDialogClickListener = mOnDialogClickListener;
        init(context);
    }

    /**
     * Replaces the list used by the duplicate check on confirm; the pre-filled text set during
     * construction is not refreshed.
     */
    public void setData(List<ChannelBean> datas) {
        mDatas = datas;
    }

    // 初始化视图
    private void init(Context context) {
        binding = DialogBaNoChangeBinding.inflate(LayoutInflater.from(context));
        // 将布局设置给Dialog
        setContentView(binding.getRoot());
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer truncation of half the screen width, e.g. 1080 pixels gives 540.
        lp.width = (int) (DisplayUtil.getScreenWidth() * 0.5);
        dialogWindow.setGravity(Gravity.CENTER);
        // Concatenating with an empty string turns the int index into text for the input field.
        binding.dialogContent.setText("" + mDatas.get(position).getIndex());
        binding.dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked first because Integer.parseInt throws on an empty string.
                if (TextUtils.isEmpty(binding.dialogContent.getText())) {
                    ToastUtil.showShortToastCenter("靶号不能为空");
                    return;
                }
                // Rejects zero and negatives, e.g. "0" shows the toast and keeps the dialog open.
                if (Integer.parseInt(binding.dialogContent.getText().toString()) < 1) {
                    ToastUtil.showShortToastCenter("靶号必须大于0");
                    return;
                }

                Integer newIndex = Integer.parseInt(binding.dialogContent.getText().toString());
                // Skips the edited entry's own slot, so confirming its unchanged number passes;
                // any other entry holding the number stops the change.
                if (mDatas != null && mDatas.size() > 0) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (i == position) {
                            continue;
                        }
                        if (newIndex == mDatas.get(i).getIndex()) {
                            ToastUtil.showShortToastCenter("该靶号已经存在");
                            return;
                        }
                    }
                }

                // The listener must get the old index before the next line overwrites it,
                // otherwise both arguments would be the new value; the dialog is not dismissed
                // here.
                mOnDialogClickListener.confirmClick(mDatas.get(position).getIndex(), newIndex);
                mDatas.get(position).setIndex(newIndex);
                Log.i("dialog", "changeShi:" + newIndex);
            }
        });
        binding.dialogContent.requestFocus();
    }

    // 获得输入的内容
    public String getValue() {
        // Returns an empty string when the binding or field is absent.
        if (binding != null && binding.dialogContent != null)
            return binding.dialogContent.getText().toString();
        return "";
    }

    public interface OnDialogClickListener {
        // 点击确定后调用此函数（参数为原靶号和新靶号）
        public void confirmClick(int oldIndex, int newIndex);
    }

}

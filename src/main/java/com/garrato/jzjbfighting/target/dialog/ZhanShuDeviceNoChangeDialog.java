/*
 * Reuses the change-number dialog layout to edit a device number, with its title replaced and its
 * field pre-filled from the given string. Confirm accepts only a non-empty integer from 1 to 5 and
 * passes it to the listener. Cancel dismisses the dialog. getValue reads the current raw text.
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
import com.garrato.jzjbfighting.databinding.DialogBaNoChangeBinding;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.view.ToastUtil;

public class ZhanShuDeviceNoChangeDialog extends Dialog {
    private OnClickListener mOnClickListener;
    private DialogBaNoChangeBinding binding;
    private String number;//设备号

    public ZhanShuDeviceNoChangeDialog(Context context, String number, OnClickListener mOnDialogClickListener) {
        super(context, R.style.MenuDialogStyle);
        this.number = number;
        mOnClickListener = mOnDialogClickListener;
        init(context);
    }


    // 初始化视图
    private void init(Context context) {
        binding = DialogBaNoChangeBinding.inflate(LayoutInflater.from(context));
        // 将布局设置给Dialog
        setContentView(binding.getRoot());
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Half the screen width, truncated to an int, e.g. 720 gives 360.
        lp.width = (int) (DisplayUtil.getScreenWidth() * 0.5);
        dialogWindow.setGravity(Gravity.CENTER);
        binding.dialogTitle.setText("修改设备号");
        binding.dialogContent.setText(number);
        binding.dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against an empty field before any Integer.parseInt call, which would
                // throw on empty text.
                if (TextUtils.isEmpty(binding.dialogContent.getText())) {
                    ToastUtil.showShortToastCenter("设备号不能为空");
                    return;
                }
                // Together with the next check this limits input to 1 through 5: "6" fails here,
                // "0" fails below.
                if (Integer.parseInt(binding.dialogContent.getText().toString()) > 5) {
                    ToastUtil.showShortToastCenter("设备号不能大于5");
                    return;
                }
                if (Integer.parseInt(binding.dialogContent.getText().toString()) < 1) {
                    ToastUtil.showShortToastCenter("靶号必须大于0");
                    return;
                }
                Integer newIndex = Integer.parseInt(binding.dialogContent.getText().toString());
                Log.i("dialog", "changeShi:" + newIndex);
                // Only the parsed number is passed on; the dialog stays open, so closing it is
                // left to the listener or the user.
                mOnClickListener.confirmClick(newIndex);
            }
        });
        binding.dialogContent.requestFocus();
    }

    // 获得输入的内容
    public String getValue() {
        if (binding != null && binding.dialogContent != null)
            return binding.dialogContent.getText().toString();
        return "";
    }


    /**
     * Receives the validated device number, always within 1 to 5.
     */
    public interface OnClickListener {
        // 点击确定后调用此函数（参数为输入内容）
        void confirmClick(int newNumber);
    }

}

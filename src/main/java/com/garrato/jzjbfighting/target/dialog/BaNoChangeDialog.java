/*
 * Dialog for entering a target number, prefilled with the given string. On confirm, the text must
 * be between 1 and 40 before the parsed int reaches the listener; otherwise a toast explains the
 * error. Confirm does not dismiss the dialog, so closing it after a valid number is up to the
 * caller.
 */
package com.garrato.jzjbfighting.target.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.DialogBaNoChangeBinding;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.view.ToastUtil;

public class BaNoChangeDialog extends Dialog{
    private String number;
    private DialogBaNoChangeBinding binding;
    private OnClickListener mOnClickListener;

    public BaNoChangeDialog(Context context, String number, OnClickListener onClickListener) {
        super(context, R.style.MenuDialogStyle);
        this.number = number;
        mOnClickListener = onClickListener;
        init(context);
    }

    /**
     * Unlike the other constructors this one applies the given theme; it sets no number or
     * listener.
     */
    public BaNoChangeDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected BaNoChangeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        binding = DialogBaNoChangeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is half the screen width.
        lp.width = (int) (DisplayUtil.getScreenWidth() * 0.5);
        window.setGravity(Gravity.CENTER);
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
                // Checks run in order: empty, above 40, below 1, e.g. "41" and "0" are rejected
                // and "7" passes. Text that Integer.parseInt cannot read, such as "-" or a value
                // beyond int range, throws NumberFormatException here rather than showing a toast.
                if (TextUtils.isEmpty(binding.dialogContent.getText())) {
                    ToastUtil.showShortToastCenter("靶号不能为空");
                }else if(Integer.parseInt(binding.dialogContent.getText().toString())>40){
                    ToastUtil.showShortToastCenter("靶号不能大于40");
                }else if(Integer.parseInt(binding.dialogContent.getText().toString())<1){
                    ToastUtil.showShortToastCenter("靶号必须大于0");
                }
                else {
                    // Parsed again after validation; the boxed value is unboxed into
                    // confirmClick(int).
                    Integer changeShi = Integer.parseInt(binding.dialogContent.getText().toString()) ;
                    Log.i("dialog", "changeShi:" + changeShi);
                    // The listener is null-checked, so confirm does nothing beyond logging when it
                    // is absent. The dialog stays open either way.
                    if (mOnClickListener != null) {
                        mOnClickListener.confirmClick(changeShi);
                    }
                }
            }
        });
        binding.dialogContent.requestFocus();
    }

    /**
     * Replaces the root and button backgrounds with arrow drawables and keeps 10 dp vertical
     * button padding.
     */
    public void setArrowStyle() {
        binding.dialogRoot.setBackgroundResource(R.drawable.arrow_input_bg2);
        binding.dialogConfirm.setBackgroundResource(R.drawable.arrow_button_bg2);
        int a = DisplayUtil.dip2px(10.0f);
        binding.dialogConfirm.setPadding(0, a, 0, a);
        binding.dialogCancle.setBackgroundResource(R.drawable.arrow_button_bg2);
        binding.dialogCancle.setPadding(0, a, 0, a);
    }

    /**
     * Returns the raw input text, or an empty string when the binding or input is absent.
     */
    public String getValue() {
        return binding != null && binding.dialogContent != null ? binding.dialogContent.getText().toString() : "";
    }

    /**
     * Receives a target number that has passed the 1 to 40 checks.
     */
    public interface OnClickListener {
        void confirmClick(int changeShi);
    }
}

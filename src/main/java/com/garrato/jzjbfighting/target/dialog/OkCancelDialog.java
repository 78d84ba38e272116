/*
 * Shows a confirm/cancel popup with a title and message, inflated from a view binding and centred
 * on screen. Every constructor runs init, which builds the layout, sets the window width and makes
 * the cancel button dismiss by default. A caller then picks a setValue variant. Those variants
 * either attach raw click listeners or, through setValue2, route clicks to the nested two-method
 * callback and dismiss afterwards. Because binding is created in init, the setters only work on
 * instances built through these constructors.
 */
package com.garrato.jzjbfighting.target.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.DialogOkCancleBlueBinding;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;

public class OkCancelDialog  extends Dialog {
    private DialogOkCancleBlueBinding binding;
    private OnClickListener mOnClickListener;
    private Context context;
    public OkCancelDialog(Context context) {
        // The no-theme constructor falls back to the transparent dialog style; the other
        // constructors take a caller-chosen theme or a cancel listener.
        super(context, R.style.TransparentDialog);
        init(context);
    }

    public OkCancelDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected OkCancelDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        // Inflating with the dialog's own context lets the layout pick up the dialog theme rather
        // than the caller's.
        binding = DialogOkCancleBlueBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Half the screen width, truncated by the cast; for example a 1920 px wide screen gives
        // 960 px.
        lp.width = (int) (DisplayUtil.getScreenWidth()*0.5);
        dialogWindow.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(false);

        // This default only dismisses; the six-argument setValue and setValue2 replace it with
        // their own listeners.
        binding.dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Off TV, both buttons are made unable to take focus; on TV they stay focusable so the
        // remote's D-pad can move between them.
        if (!AppCtxUtils.isTV())
        {
            binding.dialogCancle.setFocusable(false);
            binding.dialogCancle.setFocusableInTouchMode(false);
            binding.dialogConfirm.setFocusable(false);
            binding.dialogConfirm.setFocusableInTouchMode(false);
        }
    }

    /**
     * Only the confirm button gets the listener, and it does not dismiss on its own, so the
     * listener must close the dialog if needed.
     */
    public void setValue(String title,String msg,View.OnClickListener onClickListener) {
        binding.dialogConfirm.setOnClickListener(onClickListener);
        binding.dialogTitle.setText(title);
        binding.dialogContent.setText(msg);
    }

    /**
     * This replaces the default cancel-dismiss listener, so passing a listener that does not
     * dismiss leaves the dialog open after Cancel.
     */
    public void setValue(String title,String msg,String sureTxt,String cancelTxt,  View.OnClickListener onClickListener1,View.OnClickListener onClickListener2) {
        binding.dialogConfirm.setText(sureTxt);
        binding.dialogCancle.setText(cancelTxt);
        binding.dialogConfirm.setOnClickListener(onClickListener1);
        binding.dialogCancle.setOnClickListener(onClickListener2);
        binding.dialogTitle.setText(title);
        binding.dialogContent.setText(msg);

    }
    /**
     * Replaces only the confirm action; title, message and the cancel behaviour are left as they
     * were.
     */
    public void setRightClickLitener(View.OnClickListener listenner) {
        binding.dialogConfirm.setOnClickListener(listenner);
    }
    /**
     * The callback is read from the field at click time and called before dismiss, so it must be
     * non-null whenever a button can be pressed.
     */
    public void setValue2(String title, String msg, String sureTxt, String cancelTxt, OnClickListener mOnClickListener) {

        binding.dialogConfirm.setText(sureTxt);
        binding.dialogCancle.setText(cancelTxt);
        this.mOnClickListener = mOnClickListener;
        binding.dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkCancelDialog.this.mOnClickListener.rightClick();
                dismiss();
            }
        });
        binding.dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkCancelDialog.this.mOnClickListener.leftClick();
                dismiss();
            }
        });
        binding.dialogTitle.setText(title);
        binding.dialogContent.setText(msg);
    }

    /**
     * leftClick is fired by the cancel button and rightClick by the confirm button.
     */
    public interface OnClickListener {
        void leftClick();//左

        void rightClick();//右
    }
}

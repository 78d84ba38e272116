/*
 * Shows a centred popup built from its layout binding, with a transparent window background so
 * only the layout's own shapes are visible. The window width is taken from the screen height, not
 * the screen width.
 */
package com.garrato.jzjbfighting.target.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.garrato.jzjbfighting.databinding.DialogWechatMiniProgramBinding;
import com.garrato.jzjbfighting.util.DisplayUtil;

public class WeChatMiniProgramDialog  extends Dialog {
    private DialogWechatMiniProgramBinding binding;
    public WeChatMiniProgramDialog(Context context) {
        super( context);
        init(context);
    }
    private void init(Context context) {
        binding = DialogWechatMiniProgramBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int height = DisplayUtil.getScreenHeight();
        // The width is the screen height in pixels; for example a screen 1080 px tall gives a
        // dialog 1080 px wide.
        lp.width = height;
        dialogWindow.setGravity(Gravity.CENTER);
        // 重要：设置背景透明
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

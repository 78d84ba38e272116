/*
 * Confirmation dialog for leaving the screen. Cancel only dismisses. Confirm dismisses, asks four
 * shooting classes to save their caches to preferences, then finishes the host. The context passed
 * in must therefore be an Activity, or the cast on confirm throws ClassCastException. Under the
 * arrow shooting system, arrow backgrounds replace the layout defaults.
 */
package com.garrato.jzjbfighting.target.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.DialogLogoffBinding;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.target.util.ShootingDirection;
import com.garrato.jzjbfighting.target.util.ShootingDirectionArrow;
import com.garrato.jzjbfighting.target.util.ShootingTarget;
import com.garrato.jzjbfighting.target.util.ShootingTargetArrow;
import com.garrato.jzjbfighting.util.DisplayUtil;

public class LogoffDialog extends Dialog {
    private DialogLogoffBinding binding;

    public LogoffDialog(Context context) {
        super(context, R.style.MenuDialogStyle);
        init(context);
    }

    /**
     * Applies the given theme instead of MenuDialogStyle.
     */
    public LogoffDialog(Context context, int theme) {
        super(context, theme);
        init(context);

    }

    protected LogoffDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        binding = DialogLogoffBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is half the screen width.
        lp.width = (int) (DisplayUtil.getScreenWidth() * 0.5);
        window.setGravity(Gravity.CENTER);

        binding.dialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the four caches are saved, and finish() on
                // the Activity is called only after all four save calls.
                dismiss();
                ShootingTarget.saveCacheToPreferences();
                ShootingDirection.saveCacheToPreferences();
                ShootingTargetArrow.saveCacheToPreferences();
                ShootingDirectionArrow.saveCacheToPreferences();
                ((Activity)context).finish();
            }
        });
        // Focus starts on cancel, so a key press on the focused button cancels instead of leaving.
        binding.dialogCancle.requestFocus();
        // Restyling happens only for the arrow system; otherwise the layout's own backgrounds
        // stay.
        if(SettingUtils.ShootSystemUtil.isArrowSystem()){
            binding.dialogRoot.setBackgroundResource(R.drawable.arrow_input_bg2);
            binding.dialogConfirm.setBackgroundResource(R.drawable.selector_arrow_btn);
            binding.dialogCancle.setBackgroundResource(R.drawable.selector_arrow_btn);
        }
    }

}

/*
 * Static helpers that show Toasty info or error messages from any thread by posting the display to
 * the main looper. Each call first asks the shared CheckFastDoubleUtil instance whether it comes
 * within a threshold of 100 since the last check, and if so the message is dropped.
 */
package com.garrato.jzjbfighting.view;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.garrato.jzjbfighting.target.serialport.util.CheckFastDoubleUtil;
import com.garrato.jzjbfighting.util.AppCtxUtils;

import es.dmoral.toasty.Toasty;

public class ToastUtil {
    private static Toast toast;
    private static long exitTime = 0;

    public static void showShortToast(int text) {
    }

    public static void showShortToastCenter(final String message) {
        // Null or empty messages are ignored before the double-call check, so they do not use up
        // the throttle window.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The throttle is shared with the other methods here, so calls of different kinds in quick
        // succession also suppress each other.
        if (CheckFastDoubleUtil.getINSTANCE().isFastDoubleClick(100)) {
            return;
        }
        // Posting to the main looper lets background threads call this, and the toast appears on a
        // later main-loop turn.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toasty.info(AppCtxUtils.getContext(), message).show();
            }
        });
    }

    public static void showShortToastCenterError(final String message) {
        if (CheckFastDoubleUtil.getINSTANCE().isFastDoubleClick(100)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toasty.error(AppCtxUtils.getContext(), message).show();
            }
        });
    }

    /**
     * The int is passed straight to Toasty.info, with the same throttle and main-looper posting as
     * the String form.
     */
    public static void showShortToastCenter(final int text) {
        if (CheckFastDoubleUtil.getINSTANCE().isFastDoubleClick(100)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toasty.info(AppCtxUtils.getContext(), text).show();
            }
        });
    }

}

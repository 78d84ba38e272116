/*
 * Stand-in for app-dialog's AppDialog members that the served 1.1.4 lacks: the static
 * showDialog(AppDialogConfig) and dismissDialog() that SettingActivity calls. showDialog shows an
 * AlertDialog on the config's context (title, content, one confirm button); the confirm button
 * runs the config's listener, which is expected to call dismissDialog (without a listener the
 * button just dismisses).
 */
package com.king.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class AppDialog {

    private static Dialog dialog;

    private AppDialog() {
    }

    /** Shows the dialog described by config, replacing one still showing. */
    public static void showDialog(AppDialogConfig config) {
        dismissDialog();
        final AlertDialog alertDialog = new AlertDialog.Builder(config.getContext())
                .setTitle(config.getTitle())
                .setMessage(config.getContent())
                .setPositiveButton(config.getConfirm(), null)
                .create();
        final View.OnClickListener onClickConfirm = config.getOnClickConfirm();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Replaces the button's default dismiss so the listener decides when to dismiss.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickConfirm != null) {
                            onClickConfirm.onClick(v);
                        } else {
                            dismissDialog();
                        }
                    }
                });
            }
        });
        dialog = alertDialog;
        alertDialog.show();
    }

    /** Dismisses the dialog shown by showDialog, if any. */
    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}

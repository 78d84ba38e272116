/*
 * Stand-in for app-dialog's AppDialogConfig members that the served 1.1.4 lacks: the Context
 * constructor and the chainable setTitle_3 / setConfirm_3 / setContent_3 / setOnClickConfirm_3
 * that SettingActivity calls. It only holds the values; AppDialog.showDialog shows them.
 */
package com.king.app.dialog;

import android.content.Context;
import android.view.View;

public class AppDialogConfig {

    private final Context context;
    private String title;
    private String confirm;
    private CharSequence content;
    private View.OnClickListener onClickConfirm;

    public AppDialogConfig(Context context) {
        this.context = context;
    }

    public AppDialogConfig setTitle_3(String title) {
        this.title = title;
        return this;
    }

    public AppDialogConfig setConfirm_3(String confirm) {
        this.confirm = confirm;
        return this;
    }

    /** Content text; may carry spans (e.g. from Html.fromHtml). */
    public AppDialogConfig setContent_3(CharSequence content) {
        this.content = content;
        return this;
    }

    public AppDialogConfig setOnClickConfirm_3(View.OnClickListener onClickConfirm) {
        this.onClickConfirm = onClickConfirm;
        return this;
    }

    Context getContext() {
        return context;
    }

    String getTitle() {
        return title;
    }

    String getConfirm() {
        return confirm;
    }

    CharSequence getContent() {
        return content;
    }

    View.OnClickListener getOnClickConfirm() {
        return onClickConfirm;
    }
}

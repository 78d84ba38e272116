/*
 * Shows the settings screen and decides how its version row behaves from optional update info
 * passed in the launching intent. When that info reports a higher version code than the installed
 * app, the row turns red and opens an upgrade dialog that starts a background download. Otherwise
 * the row shows the installed version name and only toasts that the app is current. Two more rows
 * open the privacy policy and the user agreement in WebviewActivity, and a window-wide listener
 * logs every focus change.
 */
package com.garrato.jzjbfighting.target.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.WebviewActivity;
import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.bean.AppVersionBean;
import com.garrato.jzjbfighting.databinding.ActivitySettingBinding;
import com.garrato.jzjbfighting.target.serialport.util.CheckFastDoubleUtil;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;
import com.king.app.updater.AppUpdater;

public class SettingActivity extends BaseActivity {


    private ActivitySettingBinding binding;
    /**
     * Update info from the caller; it stays null when the extra is absent, which routes onCreate
     * to the no-update branch.
     */
    private AppVersionBean appVersionBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Read before any click listener is set, because the branch below depends on it.
        appVersionBean = getSerializableExtraCompat(ConstantUtil.PARAM_DATA, AppVersionBean.class);
        binding.mTitleBarView.setTitle("设置");
        // An update is offered only when the bean exists and its version is strictly greater than
        // the installed code. For example, installed 12 with bean 13 shows the red label, while 13
        // with 13 falls to the else branch.
        if (appVersionBean != null && AppCtxUtils.getVersionCode() < appVersionBean.getVersion()) {
            binding.tvVer.setText("有新版本");
            binding.tvVer.setTextColor(ContextCompat.getColor(this, R.color.comp_red));
            // This branch guarantees appVersionBean is non-null, which updateVersion relies on
            // when it reads the content and download URL.
            binding.lyVer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateVersion();
                }
            });
        } else {
            binding.tvVer.setText(AppCtxUtils.getVersionName());
            binding.lyVer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are dropped by the shared double-click guard, so the
                    // toast is not queued several times.
                    if (CheckFastDoubleUtil.getINSTANCE().isFastDoubleClick()) {
                        return;
                    }
                    ToastUtil.showShortToastCenter("已是最新版本");
                }
            });
        }
        // Both legal rows open the same WebviewActivity, passing a page title and a URL constant
        // under PARAM_DATA.
        binding.lyPrivace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, WebviewActivity.class);
                intent.putExtra(ConstantUtil.PARAM_WEBVIEW_TITLE, "隐私政策");
                intent.putExtra(ConstantUtil.PARAM_DATA, ConstantUtil.H5_URL_PRIVACE);
                startActivity(intent);
            }
        });
        binding.lyUserPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, WebviewActivity.class);
                intent.putExtra(ConstantUtil.PARAM_WEBVIEW_TITLE, "用户协议");
                intent.putExtra(ConstantUtil.PARAM_DATA, ConstantUtil.H5_URL_USER);
                startActivity(intent);
            }
        });

        // Debug aid: it logs every focus change in the window at error level, and it is not
        // removed anywhere here.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // 当焦点发生变化时，输出焦点的变化情况
                Log.e("FocusDebug", "焦点从 " + oldFocus + " 到 " + newFocus);
            }
        });
    }

    /**
     * Builds the upgrade dialog, with the bean's content rendered as HTML. On confirm, it starts
     * AppUpdater with the bean's download URL, shows a toast that the download continues in the
     * background, then dismisses the dialog. It is reached only from the update branch of
     * onCreate.
     */
    private void updateVersion() {
        AppDialogConfig config = new AppDialogConfig(SettingActivity.this)
                .setTitle_3("发现新版本")
                .setConfirm_3("升级")
                .setContent_3(Html.fromHtml(appVersionBean.getContent()))
                .setOnClickConfirm_3(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppUpdater(SettingActivity.this, appVersionBean.getAppUrl()).start();
                        ToastUtil.showShortToastCenter("正在后台下载");
                        AppDialog.dismissDialog();
                    }
                });
        AppDialog.showDialog(config);
    }
}

/*
 * Start menu with an arc of three items around a center button. Item 0 opens
 * ShootSystemSelectActivity, item 1 does nothing, and item 2 shows a dialog on TV or opens the
 * purchase page in X5WebviewActivity elsewhere. Back must be pressed twice within two seconds to
 * finish. View intents carrying data are treated as deep links, both when the activity is created
 * and when onNewIntent delivers a new intent to it.
 */
package com.garrato.jzjbfighting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.databinding.ActivitySelectBinding;
import com.garrato.jzjbfighting.target.dialog.WeChatMiniProgramDialog;
import com.garrato.jzjbfighting.target.view.ArcMenuView;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.view.ToastUtil;

public class SelectActivity extends BaseActivity {

    private ActivitySelectBinding binding;

    /**
     * 返回2次才能退出APP
     */
    private long backPressedTime;
    private static final int EXIT_INTERVAL = 2000; // 退出间隔时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Shows the pixel value that dp100 resolves to on this device, which reveals the screen
        // density in use.
        binding.btnFenbianlv.setText("分辨率：" + DisplayUtil.getDimen(R.dimen.dp100));

        binding.mArcMenuLayout.setCenterButton(R.drawable.ic_select_main);
        // The numbers passed here are the positions the click listener below compares against.
        binding.mArcMenuLayout.addItemButton(R.drawable.ic_select_item_daba, 0);
        binding.mArcMenuLayout.addItemButton(R.drawable.ic_select_item_duikang, 1);
        binding.mArcMenuLayout.addItemButton(R.drawable.ic_select_item_about, 2);

        binding.mArcMenuLayout.setOnItemClickListener(new ArcMenuView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e("点击", "-------------点击 onItemClick：" + position);
                if (position == 0) {//打靶
                    Intent intent = new Intent(SelectActivity.this, ShootSystemSelectActivity.class);
                    // Passes true under PARAM_DATA to ShootSystemSelectActivity.
                    intent.putExtra(ConstantUtil.PARAM_DATA, true);
                    startActivity(intent);

                } else if (position == 1) {//电器对抗

                } else if (position == 2) {//关于与购买
                    Bundle bundle = new Bundle();
                    // On TV the dialog is shown and the bundle stays unused; other devices open
                    // the purchase page with its title.
                    if (AppCtxUtils.isTV()) {
                        WeChatMiniProgramDialog mWeChatMiniProgramDialog = new WeChatMiniProgramDialog(SelectActivity.this);
                        mWeChatMiniProgramDialog.show();
                    } else {
                        bundle.putString(ConstantUtil.PARAM_DATA, "https://shop-h5.example/");
                        bundle.putString(ConstantUtil.PARAM_WEBVIEW_TITLE, "国防教育装备一站式采购平台");
                        gotoIntent(X5WebviewActivity.class, bundle);
                    }
                }
            }
        });


        // 注册焦点变化监听器
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(
                new ViewTreeObserver.OnGlobalFocusChangeListener() {
                    @Override
                    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                        Log.e("FocusDebug", "焦点从 " + oldFocus + " 到 " + newFocus);
                    }
                }
        );

        //处理 Deep Link 参数
        if (isLaunchedByDeepLink(getIntent())) {
            // Covers a cold start by link; onNewIntent covers links arriving while the activity
            // already exists.
            handleDeepLink(getIntent().getData());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // backPressedTime starts at 0, so the first press always shows the toast. Pressing at
            // 10000 and again at 11500 gives a gap of 1500, under 2000, so the activity finishes.
            // Each press resets the reference time.
            if ((currentTime - backPressedTime) < EXIT_INTERVAL) {
                finish();
            } else {
                ToastUtil.showShortToastCenter("再按一下，退出应用");
            }
            backPressedTime = currentTime;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see this intent rather than the one the activity
        // started with.
        setIntent(intent);//更新 Intent
        //处理 Deep Link 参数
        if (isLaunchedByDeepLink(intent)) {
            handleDeepLink(intent.getData());
        }
    }

    /**
     * 判断是否通过 Deep Link 启动
     */
    private boolean isLaunchedByDeepLink(Intent intent) {
        // Needs a non-null intent, the VIEW action, and non-null data; anything else is not
        // handled as a deep link.
        return intent != null
                && Intent.ACTION_VIEW.equals(intent.getAction())
                && intent.getData() != null;
    }

    /**
     * 处理 Deep Link 参数
     */
    private void handleDeepLink(Uri uri) {
        if (uri == null) return;

        // 记录日志
        Log.d("DeepLink", "Scheme: " + uri.getScheme());
        Log.d("DeepLink", "Host: " + uri.getHost());
        Log.d("DeepLink", "Path: " + uri.getPath());


        // Only the "login" host has an effect; every other link is just logged.
        if ("login".equals(uri.getHost())) {
            ToastUtil.showShortToastCenter("请重新登录");
        }
    }

}

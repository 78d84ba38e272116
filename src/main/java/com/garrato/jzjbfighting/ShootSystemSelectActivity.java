/*
 * Shows a horizontal list of shooting systems, opens the screen that matches the tapped position,
 * and marks when the server reports a newer app version. onCreate reads a boolean extra that
 * decides whether a back button and the default title appear, then init wires the adapter and the
 * click handlers. Each onResume starts a version request held in appInfoDisposable, and onPause
 * disposes it. The fetched AppVersionBean is kept for the settings screen; until it has arrived,
 * the settings button does nothing.
 */
package com.garrato.jzjbfighting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.bean.AppVersionBean;
import com.garrato.jzjbfighting.databinding.ActivityShootSystemSelectBinding;
import com.garrato.jzjbfighting.target.adapter.ShootSystemSelectAdapter;
import com.garrato.jzjbfighting.target.my.SettingActivity;
import com.garrato.jzjbfighting.target.shootsystem.arrow.ArrowActivity;
import com.garrato.jzjbfighting.target.shootsystem.frisbee.FrisbeeShootActivity;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.JingZhunShootActivity;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.ZhanShuShootActivity;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.garrato.jzjbfighting.view.ToastUtil;

import io.reactivex.disposables.Disposable;

public class ShootSystemSelectActivity extends BaseActivity {

    private ActivityShootSystemSelectBinding binding;

    private ShootSystemSelectAdapter selectAdapter;
    /**
     * True only when the launching intent sets the PARAM_DATA boolean; false hides the back button
     * and shows the main title.
     */
    private boolean isBack;

    private AppVersionBean appVersionBean;

    private Disposable appInfoDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShootSystemSelectBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // A launch without this extra reads false, so no back button is shown.
        isBack = getIntent().getBooleanExtra(ConstantUtil.PARAM_DATA, false);
        if (!isBack) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the rest of
            // the title bar does not shift.
            binding.flBack.setVisibility(View.INVISIBLE);
            binding.tvTitle.setText(getResources().getString(R.string.main_system));
        }
        init();
    }

    private void init() {
        selectAdapter = new ShootSystemSelectAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.mRecyclerView.setLayoutManager(linearLayoutManager);
        binding.mRecyclerView.setAdapter(selectAdapter);
        binding.flBack.setOnClickListener(v -> finish());

        // Position 2 opens the frisbee screen, 3 the arrow screen and 4 only shows a toast; any
        // other position falls through the switch and nothing happens.
        selectAdapter.setRecyclerItemClickListener(position -> {
            switch (position) {
                case 0://精准系统
                    gotoIntent(JingZhunShootActivity.class, null);
                    break;
                case 1: //战术系统
                    gotoIntent(ZhanShuShootActivity.class, null);
                    break;
                case 2:
                    gotoIntent(FrisbeeShootActivity.class, null);
                    break;
                case 3:
                    gotoIntent(ArrowActivity.class, null);
                    break;
                case 4:
                    ToastUtil.showShortToastCenter("敬请期待！");
                    break;
            }
        });

        binding.flSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appVersionBean is set only after getAppInfo succeeds, and SettingActivity
                // receives it as its extra, so taps before then are ignored.
                if (appVersionBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(ConstantUtil.PARAM_DATA, appVersionBean);
                gotoIntent(SettingActivity.class, bundle);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The version is fetched again on every resume, so the update marker reflects the server
        // each time the screen returns.
        getAppInfo();
    }

    @Override
    protected void onPause() {
        // Disposing drops a request still in flight, so its callback does not touch the views
        // while paused; the next onResume starts a new one.
        if (appInfoDisposable != null) {
            appInfoDisposable.dispose();
            appInfoDisposable = null;
        }
        super.onPause();
    }

    /**
     * 获取服务器软件最新版本信息
     */
    private void getAppInfo() {
        appInfoDisposable = Injection.provideDataRepository().appGetLast().subscribe(response -> {
            appVersionBean = response.getData();
            // The marker is hidden when the installed version code is at least the server's:
            // installed 12 against server 12 hides it, while 11 against 12 shows it.
            if (AppCtxUtils.getVersionCode() >= appVersionBean.getVersion()) { //已经是最新版本
                binding.viewVersionUpdate.setVisibility(View.GONE);
            } else {
                binding.viewVersionUpdate.setVisibility(View.VISIBLE);
            }
        },throwable -> {

        });

    }


}

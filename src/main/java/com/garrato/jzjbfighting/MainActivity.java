/*
 * Hosts one shooting-system screen at a time in frame_main, chosen from SettingUtils, and keeps
 * the serial port, printer connection and a battery heartbeat going while it lives. onCreate
 * restores fragment references after recreation, registers for EventBus MessageEvents, opens the
 * serial port in serial mode, then calls showFragment. showFragment and hideFragments let only the
 * visible fragment hold the SerialportUtils instance and send the matching system command.
 * onMessageEvent rebinds and reopens the port on request and switches screens when the system
 * changes.
 */
package com.garrato.jzjbfighting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.common.BaseFragment;
import com.garrato.jzjbfighting.databinding.ActivityMainBinding;
import com.garrato.jzjbfighting.target.battery.HeartBeatBattery;
import com.garrato.jzjbfighting.target.dialog.LogoffDialog;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.serialport.util.SerialportCommandSendUtil;
import com.garrato.jzjbfighting.target.shootsystem.frisbee.FrisbeeShootFragment;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.JingZhunShootFragment;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.ZhanShuShootFragment;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.LogManager;
import com.garrato.jzjbfighting.util.SPUtils;
import com.garrato.jzjbfighting.view.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity {

    private long backPressedTime;
    private static final int EXIT_INTERVAL = 2000; // 退出间隔时间

    private ActivityMainBinding binding;
    /**
     * Each of the three fragments is created lazily by showFragment or picked up by
     * restoreFragments. Once set, it is reused and only hidden or shown, never removed.
     */
    private JingZhunShootFragment mHuanBaFragment;//环靶
    private ZhanShuShootFragment mGangBanBaFragment;//钢靶
    private FrisbeeShootFragment mFrisbeeShootFragment;//飞碟
    /**
     * Started in onCreate, then stopped and cleared in onDestroy, so it runs for exactly the
     * activity's lifetime.
     */
    private HeartBeatBattery heartbeat = new HeartBeatBattery();
    private int batteryPct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        if (savedInstanceState != null) {
            // Runs before showFragment so the fragments the FragmentManager recreated are reused
            // instead of new copies being added on top of them.
            restoreFragments();
        }
        // Registered before the serial port is opened, so any MessageEvent posted during opening
        // already reaches onMessageEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Must run before onResume, whose PrinterConnect uses the USBUtil set up here.
        USBUtil.getInstance().init(this);

        //启动打开串口
        if (SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode())
                == ConnectionModes.SERIALPORT.getCode()) {
            // With no stored TONG_XUN_TYPE the default is the serial-port code itself, so the port
            // opens. Any other stored mode skips opening here.
            openSport();
        }

        heartbeat.start();

        showFragment();

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Reached through each fragment's OnHuanClickListener and passes the fragment's status
     * straight on to SettingDialog.
     */
    public void showSettingDialog(int status) {
        SettingDialog.showF(getSupportFragmentManager(), status);
    }


    public void openSport() {
        SerialportUtils.getInstance().open();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   // 在ui线程执行
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 1:
                //延时后重新绑定串口并打开
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After one second, only a fragment that exists and matches the current
                        // system is given the SerialportUtils instance again, because hidden ones
                        // had it cleared by hideFragments. The port is then reopened.
                        if (mHuanBaFragment != null && SettingUtils.ShootSystemUtil.isHuanBaShootSystem()) {
                            mHuanBaFragment.setSerialportUtils(SerialportUtils.getInstance());
                        }
                        if (mGangBanBaFragment != null && SettingUtils.ShootSystemUtil.isGangBanBaShootSystem()) {
                            mGangBanBaFragment.setSerialportUtils(SerialportUtils.getInstance());
                        }
                        if (mFrisbeeShootFragment != null && SettingUtils.ShootSystemUtil.isFrisbeeShootSystem()) {
                            mFrisbeeShootFragment.setSerialportUtils(SerialportUtils.getInstance());
                        }
                        openSport();
                    }
                }, 1000);
                break;
            case 22://射击系统切换
                // Rebuilds the visible screen from the newly stored system, hiding the old
                // fragment and detaching its serial port.
                showFragment();
                break;
            case 6://串口打开成功
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            // Sent one second after a successful open. Steel-plate and frisbee
                            // both get the ZhanShu command and ring targets get the JingZhun one,
                            // the same choice showFragment makes. The toast below appears at once,
                            // before this command.
                            if (SettingUtils.ShootSystemUtil.isGangBanBaShootSystem()||SettingUtils.ShootSystemUtil.isFrisbeeShootSystem()) {
                                //钢板靶
                                SerialportCommandSendUtil.setZhanShuSystem();
                            }else{
                                //环靶
                                LogManager.e(getClass().getSimpleName(), "串口打开成功222");
                                SerialportCommandSendUtil.setJingZhunSystem();
                            }
                    }
                }, 1000);
                ToastUtil.showShortToastCenter("串口打开成功");
                break;
            case 7://串口打开失败
                ToastUtil.showShortToastCenter("串口打开失败");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects the printer every time the activity returns to the foreground, not only on
        // first start.
        USBUtil.getInstance().PrinterConnect();
    }

    /**
     * 显示Fragment
     */
    private void showFragment() {
        // Hides everything first, then shows or creates only the selected fragment. For example,
        // switching from ring target to frisbee hides the ring fragment and clears its port, then
        // adds the frisbee fragment, gives it the port and sends the ZhanShu command. An index
        // matching no system leaves all fragments hidden.
        int index = SettingUtils.ShootSystemUtil.getShootSystem();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        if (index == ShootSystemTypeEnum.精准射击.getCode()) {//精准射击系统
                if (mHuanBaFragment == null) {
                    mHuanBaFragment = new JingZhunShootFragment();
                    mHuanBaFragment.setOnHuanClickListener(new BaseFragment.OnHuanClickListener() {
                        @Override
                        public void clickSettingDialog(int status) {
                            showSettingDialog(status);
                        }
                    });

                    // Added without a tag; restoreFragments later finds it by its class.
                    transaction.add(R.id.frame_main, mHuanBaFragment);
                } else {
                    transaction.show(mHuanBaFragment);
                }

                // Done on every call, since hideFragments may just have cleared it when this
                // fragment was shown before.
                mHuanBaFragment.setSerialportUtils(SerialportUtils.getInstance());
                SerialportCommandSendUtil.setJingZhunSystem();
        } else if (index == ShootSystemTypeEnum.战术射击.getCode()) {//战术射击系统
                if (mGangBanBaFragment == null) {
                    mGangBanBaFragment = new ZhanShuShootFragment();
                    mGangBanBaFragment.setOnHuanClickListener(new BaseFragment.OnHuanClickListener() {
                        @Override
                        public void clickSettingDialog(int status) {
                            showSettingDialog(status);
                        }
                    });
                    transaction.add(R.id.frame_main, mGangBanBaFragment);
                } else {
                    transaction.show(mGangBanBaFragment);
                }
                mGangBanBaFragment.setSerialportUtils(SerialportUtils.getInstance());
                SerialportCommandSendUtil.setZhanShuSystem();
        } else if (index == ShootSystemTypeEnum.飞碟射击.getCode()) {//飞碟射击系统
                if (mFrisbeeShootFragment == null) {
                    mFrisbeeShootFragment = new FrisbeeShootFragment();
                    mFrisbeeShootFragment.setOnHuanClickListener(new BaseFragment.OnHuanClickListener() {
                        @Override
                        public void clickSettingDialog(int status) {
                            showSettingDialog(status);
                        }
                    });
                    transaction.add(R.id.frame_main, mFrisbeeShootFragment);
                } else {
                    transaction.show(mFrisbeeShootFragment);
                }
                mFrisbeeShootFragment.setSerialportUtils(SerialportUtils.getInstance());
                // Frisbee uses the same ZhanShu command as steel-plate targets.
                SerialportCommandSendUtil.setZhanShuSystem();
        }
        // The transaction is applied later, but the fragment fields are already set, so a repeated
        // call shows the existing fragment instead of adding another.
        transaction.commit();
    }

    private void restoreFragments() {
        // One listener is shared by all restored fragments, so their settings clicks reach this
        // new activity instance.
        BaseFragment.OnHuanClickListener listener = new BaseFragment.OnHuanClickListener() {
            @Override
            public void clickSettingDialog(int status) {
                showSettingDialog(status);
            }
        };
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JingZhunShootFragment) {
                mHuanBaFragment = (JingZhunShootFragment) fragment;
                mHuanBaFragment.setOnHuanClickListener(listener);
            } else if (fragment instanceof ZhanShuShootFragment) {
                mGangBanBaFragment = (ZhanShuShootFragment) fragment;
                mGangBanBaFragment.setOnHuanClickListener(listener);
            } else if (fragment instanceof FrisbeeShootFragment) {
                mFrisbeeShootFragment = (FrisbeeShootFragment) fragment;
                mFrisbeeShootFragment.setOnHuanClickListener(listener);
            }
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already added are hidden. Each hidden one loses its serial port reference
        // so that only the fragment shown next holds it.
        if (mHuanBaFragment != null && mHuanBaFragment.isAdded()) {
            transaction.hide(mHuanBaFragment);
            mHuanBaFragment.setSerialportUtils(null);
        }
        if (mGangBanBaFragment != null && mGangBanBaFragment.isAdded()) {
            transaction.hide(mGangBanBaFragment);
            mGangBanBaFragment.setSerialportUtils(null);
        }
        if (mFrisbeeShootFragment != null && mFrisbeeShootFragment.isAdded()) {
            transaction.hide(mFrisbeeShootFragment);
            mFrisbeeShootFragment.setSerialportUtils(null);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        heartbeat.stop();
        // Cleared after stopping; a new activity instance creates its own heartbeat.
        heartbeat = null;
        LogManager.e(MainActivity.this.getClass().getSimpleName(), "MainActivity onDestroy()");
    }

    /**
     * 退出弹窗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and opens LogoffDialog instead of finishing the activity; other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            new LogoffDialog(this).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

/*
 * Runs one screen that keeps a per-user list of ShootHistory entries and reacts to MessageEvent
 * objects delivered through EventBus on the main thread. The event type code picks the action:
 * gun-number tracking, restarting a round, reopening the serial port, target-number updates,
 * Bluetooth status or a miss. The fields user, list and gun_no_previous are shared by the event
 * handler, the dialogs and the round-restart logic. The adapter wraps the same list, so each
 * change to it is followed by notifyDataSetChanged. onCreate registers with EventBus and onDestroy
 * unregisters and releases the serial port, the timer and both audio threads.
 */
package com.garrato.jzjbfighting.target.sheji;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.FragmentJingzhunShootBinding;
import com.garrato.jzjbfighting.target.adapter.RightSheJiAdapter;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.dialog.AddUserDialog;
import com.garrato.jzjbfighting.target.dialog.BaNoChangeDialog;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.serialport.util.CheckFastDoubleUtil;
import com.garrato.jzjbfighting.target.serialport.util.SerialportCommandSendUtil;
import com.garrato.jzjbfighting.target.thread.MediaPlayerHandlerThread;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.BatteryUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.LogManager;
import com.garrato.jzjbfighting.util.SPUtils;
import com.garrato.jzjbfighting.view.MyTimeUtils;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SheJiActivity extends BaseActivity {
    private FragmentJingzhunShootBinding binding;
    private RightSheJiAdapter rightAdapter;
    /**
     * The same list instance is handed to rightAdapter, so it must be changed in place (clear/add)
     * and never replaced, or the adapter would keep showing the old list.
     */
    private List<ShootHistory> list;
    /**
     * Two player threads let the shot sound and the ring sound, started 200 ms later in playAuto,
     * play without cutting each other off.
     */
    private MediaPlayerHandlerThread playerHandlerThread;
    private MediaPlayerHandlerThread playerHandlerThreadHuan;
    private MyTimeUtils myTimeUtils;
    /**
     * Stays null until setUserInfo gets a non-null User; while null, addShootHistory records
     * nothing and reStartJu skips the game-index step.
     */
    private User user;
    private SettingDialog settingDialog;
    private SerialportUtils serialportUtils;
    private BaNoChangeDialog baNoChangeDialog;
    private String TAG = "SheJiActivity";
    /**
     * Last gun number accepted from a type 2 event. reStartJu resets it to 0, so the next positive
     * gun number counts as fresh.
     */
    private int gun_no_previous;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentJingzhunShootBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Registered before any event can arrive and unregistered in onDestroy; events reach
        // onMessageEvent.
        EventBus.getDefault().register(this);
        playerHandlerThread = new MediaPlayerHandlerThread();
        playerHandlerThreadHuan = new MediaPlayerHandlerThread();
        list = new ArrayList<>();
        rightAdapter = new RightSheJiAdapter(SheJiActivity.this, list, false);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(SheJiActivity.this));
        binding.mRecyclerView.setAdapter(rightAdapter);
        rightAdapter.notifyDataSetChanged();
        binding.tvBaNo.setText("-1");//自动寻靶号
        serialportUtils = new SerialportUtils();
        // The target image is made square with side = screen height minus a dimension resource.
        // For example, a 1080 px screen height and a 200 px difference give an 880 x 880 view; the
        // float result is truncated by the int cast.
        float cha = getResources().getDimension(R.dimen.ba_mian_height_cha);
        int width = (int) (DisplayUtil.getScreenHeight() - cha);
        FrameLayout.LayoutParams paramsTop = new FrameLayout.LayoutParams(width, width);
        binding.ivShejiba.setLayoutParams(paramsTop);
        binding.titleRight.tvBattery.setText("电量:" + BatteryUtils.getBatteryLevel(this) + "%");
        myTimeUtils = new MyTimeUtils(this, binding.tvTime);
        binding.tvBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 500);
            }
        });
        binding.tvBaNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog is built only on the first long press, so the target number it
                // receives is the label text at that moment. Later presses reuse the same dialog.
                if (baNoChangeDialog == null) {
                    baNoChangeDialog = new BaNoChangeDialog(SheJiActivity.this, binding.tvBaNo.getText().toString(), new BaNoChangeDialog.OnClickListener() {
                        @Override
                        public void confirmClick(int type) {
                            changeShi(type, 0);
                        }
                    });
                }
                baNoChangeDialog.show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        // Posting defers the size log until after layout; read directly in onCreate, the width and
        // height would still be 0.
        binding.sheJiView.post(new Runnable() {
            @Override
            public void run() {
                Logger.e("sheJiView宽/高：" + binding.sheJiView.getWidth() + "/" + binding.sheJiView.getHeight());
            }
        });
        // A missing TONG_XUN_TYPE key counts as serial-port mode. Any other stored code shows the
        // Bluetooth label and hides the target number.
        if (SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode()) == ConnectionModes.SERIALPORT.getCode()) {
            openSport();
            binding.tvBlue.setVisibility(View.GONE);
        } else {
            binding.tvBlue.setText("蓝牙未连接");
            binding.tvBaNo.setVisibility(View.GONE);
        }
        // checkUser only prompts when no user id is stored; a stored user is loaded later in
        // onResume.
        checkUser();
        changeName();
    }


    public void changeName() {
        binding.includeRightTop.lyName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AddUserDialog(SheJiActivity.this, binding.includeRightTop.tvName.getText().toString(), new AddUserDialog.OnClickListener() {
                    @Override
                    public void confirmClick(User us) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The displayed index, totals and list are cleared only when a
                                // user was already set and the chosen user has a different id.
                                // Picking the same user keeps the entries.
                                if (user != null && user.getId() != us.getId()) {
                                    binding.includeRightTop.tvCurIndex.setText("");
                                    binding.includeRightTop.tvAllCount.setText("");
                                    binding.includeRightTop.tvCurCount.setText("");
                                    list.clear();
                                    rightAdapter.notifyDataSetChanged();
                                }
                                setUserInfo(us);
                            }
                        });
                    }
                }).show();
                return false;
            }
        });
    }

    public void checkUser() {
        // An id of 0 is the sign that no user has been saved yet.
        long curUserId = SPUtils.getInstance().getLong("USER_ID", 0);
        if (curUserId == 0) {
            AddUserDialog addUserDialog = new AddUserDialog(this, "射手一", new AddUserDialog.OnClickListener() {
                @Override
                public void confirmClick(User us) {
                    setUserInfo(us);
                }
            });
            addUserDialog.show();
        }

    }

    /**
     * Plays the shot sound only when the setting enables it, then plays a second sound 200 ms
     * later on the other thread. An empty huan selects audio_tuoba. Otherwise a raw resource is
     * looked up by name, e.g. "9" becomes "huan_9"; getIdentifier returns 0 when no such resource
     * exists.
     */
    private void playAuto(String huan) {
        //读音
        if (SettingUtils.getShootAudio()) {
            playerHandlerThread.playAudio(R.raw.audio_shoot);
        }
        //普通环
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                int resId;
                if (TextUtils.isEmpty(huan)) {
                    resId = R.raw.audio_tuoba;
                } else {
                    String resName = "huan_" + huan;
                    resId = getResources().getIdentifier(resName, "raw", getPackageName());
                }
                playerHandlerThreadHuan.playAudio(resId);
            }
        }, 200);

    }


    private void reStartJu() {
        // Repeated restarts in quick succession are dropped here, so the lines below may not run
        // for every request.
        if (CheckFastDoubleUtil.getINSTANCE().isFastRestartDoubleClick()) {
            return;
        }
        // Resetting to 0 means any positive gun number in the next type 2 event is accepted
        // without triggering another restart.
        gun_no_previous = 0;
        binding.sheJiView.clear();
        list.clear();
        rightAdapter.notifyDataSetChanged();
        // Skipped until user has been set through setUserInfo. The returned user carries the
        // advanced game index and becomes the current user.
        if (user != null) {
            user = GreenDaoManager.getInstance().addUserGameIndex(user.getId());
            setUserInfo(user);
        }
    }

    /**
     * Returns true only when an entry was appended. It refuses when no user is set or when gunNo
     * equals the newest entry's index. distance is stored as the ring count; the huan argument is
     * not stored.
     */
    private boolean addShootHistory(int gunNo, float distance, int huan, long useTime) {
        if (user == null) {
            return false;
        }
        // Only the last entry is compared, so a gun number is rejected only when it repeats the
        // newest one.
        if(list.size()>0&&list.get(list.size()-1).getIndex()==gunNo){
            return false;
        }
        ShootHistory shootHistory = new ShootHistory();
        shootHistory.setIndex(gunNo);
        shootHistory.setRing_count(distance);
        shootHistory.setTime(useTime);
        shootHistory.setTimestamp(System.currentTimeMillis());
        list.add(shootHistory);
        rightAdapter.notifyDataSetChanged();
        binding.includeRightTop.tvCurIndex.setText(String.valueOf(gunNo));
        binding.includeRightTop.tvCurCount.setText(String.valueOf(distance));
        // The total is recomputed over the whole list on every add. For example, entries 9.5, 0
        // and 10 give 19.5 before formatting.
        double allCount = 0;
        for (int i = 0; i < list.size(); i++) {
            allCount += list.get(i).getRing_count();
        }
        binding.includeRightTop.tvAllCount.setText(FormatNumUtil.formatDotOne(allCount));
        //右上角显示射击次数
        int allShoot = Integer.parseInt(binding.tvShootCountAll.getText().toString());
        binding.tvShootCountAll.setText(String.valueOf(allShoot + 1));
        return true;
    }

    public void changeShi(int shi, int ge) {
    }

    public void changeGe(int ge) {

    }

    private void updateBatteryLevelUI(int batteryLevel) {
        binding.titleRight.tvBattery.setText("电量:" + batteryLevel + "%");
    }

    @Override
    protected void onDestroy() {
        // Tears down what onCreate started: serial port, timer, both player threads and the
        // EventBus registration.
        super.onDestroy();
        serialportUtils.close();
        myTimeUtils.cancel();
        playerHandlerThread.stopPlayback();
        playerHandlerThread.quit();
        playerHandlerThreadHuan.stopPlayback();
        playerHandlerThreadHuan.quit();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is re-read from the database on every resume. A null result from the query is
        // ignored by setUserInfo, so the previous user stays.
        long curUserId = SPUtils.getInstance().getLong("USER_ID", 0);
        if (curUserId > 0) {
            User us = GreenDaoManager.getInstance().queryUserById(curUserId);
            setUserInfo(us);
        }
        //统计射击次数
        long count = GreenDaoManager.getInstance().queryShootHitoryCount();
        binding.tvShootCountAll.setText(String.valueOf(count));
    }

    private void setUserInfo(User user) {
        if (user == null) {
            return;
        }
        this.user = user;
        binding.includeRightTop.tvName.setText(user.getName());
        // The stored game index counts from 0 and is shown from 1, so index 0 displays as "1".
        binding.includeRightTop.tvJuId.setText(String.valueOf(user.getGame_index() + 1L));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(MessageEvent messageEvent) {
        // Types are plain int codes; codes not listed here are ignored.
        switch (messageEvent.getType()) {
            case 2://打一炮
                //上一炮和当前哦炮枪号相等，则认为非单点命中，不记录
                if(gun_no_previous==messageEvent.getGun_no()){
                    return;
                }
                //枪号变小，说明已重新开局
                if(gun_no_previous>messageEvent.getGun_no()){
                    reStartJu();
                }
                gun_no_previous=messageEvent.getGun_no();
                break;
            // Shows the target-number label reset to "-1", closes the port, and 1 second later
            // opens a new SerialportUtils instance.
            case 1://重新打开串口
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvBlue.setVisibility(View.GONE);
                        binding.tvBaNo.setVisibility(View.VISIBLE);
                        binding.tvBaNo.setText("-1");
                    }
                });
                serialportUtils.close();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        serialportUtils = new SerialportUtils();
                        openSport();
                    }
                }, 1000);
                break;
            case 6://串口打开成功
                //寻靶号
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SerialportCommandSendUtil.searchBaNo();
                    }
                }, 1500);
                ToastUtil.showShortToastCenter("串口打开成功");
                break;
            case 7://串口打开失败
                ToastUtil.showShortToastCenter("串口打开失败");
                break;
            case 20://蓝牙状态
                // Status is applied only when the stored mode is Bluetooth. Because a missing key
                // defaults to serial port, the status is ignored until the mode is saved.
                if (SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode()) == ConnectionModes.BLUE.getCode()) {
                    //通讯方式为蓝牙
                    binding.tvBlue.setText(messageEvent.getBlueStatus());
                    binding.tvBlue.setVisibility(View.VISIBLE);
                    binding.tvBaNo.setVisibility(View.GONE);
                    LogManager.e("EVENT_TYPE_BLUE_STATUS", "蓝牙状态：" + messageEvent.getBlueStatus());
                }
                break;
            case 3://脱靶
                tuoBa(messageEvent.getGun_no(), messageEvent.getUseTime());
                break;
            case 5://靶号寻找中
                // While the change dialog is open, only the number typed into it is accepted,
                // which then updates the label and closes the dialog. Any other number shows a
                // failure toast and leaves the label unchanged.
                int baNo = messageEvent.getBaNo();
                if (baNoChangeDialog != null && baNoChangeDialog.isShowing()) {
                    Log.i("findBaNo", "baNo:" + baNo + "；baNoChangeDialog.getValue()：" + baNoChangeDialog.getValue());
                    if (String.valueOf(baNo).equals(baNoChangeDialog.getValue())) {//如果找到要找的那个靶
                        Log.e("111111111", "靶号4：" + baNo);
                        binding.tvBaNo.setText(String.valueOf(baNo));
                        baNoChangeDialog.dismiss();
                    } else {
                        ToastUtil.showShortToastCenter("靶号修改失败");
                    }
                } else {//无论是否输入要找的，只要找到靶都显示
                    Log.e("111111111", "靶号5：" + baNo);
                    binding.tvBaNo.setText(String.valueOf(baNo));
                }
                break;
            case 4://重新开局
                reStartJu();
                break;
        }
    }

    /**
     * The empty string selects the miss sound in playAuto. The entry is stored with a ring count
     * of 0, so it adds to the shot count but not to the total. The sound plays even when
     * addShootHistory rejects the entry.
     */
    private void tuoBa(int gun_no, long useTimne) {
        playAuto("");
        addShootHistory(gun_no, 0, -1, useTimne);
    }


    public void openSport() {}

}

/*
 * Drives a shooting screen for one shooter, backed by a ShootHistory list that RightSheJiAdapter
 * shows and that the shot and restart methods read and clear. onCreate builds the views, registers
 * with EventBus and asks for a shooter when none is stored; onResume reloads that shooter and the
 * total shot count from the database each time the screen returns. setUserInfo is where the user
 * field and the name and round labels are set, so every path that picks a shooter goes through it.
 * onDestroy releases the player, dialog, timer and EventBus registration set up earlier.
 */
package com.garrato.jzjbfighting.target.sheji;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.SPUtils;
import com.garrato.jzjbfighting.view.MyTimeUtils;
import com.kongqw.serialportlibrary.SerialPortManager;
import com.kongqw.serialportlibrary.listener.OnOpenSerialPortListener;
import com.kongqw.serialportlibrary.listener.OnSerialPortDataListener;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SheJiActivity2 extends BaseActivity {

    private BaNoChangeDialog baNoChangeDialog;
    private SettingDialog settingDialog;
    private MediaPlayer mediaPlayer;
    private SerialportUtils serialportUtils;
    private FragmentJingzhunShootBinding binding;
    private String TAG = "SheJiActivity";
    private RightSheJiAdapter rightAdapter;
    private MyTimeUtils myTimeUtils;
    private User user;
    /**
     * The same instance is handed to the adapter, so clearing it and calling notifyDataSetChanged
     * empties the on-screen list without building a new adapter; addShootHistory also sums its
     * ring counts.
     */
    private List<ShootHistory> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentJingzhunShootBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);

        list = new ArrayList<>();
        rightAdapter = new RightSheJiAdapter(this, list, false);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.mRecyclerView.setAdapter(rightAdapter);
        rightAdapter.notifyDataSetChanged();
        serialportUtils = new SerialportUtils();
        // The target image side is the screen height less 250dp in pixels, used for both width and
        // height so it stays square; if dip2px(250) gave 500 on a 1080-pixel-high screen, the
        // image would be 580 by 580.
        float h = DisplayUtil.getScreenHeight() - DisplayUtil.dip2px(250);
        binding.ivShejiba.setLayoutParams(new FrameLayout.LayoutParams((int) h, (int) h));
        myTimeUtils = new MyTimeUtils(this, binding.tvTime);
        binding.tvBaNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long click unconsumed, so Android may still deliver a
                // normal click to the same view.
                baNoChangeDialog.show();
                return false;
            }
        });
        // post defers the size log until after layout, when the view's width and height are
        // measured rather than zero.
        binding.sheJiView.post(new Runnable() {
            @Override
            public void run() {
                Logger.e("sheJiView宽/高：" + binding.sheJiView.getWidth() + "/" + binding.sheJiView.getHeight());
            }
        });

        checkUser();
        changeName();
    }

    public void changeName() {
        // A long press on the name area opens AddUserDialog prefilled with the name currently
        // shown.
        binding.includeRightTop.lyName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AddUserDialog(SheJiActivity2.this, binding.includeRightTop.tvName.getText().toString(), new AddUserDialog.OnClickListener() {
                    @Override
                    public void confirmClick(User user) {
                        // Moves the update onto the main thread in case the dialog reports from
                        // another thread; on the main thread it runs at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The score labels and shot list are wiped only when a shooter was
                                // already shown and the confirmed one has a different id; picking
                                // the same shooter, or the first one, keeps the current shots.
                                if (SheJiActivity2.this.user != null && !(SheJiActivity2.this.user.getId() == user.getId())) {
                                    binding.includeRightTop.tvCurIndex.setText("");
                                    binding.includeRightTop.tvAllCount.setText("");
                                    binding.includeRightTop.tvCurCount.setText("");
                                    list.clear();
                                    rightAdapter.notifyDataSetChanged();
                                }
                                setUserInfo(user);
                            }
                        });
                    }
                }).show();
                return false;
            }
        });
    }

    public void checkUser() {
        // A stored id of 0, the default when nothing is saved, means no shooter has been chosen
        // yet.
        long user_id = SPUtils.getInstance().getLong("USER_ID", 0);
        if (user_id == 0) {
            new AddUserDialog(this, "射手一", new AddUserDialog.OnClickListener() {
                @Override
                public void confirmClick(User user) {
                    setUserInfo(user);
                }
            }).show();
        }
    }

    public void openSport2() {
        SerialPortManager licenceManager = new SerialPortManager();
        licenceManager.setOnOpenSerialPortListener(new OnOpenSerialPortListener() {
                    @Override
                    public void onSuccess(File device) {

                    }

                    @Override
                    public void onFail(File device, OnOpenSerialPortListener.Status status) {

                    }
                })
                .setOnSerialPortManagerListener(new OnSerialPortDataListener() {
                    @Override
                    public void onDataReceived(byte[] bytes) {
                        // Only 12-byte frames are handled; frames of any other length are ignored
                        // entirely.
                        if (bytes.length == 12) {
                            byte b5 = bytes[5];
                            byte b10 = bytes[10];
                            Log.i(TAG, "onDataReceived [ byte[] ]: b5:" + b5 + "/ b10:" + b10);
                            if (b5 == 1) {
                                FormatNumUtil.HexToDecimal("5E");
                            }
                            byte[] finalBytes = bytes;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    FormatNumUtil.byteArrayToHexString(finalBytes);
                                }
                            });
                        }
                    }

                    @Override
                    public void onDataSent(byte[] bytes) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                })
                .openSerialPort(new File("/dev/ttyS3"), 115200);
    }


    public void changeShi(int shi, int ge) {
    }

    public void changeGe(int ge) {

    }


    private void playAuto() {
        //提示音
        long delayMillis = 200;
        if (SettingUtils.getShootAudio()) {
            delayMillis = 1000;
            mediaPlayer = MediaPlayer.create(this, R.raw.audio_shoot);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A local player, separate from the mediaPlayer field that onDestroy releases.
                MediaPlayer mediaPlayer = MediaPlayer.create(SheJiActivity2.this, R.raw.huan_098);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
            }
        }, delayMillis);
    }

    private void reStartJu() {
        // A second restart arriving too soon after the last one is dropped.
        if (CheckFastDoubleUtil.getINSTANCE().isFastRestartDoubleClick()) {//防止快速打击
            return;
        }
        binding.sheJiView.clear();
        list.clear();
        rightAdapter.notifyDataSetChanged();
        // Needs a current user, since its id is read directly; the returned User replaces the
        // field and setUserInfo refreshes the round label.
        user = GreenDaoManager.getInstance().addUserGameIndex(SheJiActivity2.this.user.getId());
        setUserInfo(user);
    }

    private void addShootHistory(int num, float ring_count, int shoot_count, long live_id) {
        // With no shooter selected, no shot is recorded.
        if(user == null){
            return;
        }
        // If the newest entry already has this shot index the call is ignored: with index 5 last,
        // a second report for shot 5 is dropped, but shot 6 goes through.
        if (list.size() > 0 && list.get(list.size() - 1).getIndex() == num) {//防止同样一发射击 位置变后 生成二条射击记录
            return;
        }
        rightAdapter.notifyDataSetChanged();
        binding.includeRightTop.tvCurIndex.setText(String.valueOf(num));
        binding.includeRightTop.tvCurCount.setText(String.valueOf(ring_count));
        // The total is summed over every entry in the list, so entries of 9.5 and 10.2 display
        // 19.7 through formatDotOne.
        double all_ring_count = 0;
        for (int i = 0; i < list.size(); i++) {
            all_ring_count += list.get(i).getRing_count();
        }
        binding.includeRightTop.tvAllCount.setText(FormatNumUtil.formatDotOne(all_ring_count));

        // The running count is parsed back from the label that onResume fills from the database,
        // so the label must hold a plain integer or parseInt throws NumberFormatException.
        int shoot_count_all = Integer.parseInt(binding.tvShootCountAll.getText().toString());
        binding.tvShootCountAll.setText(String.valueOf(shoot_count_all + 1));
    }


    private void updateBatteryLevelUI(int electricity) {
        binding.titleRight.tvBattery.setText("电量:" + electricity + "%");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order mirrors setup: serial port, sound, dialog, timer, then the EventBus
        // registration made in onCreate.
        serialportUtils.close();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (settingDialog != null) {
            settingDialog.dismiss();
            settingDialog = null;
        }
        myTimeUtils.cancel();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the shooter each time the screen comes back to the foreground,
        // not only on first creation.
        long user_id = SPUtils.getInstance().getLong("USER_ID", 0);
        if (user_id > 0) {
            User user = GreenDaoManager.getInstance().queryUserById(user_id);
            setUserInfo(user);
        }
        // The total label comes from the database count, not from the in-memory list.
        long shoot_count = GreenDaoManager.getInstance().queryShootHitoryCount();
        binding.tvShootCountAll.setText(String.valueOf(shoot_count));
    }

    private void setUserInfo(User user) {
        // A null user is ignored, so callers can pass a database lookup result straight in.
        if(user==null){
            return;
        }
        SheJiActivity2.this.user = user;
        binding.includeRightTop.tvName.setText(user.getName());
        // The round is shown as game_index plus one, so a stored 0 displays as 1.
        binding.includeRightTop.tvJuId.setText(String.valueOf(user.getGame_index() + 1L));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type 1 dismisses the settings dialog if one exists; the field is not cleared here,
        // unlike in onDestroy.
        if (event.getType() == 1) {
            if (settingDialog != null) {
                settingDialog.dismiss();
            }
        }
    }
}

/*
 * Runs the frisbee shooting screen: a FrisbeeTargetFragment on the left handles targets, and a
 * list on the right records each hit with a running score. Device messages arrive either through
 * the serial port, where setSerialportUtils registers a FrisbeeSerialPortDataDocThread with the
 * SerialportUtils singleton, or over Bluetooth, where onDataReceived feeds raw bytes to a decoder
 * started in init. The decoder's callbacks send hits, launches and power-on reports to the target
 * fragment. The target fragment reports results back through ResultListener to fill the list.
 * Battery level is saved in SPUtils and posted as EventBus type 21, which this fragment also
 * receives to refresh its label.
 */
package com.garrato.jzjbfighting.target.shootsystem.frisbee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.blue.BluetoothManager;
import com.garrato.jzjbfighting.common.BaseFragment;
import com.garrato.jzjbfighting.common.QrScanActivity;
import com.garrato.jzjbfighting.databinding.FragmentFrisbeeShootBinding;
import com.garrato.jzjbfighting.target.adapter.FrisbeeRightAdapter;
import com.garrato.jzjbfighting.target.bean.AppDataInfo;
import com.garrato.jzjbfighting.target.bean.FrisbeeBallBean;
import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootHistory;
import com.garrato.jzjbfighting.target.dialog.LogoffDialog;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.print.MyPrintUtil;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.serialport.thread.FrisbeeSerialPortDataDocThread;
import com.garrato.jzjbfighting.target.serialport.util.SerialportCommandSendUtil;
import com.garrato.jzjbfighting.target.shootsystem.frisbee.history.FrisbeeGameHistoryActivity;
import com.garrato.jzjbfighting.target.thread.AsyncExecutor;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.LogManager;
import com.garrato.jzjbfighting.util.SPUtils;
import com.garrato.jzjbfighting.util.per.CameraPermissionHelper;
import com.garrato.jzjbfighting.view.MyTimeUtils;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.clj.fastble.data.BleDevice;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrisbeeShootFragment extends BaseFragment implements BluetoothManager.BluetoothStateListener, BluetoothManager.DataListener {
    private String TAG = "FrisbeeShootFragment";
    private FragmentFrisbeeShootBinding binding;
    private FrisbeeRightAdapter mFrisbeeRightAdapter;
    /**
     * Rows of the right-hand list. updateRightList appends to it, while reset and nextGame clear
     * it in place.
     */
    private List<FrisbeeShootHistory> list;
    private MyTimeUtils myTimeUtils;
    private FrisbeeTargetFragment mTargetFragment;

    private SerialportUtils serialportUtils;
    /**
     * Decoder for incoming device bytes, replaced by setSerialportUtils. While it is null,
     * onDataReceived drops Bluetooth data.
     */
    private FrisbeeSerialPortDataDocThread mFrisbeeSerialPortDataDocThread;
    private BluetoothManager bluetoothManager;
    private ActivityResultLauncher<ScanOptions> barcodeLauncher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFrisbeeShootBinding.inflate(inflater, container, false);
        // Paired with the unregister in onDestroy, so type 21 battery events reach this fragment
        // for its whole view lifetime, paused or not.
        EventBus.getDefault().register(this);// 注册

        // init runs first because it builds the list, the target fragment and, in Bluetooth mode,
        // the decoder that onDataReceived feeds.
        init();
        blueInit();
        return binding.getRoot();
    }

    private void blueInit() {
        bluetoothManager = BluetoothManager.getInstance();
        // The connection mode defaults to Bluetooth when none was saved. Only in that mode is the
        // cached device reconnected, though the state listener is added in every mode.
        int type = SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.BLUE.getCode());
        if (ConnectionModes.BLUE.getCode() == type) {
            bluetoothManager.connectCacheBlue();
        }
        bluetoothManager.addListener(this);

        if (AppCtxUtils.isTV()) {
            binding.titleRight.flScan.setVisibility(View.GONE);
        } else {
            // The launcher is registered here in onCreateView, before the fragment is started, as
            // the Activity Result API requires. On TV the scan button is hidden and no launcher is
            // created.
            barcodeLauncher = registerForActivityResult(new ScanContract(), result -> result.getContents());
            binding.titleRight.flScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPre();
                }
            });
        }
    }


    private void requestCameraPre() {
        // Scans at once when camera permission is held. Otherwise it shows the explanation dialog
        // and scans only from onAllGranted, while denial or an error leaves the screen unchanged.
        if (CameraPermissionHelper.isCameraPermissionFullyGranted(getActivity())) {
            startScan();
        } else {
            // 显示权限说明弹窗
            CameraPermissionHelper.showPermissionDialog(getActivity(), new CameraPermissionHelper.PermissionCallback() {
                @Override
                public void onAllGranted() {
                    // 权限已授予，执行相关操作
                    startScan();
                }

                @Override
                public void onDenied() {
                }

                @Override
                public void onPermanentlyDenied() {
                }

                @Override
                public void onError(Throwable e) {
                }
            }, true);
        }

    }

    public void startScan() {
        ScanOptions options = new ScanOptions();
        options.setPrompt("请对准二维码扫描");
        options.setBeepEnabled(true);
        options.setOrientationLocked(true);
        options.setCaptureActivity(QrScanActivity.class);
        // barcodeLauncher is only set on non-TV devices, where the scan button that leads here is
        // visible.
        barcodeLauncher.launch(options);
    }


    /**
     * Clears the hit rows and refreshes the whole list; the score text in tvCount is left as it
     * is.
     */
    private void reset() {
        //全清
        if (mFrisbeeRightAdapter != null && list != null) {
            list.clear();
            mFrisbeeRightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hooks the screen to a serial port. It clears the right list and the target fragment,
     * releases any previous decoder, and then, for a non-null argument, builds a new decoder and
     * registers it with the SerialportUtils singleton. Passing null leaves no decoder, so later
     * Bluetooth bytes are dropped too.
     */
    public void setSerialportUtils(SerialportUtils serialportUtils) {
        this.serialportUtils = serialportUtils;

        if (mTargetFragment != null) {
            //全清
            reset();
            mTargetFragment.reset();
        }
        if (mFrisbeeSerialPortDataDocThread != null) {
            mFrisbeeSerialPortDataDocThread.release();
            mFrisbeeSerialPortDataDocThread = null;
        }

        if (serialportUtils != null) {
            createDataDoc();
            SerialportUtils.getInstance().setDataDoc(mFrisbeeSerialPortDataDocThread);
        }
    }

    private void createDataDoc() {

        // Builds a fresh decoder whose callbacks forward to this fragment. The caller decides
        // whether to start it for Bluetooth or register it with SerialportUtils for the serial
        // port.
        mFrisbeeSerialPortDataDocThread = new FrisbeeSerialPortDataDocThread() {
            @Override
            public void hitAction(int baNo, String mId) {
                hitActionDoc(baNo, mId);
            }

            @Override
            public void launch(String msg) {
                launchDoc(msg);
            }

            @Override
            public void powerOn(int baNo, String code, String name) {
                powerOnDoc(baNo, code, name);
            }

            @Override
            public void systemChangeSuccess() {
                // Re-sends the device number that deviceSet saved under ZHANSHU_DEVICE_NO once the
                // system switch is confirmed.
                SerialportCommandSendUtil.setZhanShuDevice(SPUtils.getInstance().getInt("ZHANSHU_DEVICE_NO"));
            }

            @Override
            public void deviceSet(int baNo, int status) {
                LogManager.e(TAG, "设置转接板设备号命令应答：baNo/status:" + baNo + "/" + status);


                // Skipped when the fragment has no activity, since the UI-thread hop needs one.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SPUtils.getInstance().put("ZHANSHU_DEVICE_NO", baNo);
                        AppDataInfo.getInstance().setZhanShuBaNo(baNo);
                        // The version and battery query runs on AsyncExecutor: it is sent after 2
                        // s and again 3 s later, so the waits never block the UI thread.
                        AsyncExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    Thread.sleep(2000);
                                    SerialportCommandSendUtil.zhanShuSearchVersionBattery(baNo); //查询版本号、电量
                                    Thread.sleep(3000);
                                    SerialportCommandSendUtil.zhanShuSearchVersionBattery(baNo); //查询版本号、电量
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });
            }


            @Override
            public void versionBattery(int baNo, int softA, int softB, int softC, int hardA, int hardB, int battery) {
                LogManager.i(TAG, "versionBattery应答：" + softA + "." + softB + "." + softC + ";硬件：" + hardA + "." + hardB + ";电量：" + battery);

                // Example: software 1, 2, 3 and hardware 4, 5 give "软件版本：1.2.3   硬件版本：4.5".
                // Battery is kept apart under BATTERY.
                StringBuilder sb = new StringBuilder();
                sb.append("软件版本：").append(softA).append(".").append(softB).append(".").append(softC);
                sb.append("   ").append("硬件版本：").append(hardA).append(".").append(hardB);

                SPUtils.getInstance().put("VERSION_INFO", sb.toString());

                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.titleRight.tvBattery.setText("电量:" + battery + "%");
                        // Saved so that onResume can show the latest level after the screen
                        // returns.
                        SPUtils.getInstance().put("BATTERY", battery);

                        // Type 21 goes to every EventBus subscriber, including this fragment's
                        // onMessageEvent, which sets the same label again.
                        MessageEvent messageEvent = new MessageEvent(21);
                        messageEvent.setBattery(battery);
                        EventBus.getDefault().post(messageEvent);
                    }
                });

            }
        };


    }

    private void hitActionDoc(int baNo, String mId) {
        mTargetFragment.hitAction(baNo, mId);
    }

    private void launchDoc(String msg) {
        mTargetFragment.launchDoc(msg);
    }

    private void powerOnDoc(int baNo, String code, String name) {
        Log.e(TAG, "上电：" + baNo);
        // The arguments are rearranged: name is parsed as the first int argument, so a non-numeric
        // name throws NumberFormatException, and baNo goes third as a string.
        mTargetFragment.powerOnDoc(Integer.parseInt(name), code, String.valueOf(baNo));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bluetooth data is decoded only between start and stop.
        bluetoothManager.addDataListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        bluetoothManager.removeDataListener(this);
    }

    void init() {
        // The battery label and print button are shown only in serial-port mode.
        if (!AppCtxUtils.isChuanKou()) {
            binding.titleRight.tvBattery.setVisibility(View.GONE);
            binding.btnPrint.setVisibility(View.GONE);
        }

        binding.titleRight.tvSystemTitle.setText(SettingUtils.ShootSystemUtil.getSystemTitle(ShootSystemTypeEnum.飞碟射击.getLabel()));
        list = new ArrayList<>();
        mFrisbeeRightAdapter = new FrisbeeRightAdapter(getActivity(), list);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.mRecyclerView.setAdapter(mFrisbeeRightAdapter);
        createTargetFragment();
        // The timer writes to tvTime and is cancelled in onDestroy.
        myTimeUtils = new MyTimeUtils(getActivity(), binding.tvTime);

        binding.titleRight.flOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LogoffDialog(getActivity()).show();
            }
        });

        binding.titleRight.flSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingDialog.showF(getParentFragmentManager(), 0);
            }
        });

        binding.titleRight.flHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FrisbeeGameHistoryActivity.class);
                startActivity(intent);
            }
        });

        //打印
        binding.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Printing is refused with a toast when the USB printer reports no paper.
                // Otherwise the game index, start time and player map are read from the target
                // fragment.
                if (!USBUtil.getInstance().isPaperstate) {
                    ToastUtil.showShortToastCenter(R.string.printer_does_not_have_paper);
                    return;
                }
                MyPrintUtil myPrintUtil = new MyPrintUtil();
                myPrintUtil.frisbeePrint(mTargetFragment.game_index, mTargetFragment.startTime, mTargetFragment.getUserMap());
            }
        });


        binding.titleRight.flBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingDialog.showF(getParentFragmentManager(), 1);
            }
        });


        binding.titleRight.flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Disable RecyclerView focus initially
        binding.mRecyclerView.setFocusable(mFrisbeeRightAdapter.getItemCount() > 0);
        binding.mRecyclerView.setFocusableInTouchMode(mFrisbeeRightAdapter.getItemCount() > 0);
        // Listen for adapter changes to update RecyclerView focus
        mFrisbeeRightAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                binding.mRecyclerView.setFocusable(mFrisbeeRightAdapter.getItemCount() > 0);
                binding.mRecyclerView.setFocusableInTouchMode(mFrisbeeRightAdapter.getItemCount() > 0);
            }
        });


        // In Bluetooth mode the decoder is created and started here, because bytes arrive through
        // onDataReceived rather than through SerialportUtils.
        int type = SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.BLUE.getCode());
        if (type == ConnectionModes.BLUE.getCode()) {
            createDataDoc();
            mFrisbeeSerialPortDataDocThread.startMy();
        }

    }


    /**
     * 创建目标
     */
    private void createTargetFragment() {
        mTargetFragment = new FrisbeeTargetFragment();
        // The target fragment is added to the activity's fragment manager rather than the child
        // manager. It is committed allowing state loss, so the commit does not throw after the
        // activity's state has been saved.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_firsbee_left, mTargetFragment);
        fragmentTransaction.commitAllowingStateLoss();

        mTargetFragment.setResultListener(new FrisbeeTargetFragment.ResultListener() {
            @Override
            public void hitResult(FrisbeeBallBean ballBean, long time, FrisbeeGunUserBean far) {
                updateRightList(ballBean, time, far);
            }

            @Override
            public void nextGame() {
                // Resetting tvCount to "0" restarts the running total, which countShow reads back.
                list.clear();
                mFrisbeeRightAdapter.notifyDataSetChanged();
                binding.tvCount.setText("0");
            }
        });
    }

    /**
     * 目标命中结果,刷新
     *
     * @param ballBean
     * @param time
     * @param far
     */
    private void updateRightList(FrisbeeBallBean ballBean, long time, FrisbeeGunUserBean far) {
        LogManager.e(TAG, "---------刷新-----");
        FrisbeeShootHistory tmp_his = new FrisbeeShootHistory();
        tmp_his.setTime(time);
        tmp_his.setFrisbee_num(ballBean.getSn());
        tmp_his.setFrisbee_battry(ballBean.getBattry());
        // Without a player, the row keeps score 0 and "--" placeholders, so the total does not
        // change.
        if (far != null) {
            tmp_his.setScore(far.getScore());
            tmp_his.setUser_name(far.getUserName());
            tmp_his.setUser_code(far.getUserNum());
        } else {
            tmp_his.setScore(0);
            tmp_his.setUser_code("--");
            tmp_his.setUser_name("--");
        }


        list.add(tmp_his);
        // Announced as one insert at the last index, then scrolled to so the newest hit stays in
        // view.
        mFrisbeeRightAdapter.notifyItemInserted(list.size() - 1);

        binding.mRecyclerView.smoothScrollToPosition(list.size() - 1);

        //计分
        countShow(tmp_his.getScore());
    }


    /**
     * The total lives only in tvCount's text. For example, "12" plus a score of 3 shows "15", and
     * empty text takes the score alone. Non-numeric text would make parseInt throw.
     */
    private void countShow(int score) {
        String str = binding.tvCount.getText().toString();
        int tmp_count = score;
        if (!TextUtils.isEmpty(str)) {
            tmp_count = score + Integer.parseInt(str);
        }
        binding.tvCount.setText(String.valueOf(tmp_count));
    }

    /**
     * 无线电量UI显示
     *
     * @param battery
     */
    private void updateBatteryLevelUI(int battery) {
        binding.titleRight.tvBattery.setText("电量:" + battery + "%");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled, the decoder's loop stopped and both Bluetooth listeners are
        // removed, so no callback reaches the destroyed view.
        myTimeUtils.cancel();
        if (mFrisbeeSerialPortDataDocThread != null) {
            mFrisbeeSerialPortDataDocThread.release();
        }
        EventBus.getDefault().unregister(this);// 解除注册，避免内存泄漏
        bluetoothManager.removeListener(this);
        bluetoothManager.removeDataListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shows the level that versionBattery saved, or 0 if none has been stored yet.
        int battery = SPUtils.getInstance().getInt("BATTERY", 0);
        updateBatteryLevelUI(battery);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only type 21 is handled; other event types are ignored here.
        if (event.getType() == 21) {//电量
            updateBatteryLevelUI(event.getBattery());
        }
    }

    @Override
    public void onBluetoothStateChanged(boolean isConnected, BleDevice bleDevice) {
        // The Bluetooth icon's selected state mirrors the connection.
        binding.titleRight.ivBlue.setSelected(isConnected);
    }

    @Override
    public void onDataReceived(byte[] data) {
        // Bytes are dropped until a decoder exists, e.g. in serial mode before setSerialportUtils
        // has run, or after it was given null.
        if (mFrisbeeSerialPortDataDocThread == null) {
            return;
        }
        mFrisbeeSerialPortDataDocThread.dataReceive(data, true);
    }
}

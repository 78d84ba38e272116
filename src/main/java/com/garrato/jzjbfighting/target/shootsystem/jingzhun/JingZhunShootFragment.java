/*
 * Runs a precision-shooting screen. Shot packets arrive from USB serial or Bluetooth and go to a
 * SafeSerialPortDataDocThread built around this fragment. shootDoc and tuoBa turn each shot into a
 * target mark, a trajectory point, ring sounds and a ShootHistory row appended to list. The
 * TrajectoryView callback then scores the shot's movement with fenxi and hands the result to
 * inertData, which saves the shot and the round totals off the UI thread and can upload them.
 * State shared across threads is list, user and startTime; list is locked with synchronized (list)
 * where it is cleared, appended or summed. Setup must run in order: binding before init, EventBus
 * registration in onCreateView undone in onDestroy, and the Bluetooth data listener added in
 * onResume and removed in onPause.
 */
package com.garrato.jzjbfighting.target.shootsystem.jingzhun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenmerel.uartlib.callback.IUsbStateChange;

import com.garrato.jzjbfighting.Injection;
import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.blue.BluetoothManager;
import com.garrato.jzjbfighting.common.BaseFragment;
import com.garrato.jzjbfighting.common.QrScanActivity;
import com.garrato.jzjbfighting.data.base.BaseResponse;
import com.garrato.jzjbfighting.data.bean.StudentBean;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.FragmentJingzhunShootBinding;
import com.garrato.jzjbfighting.target.adapter.RightSheJiAdapter;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.dialog.AddUserDialog;
import com.garrato.jzjbfighting.target.dialog.BaNoChangeDialog;
import com.garrato.jzjbfighting.target.dialog.LogoffDialog;
import com.garrato.jzjbfighting.target.dialog.OkCancelDialog;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.event.bean.BlueConnectStatusBean;
import com.garrato.jzjbfighting.target.print.MyPrintUtil;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.target.print.view.PrintView;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.serialport.thread.safeserial.SafeSerialPortDataDocThread;
import com.garrato.jzjbfighting.target.serialport.util.CheckFastDoubleUtil;
import com.garrato.jzjbfighting.target.serialport.util.CommandConstant;
import com.garrato.jzjbfighting.target.serialport.util.SerialportCommandSendUtil;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.history.JingZhunGameHistoryActivity;
import com.garrato.jzjbfighting.target.thread.AsyncExecutor;
import com.garrato.jzjbfighting.target.thread.SoundPoolHandlerThread;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.target.util.UpdateShootDataUtil;
import com.garrato.jzjbfighting.target.view.MPAndroidChartUtil;
import com.garrato.jzjbfighting.target.view.TrajectoryView;
import com.garrato.jzjbfighting.type.BlueConnectionStatus;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.ConfigUtil;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.GsonUtil;
import com.garrato.jzjbfighting.util.ImageUtils;
import com.garrato.jzjbfighting.util.LogManager;
import com.garrato.jzjbfighting.util.SPUtils;
import com.garrato.jzjbfighting.util.UsbOperationsManager;
import com.garrato.jzjbfighting.util.UsbOperationsScanManager;
import com.garrato.jzjbfighting.util.per.CameraPermissionHelper;
import com.garrato.jzjbfighting.util.per.util.PermissionSettingsUtils;
import com.garrato.jzjbfighting.view.MyTimeUtils;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 精准射击
 */
public class JingZhunShootFragment extends BaseFragment implements BluetoothManager.DataListener, BluetoothManager.BluetoothStateListener {
    public final String TAG = "HuanBaFragment";
    public FragmentJingzhunShootBinding binding;
    private UsbOperationsScanManager usbOperationsScanManager;
    private UsbOperationsManager usbOperationsManager;
    private SafeSerialPortDataDocThread mSerialPortDataDocThread;//安全串口数据处理线程
    public AtomicLong pre_shoot_time;//上一发的子弹射击时间
    private SoundPoolHandlerThread mSoundPoolHandlerThreadShoot;//子弹射击音频播放线程
    private String gun_no;
    /**
     * Current shooter. It is null until setUserInfo gets a non-null user, and while it is null
     * addShootHistory and the database insert in inertData skip the shot.
     */
    private User user;
    /**
     * Wall-clock time of the round's first recorded shot, set by addShootHistory only while it is
     * 0 and reset to 0 by reStartJu; it is passed to print as the time of the round.
     */
    public long startTime = 0;
    public BaNoChangeDialog baNoChangeDialog;
    /**
     * Shots of the current round in firing order; TrajectoryView indexes into it by position, so
     * entries are only appended or cleared, never reordered.
     */
    public List<ShootHistory> list;
    private RightSheJiAdapter rightAdapter;
    /**
     * One background looper created when the class loads and shared by every instance of the
     * fragment.
     */
    private static Handler dbHandler;//数据处理子线程
    private MyTimeUtils myTimeUtils;//系统时间工具类
    /**
     * Refreshed from SettingUtils in onResume, reStartJu and each inertData run, and read in
     * inertData to decide whether to upload.
     */
    private boolean isUpdateShootData = false;//是否上传扫描数据
    private ActivityResultLauncher<ScanOptions> barcodeLauncher;//扫码
    private boolean isTrPlaying = false;//轨迹是否在播放中
    private boolean isClickPlay = false;//是否手动点击了播放
    /**
     * Pool behind the onResume database reads; onDestroy stops it with shutdownNow.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(50);
    private SoundPoolHandlerThread mSoundPoolHandlerThreadHuan;
    /**
     * Gate against overlapping student lookups: set when a scanned code is sent and cleared in
     * both the success and the error consumer, so codes arriving in between are dropped.
     */
    private boolean isSearch = false;//查询学生数据
    /**
     * Set while a scroll is posted and not yet run, so several inserts before the next frame
     * produce one scroll.
     */
    private boolean isScrolling = false;
    private ImageUtils mImageUtils;
    private BluetoothManager bluetoothManager;


    static {
        // The thread is started before its looper is read; getLooper waits for the started thread
        // to have a looper.
        HandlerThread handlerThread = new HandlerThread("DB_INSERT_THREAD");
        handlerThread.start();
        dbHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Swaps the packet thread. The old one is always released first; a new one is built and
     * registered with the shared SerialportUtils instance only when the argument is non-null, and
     * the argument itself is not used beyond that check. The target-number label goes back to the
     * "-1" placeholder.
     */
    public void setSerialportUtils(SerialportUtils serialportUtils) {
        if (mSerialPortDataDocThread != null) {
            mSerialPortDataDocThread.release();
            mSerialPortDataDocThread = null;
        }

        if (serialportUtils != null) {
            if (null != binding && binding.tvBaNo != null) {
                binding.tvBaNo.setText("-1");
            }
            createDataDoc();
            SerialportUtils.getInstance().setDataDoc(mSerialPortDataDocThread);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before init and every listener below, which all read it.
        binding = FragmentJingzhunShootBinding.inflate(inflater, container, false);
        USBUtil.getInstance().init(getActivity());
        mImageUtils = new ImageUtils();
        pre_shoot_time = new AtomicLong();
        usbOperationsManager = UsbOperationsManager.getInstance();
        usbOperationsScanManager = UsbOperationsScanManager.getInstance();
        // Paired with unregister in onDestroy; onMessageEvent receives events only between the
        // two.
        EventBus.getDefault().register(this);
        bluetoothManager = BluetoothManager.getInstance();
        init();
        // With no stored value this method, like init and the type-20 event, defaults to serial
        // port, so no Bluetooth connection is attempted.
        int type = SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode());
        // 当前是蓝牙 则去连接
        if (ConnectionModes.BLUE.getCode() == type) {
            bluetoothManager.connectCacheBlue();
        }
        // State listener for connect and disconnect, removed in onDestroy; data packets use the
        // separate data listener added in onResume.
        bluetoothManager.addListener(this);
        // Built after init so the packet thread exists before onResume wires USB and Bluetooth
        // data into it.
        createDataDoc();
        binding.titleRight.flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return binding.getRoot();
    }

    /**
     * Replaces the field without releasing the previous thread; setSerialportUtils releases it
     * before calling here.
     */
    private void createDataDoc() {
        mSerialPortDataDocThread = new SafeSerialPortDataDocThread(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops Bluetooth packets while the screen is not in front; onResume adds the listener
        // back.
        bluetoothManager.removeDataListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds the whole screen: sound threads, the shot list and adapter, the sizes of the target
     * and the chart, click handlers that differ by device type and link type, the trajectory
     * callbacks and the delayed shooter check. It ends by zeroing the chart.
     */
    void init() {
        binding.titleRight.flBlue.setVisibility(View.GONE);
        binding.titleRight.tvSystemTitle.setText(SettingUtils.ShootSystemUtil.getSystemTitle(ShootSystemTypeEnum.精准射击.getLabel()));
        mSoundPoolHandlerThreadShoot = new SoundPoolHandlerThread(R.raw.audio_shoot, R.raw.shoot_end);
        mSoundPoolHandlerThreadHuan = new SoundPoolHandlerThread();
        // 环播放冷却时间100ms
        mSoundPoolHandlerThreadHuan.setPlayCooldown(100);
        list = new ArrayList<>();
        rightAdapter = new RightSheJiAdapter(getActivity(), list, false);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.mRecyclerView.setAdapter(rightAdapter);
        binding.tvBaNo.setText("-1");
        // The target image is a square whose side is the screen height minus a margin from dimens.
        // For example, a 1080 px screen and a margin of 200 px after dip2px give an 880 by 880
        // view.
        int id2 = DisplayUtil.getDimen(R.dimen.ba_mian_height_cha);
        float height = DisplayUtil.getScreenHeight() - DisplayUtil.dip2px(id2);
        int h = (int) height;
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(h, h);
        binding.ivShejiba.setLayoutParams(layoutParams);
        myTimeUtils = new MyTimeUtils(getActivity(), binding.tvTime);
        binding.tvBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingDialog.showF(getParentFragmentManager(), 1);
            }
        });
        // Target-number editing is offered only on serial-port devices; elsewhere the label is
        // hidden.
        if (!AppCtxUtils.isChuanKou()) {
            binding.tvBaNo.setVisibility(View.GONE);
        } else {
            binding.tvBaNo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Built on the first long press with the label text at that moment, then the
                    // same dialog is shown again on later presses.
                    if (baNoChangeDialog == null) {
                        // 创建BaNo 对象
                        baNoChangeDialog = new BaNoChangeDialog(getActivity(), binding.tvBaNo.getText().toString(), new BaNoChangeDialog.OnClickListener() {
                            @Override
                            public void confirmClick(int baNo) {
                                // The number picked in the dialog goes to changeShi, which stores
                                // it and sends it to the target.
                                changeShi(baNo);
                            }
                        });
                    }
                    baNoChangeDialog.show();
                    return false;
                }
            });
        }

        binding.titleRight.flOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 创建 Dialog
                new LogoffDialog(getActivity()).show();
            }
        });

        binding.titleRight.flSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingDialog.showF(getParentFragmentManager(), 0);
            }
        });
        binding.titleRight.flSerialport.setVisibility(View.GONE);
        binding.titleRight.flSerialport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingDialog.showF(getParentFragmentManager(), 1);
            }
        });
        binding.titleRight.flSerialportScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 扫码 is tab 4 when the 打印 tab sits before it (serial-port devices)
                SettingDialog.showF(getParentFragmentManager(), AppCtxUtils.isChuanKou() ? 4 : 3);
            }
        });
        binding.titleRight.flHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toIntent = new Intent(getActivity(), JingZhunGameHistoryActivity.class);
                startActivity(toIntent);
            }
        });
        // This default matches the one in onCreateView. An unset TONG_XUN_TYPE is treated as
        // serial port here.
        int type = SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode());
        // 当前是串口隐藏蓝牙
        if (ConnectionModes.SERIALPORT.getCode() == type) {
            binding.tvBlue.setVisibility(View.GONE);
            binding.titleRight.flScan.setVisibility(View.GONE);
        } else {
            // With Bluetooth selected, the label shows the connected device's name or the
            // not-connected text; onBluetoothStateChanged keeps it current after this.
            if (BluetoothManager.getInstance().isConnected()) {
                binding.tvBlue.setText(BluetoothManager.getInstance().getConnectedDevice().getName());
            } else {
                binding.tvBlue.setText(BlueConnectionStatus.UNCOUNNECT.getLabel());
            }

            binding.tvBaNo.setVisibility(View.GONE);
        }

        // Called by TrajectoryView when it has gathered the movement around a shot. Index is the
        // value of list.size() passed to addPoint in shootDoc, which is the position that shot's
        // ShootHistory takes in list.
        binding.mTrajectoryView.setShootPointSaveListener(new TrajectoryView.OnShootPointSaveListener() {
            /**运动轨迹记录回调的方法*/
            @Override
            public void saveCurrentPoints(int Index, float x, float y, long shoot_time, int gun_no, int bullt_no, float ring_count, int direction, long use_time, List<TrajectoryView.BasePointInfo> trajectory) {
                // fenxi always fills all four keys, so the get calls below never return null and
                // unbox safely into inertData's float parameters.
                HashMap<String, Integer> fenxi = fenxi(trajectory, shoot_time, ring_count);
                // The row may not be in list yet, or list may have been cleared since; then the
                // trajectory JSON is not attached to any row.
                if (Index < list.size()) {
                    list.get(Index).setTrajectory(GsonUtil.toJson(trajectory));
                }
                // Saving and upload go through inertData, which works on AsyncExecutor, so this
                // callback does not wait on the database or the network.
                inertData(bullt_no, gun_no, x, y, ring_count, direction, shoot_time, use_time, fenxi.get("jiFa"), fenxi.get("miaoZhun"), fenxi.get("juQiang"), fenxi.get("total"), trajectory);
            }
            /**轨迹播放结束*/
            @Override
            public void traPlayEnd() {
                // Unchecking the play box runs its listener, which stops playback and redraws the
                // shot marks.
                binding.cbPlay.setChecked(false);
            }
        });

        binding.ivShejiba.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the view has been laid out and has real bounds before ImageUtils reads
                // them; shootDoc later checks points against those metrics.
                mImageUtils.updateImageViewMetrics(binding.ivShejiba);
            }
        });

        // One second after setup, checkUser asks for a shooter name if none is stored. new
        // Handler() here binds to the main looper because init runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkUser();
            }
        }, 1000);
        binding.barChart.setVisibility(View.GONE);
        // Sized after layout because the chart's size is taken from sheJiView's width. The chart
        // stays hidden until it has been given its size.
        binding.sheJiView.post(new Runnable() {
            @Override
            public void run() {
                // 获取屏幕密度
                float density = AppCtxUtils.getContext().getResources().getDisplayMetrics().density;
                // 按sheJiView宽度的比例设置宽度
                float width = binding.sheJiView.getWidth();
                // Both width and height scale from the width. For example, a width of 900 px and a
                // chat_width string of "0.3" give 270 px; the strings must parse as floats or
                // parseFloat throws.
                int widthInPixels = (int) (Float.parseFloat(DisplayUtil.getString(R.string.chat_width)) * width);
                // 按sheJiView宽度的比例设置高度
                int heightInPixels = (int) (Float.parseFloat(DisplayUtil.getString(R.string.chat_height)) * width);
                // 创建新的LayoutParams并设置给BarChart
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthInPixels, heightInPixels);
                binding.barChart.setLayoutParams(params);
                MPAndroidChartUtil.init(binding.barChart);
                binding.barChart.setVisibility(View.VISIBLE);
            }
        });
        binding.cbPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isTrPlaying = isChecked;
                /** 停止播放轨迹 */
                if (!isChecked) {
                    binding.mTrajectoryView.stopTrajectoryPlay();
                    binding.mTrajectoryView.playAfterDraw();
                }
            }
        });
        /** 轨迹播放点击回调 */
        rightAdapter.setRecyclerItemClickListener(new RightSheJiAdapter.OnRecyclerItemClickListener() {
            /**
             * 设计页面item点击
             *
             * @param position
             */
            @Override
            public void onItemClick(int position) {

            }
            /** 开始播放轨迹 */
            @Override
            public void onPlay(int position) {
                binding.cbPlay.setChecked(true);
                showHisTraPlay(position);
            }

            /** 获取到焦点 */
            @Override
            public void getFocus(int position) {

            }
        });

        // When playback ends, the view returns to drawing live points and every recorded shot is
        // re-marked on the target.
        binding.cbPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                /** 停止播放轨迹 */
                if (!isChecked) {
                    binding.mTrajectoryView.stopTrajectoryPlay();
                    binding.mTrajectoryView.playAfterDraw();
                    /** 重新刷新回击发点   只保留击发点 */
                    gunShootDanKongInit();
                }
            }
        });

        binding.flPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the frame flips the box, which fires the checked-change listener above.
                binding.cbPlay.setChecked(!binding.cbPlay.isChecked());
            }
        });
        //  启动超时检查
        binding.mTrajectoryView.startTimeoutChecker();
        // The list can take focus, for D-pad navigation, only when it has rows.
        binding.mRecyclerView.setFocusable(rightAdapter.getItemCount() > 0);
        binding.mRecyclerView.setFocusableInTouchMode(rightAdapter.getItemCount() > 0 ? true : false);
        // Only onChanged is overridden, so focus is re-evaluated after notifyDataSetChanged calls
        // such as those in reStartJu and changeName.
        rightAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                binding.mRecyclerView.setFocusable(rightAdapter.getItemCount() > 0);
                binding.mRecyclerView.setFocusableInTouchMode(rightAdapter.getItemCount() > 0 ? true : false);
            }
        });
        // TV builds have no camera scan button, and barcodeLauncher is only registered in the
        // other branch.
        if (AppCtxUtils.isTV()) {
            binding.titleRight.flScan.setVisibility(View.GONE);
        } else {
            binding.titleRight.flScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scan starts at once when camera permission is already granted, otherwise
                    // after the permission dialog reports all granted; the denied and error
                    // callbacks do nothing.
                    if (CameraPermissionHelper.isCameraPermissionFullyGranted(getActivity())) {
                        startScan();
                    } else {
                        CameraPermissionHelper.showPermissionDialog(getActivity(), new CameraPermissionHelper.PermissionCallback() {
                            @Override
                            public void onAllGranted() {
                                startScan();
                            }

                            @Override
                            public void onDenied() {
                                // 权限被拒绝
                            }

                            @Override
                            public void onPermanentlyDenied() {
                                // 权限被永久拒绝
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // 权限错误
                            }
                        }, true);
                    }
                }
            });

            // registerForActivityResult has to be called before the fragment reaches STARTED,
            // which holds here because init runs from onCreateView.
            barcodeLauncher = registerForActivityResult(new ScanContract(),
                    result -> {
                        String contents = result.getContents();
                    });
        }
        // Called after every other listener is set, so the name area, the TV focus rules and a
        // zeroed chart are in place when the view is returned.
        changeName();
        setTVButton();

        // A null trajectory with zero time and zero ring scores everything 0, which draws an empty
        // chart.
        fenxi(null, 0, 0);
    }

    /**
     * Explains why Bluetooth needs location, scan, advertise and connect permissions, and offers a
     * button that opens the app's system settings page.
     */
    private void createPerDialog() {
        OkCancelDialog okCancelDialog = new OkCancelDialog(getActivity());
        okCancelDialog.setValue("温馨提示", "蓝牙功能需开启定位权限(搜索蓝牙所需，此为系统限制)、蓝牙扫描权限、蓝牙广播权限、蓝牙连接权限", "设置", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionSettingsUtils.openAppDetailsSettings(getActivity());
                okCancelDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okCancelDialog.dismiss();
            }
        });
        okCancelDialog.show();
    }

    /**
     * Uses the app's own QrScanActivity in locked orientation, with a beep. barcodeLauncher is
     * only set on non-TV builds, and this is reached from the scan button that exists only there.
     */
    public void startScan() {
        ScanOptions options = new ScanOptions();
        options.setPrompt("请对准二维码扫描");
        options.setBeepEnabled(true);
        options.setOrientationLocked(true);
        options.setCaptureActivity(QrScanActivity.class);
        barcodeLauncher.launch(options);
    }

    /**
     * On serial-port devices the print button is wired; otherwise it and the battery label are
     * hidden.
     */
    private void setTVButton() {
        setCheckBox(binding.flPlay, binding.cbPlay);

        if (!AppCtxUtils.isChuanKou()) {
            binding.titleRight.tvBattery.setVisibility(View.GONE);
            binding.btnPrint.setVisibility(View.GONE);
        } else {
            binding.btnPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user == null) {
                        return;
                    }
                    // The print is skipped while no shooter is set, because print reads the user's
                    // round number.
                    print(list, user.getGame_index() + 1, startTime);
                }
            });
        }
    }

    /**
     * On TV the frame takes focus and toggles the box on click; on touch devices the box takes
     * focus itself.
     */
    private void setCheckBox(FrameLayout fl, CheckBox checkBox) {
        boolean isTV = AppCtxUtils.isTV();
        if (isTV) {
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
        }
        fl.setFocusable(isTV);
        fl.setFocusableInTouchMode(isTV);
        checkBox.setFocusable(!isTV);
        checkBox.setFocusableInTouchMode(!isTV);
    }

    /**
     * 重新刷新回击发点
     */
    private void gunShootDanKongInit() {
        // Re-adds each recorded shot's point and number to the target, in list order.
        for (int i = 0; i < list.size(); i++) {
            binding.sheJiView.addDanKong(list.get(i).getX(), list.get(i).getY(), list.get(i).getIndex());
        }
    }

    /**
     * 轨迹播放及回击发点
     */
    private void showHisTraPlay(int position) {
        // Replays one stored shot. The trajectory view parses the JSON saved for that row, plays
        // it from the shot time and refreshes the chart with that shot's scores; the target
        // highlights the row's point as a history mark.
        binding.mTrajectoryView.setVisibility(View.VISIBLE);
        binding.mTrajectoryView.post(new Runnable() {
            @Override
            public void run() {
                // position comes from the adapter, so it refers to a row of list as long as list
                // has not been cleared in between.
                if (list.size() > 0) {
                    LogManager.e(TAG, "position:" + position);
                    List<TrajectoryView.PointInfo> trajectory = addTrajectory(list.get(position).getTrajectory());
                    binding.mTrajectoryView.addPointsTrajectoryPlay(trajectory, list.get(position).getShoot_time());
                    fenxi(trajectory, list.get(position).getShoot_time(), list.get(position).getRing_count());
                }
            }
        });

        binding.sheJiView.post(new Runnable() {
            @Override
            public void run() {
                binding.sheJiView.addDanKongHis(list.get(position).getX(), list.get(position).getY(), list.get(position).getIndex());
            }
        });

    }


    /**
     * Parses the JSON stored by the trajectory callback. A null or empty string gives an empty
     * list instead of going to Gson.
     */
    private List<TrajectoryView.PointInfo> addTrajectory(String trajectory) {
        if (TextUtils.isEmpty(trajectory)) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        Type listType = new TypeToken<List<TrajectoryView.PointInfo>>() {
        }.getType();
        List<TrajectoryView.PointInfo> array = gson.fromJson(trajectory, listType);
        return array;
    }


    /**
     * 移动轨迹分析
     *
     * @param trajectory 轨迹坐标
     * @param shoot_time
     * @param ring_count
     */
    private HashMap<String, Integer> fenxi(List<? extends TrajectoryView.BasePointInfo> trajectory, long shoot_time, final float ring_count) {
        // Splits the trajectory by how long before the shot each point was taken and scores the
        // parts with FormatNumUtil. The scores are returned in a map and also drawn on the bar
        // chart.
        int juQiang = 0;
        int jiFa = 0;
        int miaoZhun = 0;

        HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
        if (trajectory != null && !trajectory.isEmpty()) {
            final List<TrajectoryView.BasePointInfo> juQiangList = new ArrayList<>();
            final List<TrajectoryView.BasePointInfo> jiFaList = new ArrayList<>();
            boolean isJiFa = true;
            for (int i = 0; i < trajectory.size(); i++) {
                // l is positive for points taken before the shot and negative for points after it.
                long l = shoot_time - trajectory.get(i).getTimestamp();
                // For example, with shoot_time 5000, points at 3900 (l 1100) are ignored, 4500 (l
                // 500) go to juQiangList, 4800 (l 200) go to both lists, 4900 (l 100) go to
                // jiFaList, 5050 (l -50) go to jiFaList, and 5100 (l -100) is ignored.
                if (l < 1000 && l > 300) {
                    juQiangList.add(trajectory.get(i));

                } else if (l <= 300 && l >= 0) {
                    // Only the first point within 300 ms of the shot is also added to juQiangList,
                    // which links the two windows.
                    if (jiFaList.size() == 0) {
                        juQiangList.add(trajectory.get(i));
                    }
                    jiFaList.add(trajectory.get(i));
                } else if (l < 0 && isJiFa) {
                    // isJiFa is cleared here, so at most one point after the shot is counted.
                    jiFaList.add(trajectory.get(i));
                    isJiFa = false;
                }
            }
            // miaoZhun is scored from the juQiangList points together with the ring value; jiFa
            // uses only jiFaList.
            juQiang = FormatNumUtil.getJuQiangAndJiFa(juQiangList);
            jiFa = FormatNumUtil.getJuQiangAndJiFa(jiFaList);
            miaoZhun = FormatNumUtil.getMiaoZhun(juQiangList, ring_count);

        }

        // 据枪
        stringIntegerHashMap.put("juQiang", juQiang);
        // 击发
        stringIntegerHashMap.put("jiFa", jiFa);
        // 瞄准
        stringIntegerHashMap.put("miaoZhun", miaoZhun);
        // 综合总分
        Long zongTi = Math.round(((ring_count / 10.9f) * 100 * 0.5d) + (juQiang * 0.15d) + (miaoZhun * 0.2d) + (jiFa * 0.15d));
        // 临时变量保存ring_count的值
        final float finalRingCount = ring_count;
        // 临时变量保存juQiang的值
        final int finalJuQiang = juQiang;
        // 临时变量保存jiFa的值
        final int finalJiFa = jiFa;
        // 临时变量保存miaoZhun的值
        final int finalMiaoZhun = miaoZhun;
        // The final copies above exist because juQiang, jiFa and miaoZhun are reassigned in this
        // method, so they cannot be captured directly by the anonymous Runnable below. The chart
        // is posted to the UI thread because reStartJu calls this method from a plain background
        // thread. The chart is not refreshed when the fragment has no activity.
        stringIntegerHashMap.put("total", zongTi.intValue());
        // 刷新图表
        Activity activity = getActivity();
        // Without an activity the chart is not redrawn, but the scores are still returned.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MPAndroidChartUtil.setData(binding.barChart, finalRingCount, finalJuQiang, finalJiFa, finalMiaoZhun, zongTi);
                }
            });
        }
        // total is weighted 0.5 on the ring value scaled to 10.9 and 0.15, 0.2 and 0.15 on
        // juQiang, miaoZhun and jiFa. For example, ring 10.9 with scores 80, 70 and 90 gives 50 +
        // 12 + 14 + 13.5 = 89.5, which Math.round makes 90.
        return stringIntegerHashMap;
    }

    /**
     * Saves one shot and refreshes the round record on AsyncExecutor, then uploads when scan
     * upload is on. The platform setting picks the student endpoint or the per-shot endpoint, and
     * only the per-shot one gets the fenxi scores.
     */
    public void inertData(int index, int gun_no, float x, float y, float ring_count, int direction, long shoot_time, long time
            , float jiFa, float miaoZhun, float juQiang, float total, List<TrajectoryView.BasePointInfo> trajectory) {
        try {
            // Everything in the task reads user and list when it runs, not when it was queued, so
            // a round restart in between changes what is saved.
            AsyncExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // 插入数据
                    if (user != null) {
                        // The shot is filed under round game_index + 1, the same 1-based number
                        // setUserInfo shows.
                        GreenDaoManager.getInstance().insertShootHistory(user.getId(), user.getGame_index() + 1, x, y, shoot_time, index, ring_count, direction, trajectory, time);
                    }
                    // 保存本局记录
                    float allRing = addJingZhunGameHistory(gun_no);
                    isUpdateShootData = SettingUtils.getScanDataUpdata();
                    if (isUpdateShootData) {
                        // 上传数据
                        if (SettingUtils.getPlatformDataUpdata()) {
                            // 学生军训端
                            Log.e("上传平台", "学生军训端");
                            // The student upload gets shoot_time - time as a start time.
                            UpdateShootDataUtil.getInstance().updataStudent(index, allRing, shoot_time - time, shoot_time, x, y, ring_count);
                        } else {
                            // 打靶射击端
                            Log.e("上传平台", "打靶射击端");
                            UpdateShootDataUtil.getInstance().updataOne(x, y, ring_count, time, index, shoot_time, gun_no, direction, jiFa, miaoZhun, juQiang, total);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if submitting the task throws; the toast is shown and the error is
            // thrown on wrapped in a RuntimeException.
            ToastUtil.showShortToastCenter("inertData 异常");
            throw new RuntimeException(e);
        }

    }


    /**
     * 每局ID
     */
    public void changeName() {
        // Tapping the name area lets the operator enter a shooter. The dialog may call back off
        // the UI thread, so the result is applied through runOnUiThread.
        binding.includeRightTop.lyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AddUserDialog addUserDialog = new AddUserDialog(getActivity(), "", new AddUserDialog.OnClickListener() {
                    @Override
                    public void confirmClick(User user) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // ID不一样才清屏
                                if (JingZhunShootFragment.this.user != null && JingZhunShootFragment.this.user.getId() != user.getId()) {
                                    // The score fields and shot list are wiped only when switching
                                    // from one shooter to a different one; a first pick with no
                                    // previous user keeps what is on screen.
                                    binding.includeRightTop.tvCurIndex.setText("");
                                    binding.includeRightTop.tvAllCount.setText("");
                                    binding.includeRightTop.tvCurCount.setText("");
                                    synchronized (list) {
                                        list.clear();
                                    }
                                    rightAdapter.notifyDataSetChanged();
                                }
                                // The picked user is applied even when no clear happened,
                                // replacing user and the name and round labels.
                                setUserInfo(user);
                            }
                        });
                    }
                });
                addUserDialog.showF();
            }
        });
    }

    /**
     * @param list    设计数据
     * @param jishu   哪一局
     * @param over_ms 此次射击后台记录的时间  不从界面上获取
     */
    private void print(List<ShootHistory> list, long jishu, long over_ms) {
        // Works on a copy so shots added while printing do not change the printed rows. Callers
        // must have a non-null user, since it is read for the round number and passed to the
        // printer.
        List<ShootHistory> print_list = new ArrayList<>(list);
        // 没有纸
        if ((USBUtil.getInstance().isPaperstate) == false) {
            ToastUtil.showShortToastCenter(R.string.printer_does_not_have_paper);
            return;
        }
        // 数据是0 无法打印
        if (print_list.size() == 0) {
            // An empty round is refused with a toast before any bitmap is built.
            ToastUtil.showShortToastCenter("没有射击记录，无法打印");
            return;
        }
        // 开始打印
        PrintView printView = new PrintView(getActivity());
        // The target's current marks are rendered over the precision print background into one
        // bitmap.
        printView.setSheJiView(binding.sheJiView, R.mipmap.print_jingzhun_bg);

        Bitmap finalBitmap = printView.createBitmapFromView();

        MyPrintUtil myPrintUtil1 = new MyPrintUtil();
        // The target-number label text is printed as it stands, which can be "-1".
        myPrintUtil1.jzPrint(finalBitmap, user, user.getGame_index() + 1, over_ms, binding.tvBaNo.getText().toString(), print_list, new MyPrintUtil.OnProcessingCompleteListener() {
            @Override
            public void onComplete(Bitmap bitmap) {

            }
        });
    }

    /**
     * 当前是否存在用户信息
     */
    public void checkUser() {
        // 0 is the "no shooter stored" value; toData stores USER_ID after each scan, and onResume
        // loads the user from it.
        long uid = SPUtils.getInstance().getLong("USER_ID", 0);
        if (uid == 0) {
            AddUserDialog addUserDialog = new AddUserDialog(getActivity(), "射手一", new AddUserDialog.OnClickListener() {
                @Override
                public void confirmClick(User user) {
                    setUserInfo(user);
                }
            });
            addUserDialog.showF();
        }
    }

    /**
     * Plays the end sound 500 ms later when the setting is on. new Handler() binds to the calling
     * thread's looper, so callers must be on a looper thread such as the main thread.
     */
    public void playShootEndAuto() {
        // 发送结束音
        if (SettingUtils.getShootEndAudio()) {
            // The delay sits on the handler, so a destroyed fragment can still trigger this one
            // play.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSoundPoolHandlerThreadShoot.playAudioAsync(R.raw.shoot_end);
                }
            }, 500);
        }
    }

    /**
     * 播放环
     *
     * @param huanValue 环数
     */
    private void playAuto(float huanValue) {
        // 发送射击音
        if (SettingUtils.getShootAudio()) {
            // The shot sound depends on its setting; the ring announcement below always plays, and
            // misses pass -1.
            mSoundPoolHandlerThreadShoot.playAudioAsync(R.raw.audio_shoot);
        }
        // The ring sound thread has a 100 ms cooldown, set in init.
        mSoundPoolHandlerThreadHuan.playAudioAsyncHuan(huanValue);
    }

    /**
     * 清屏 每局ID +1
     */
    public void reStartJu() {
        // Starts a new round: the chart and start time are reset, the stored game index is
        // incremented, and the target, trajectory and shot list are cleared on the UI thread.
        if (CheckFastDoubleUtil.getINSTANCE().isFastDoubleClick()) {//两次操作间隔过短不操作
            return;
        }
        // Runs the database update off the UI thread; fenxi posts its chart update through
        // runOnUiThread, so it is usable from here.
        new Thread(() -> {
            isUpdateShootData = SettingUtils.getScanDataUpdata();
            startTime = 0;
            // The chart and startTime are reset even when no shooter is set; only the index change
            // and the screen clear need a user.
            fenxi(null, 0, 0);
            // 游戏索引+1，user为空则不处理
            if (user == null) {
                return;
            }
            // The updated user from the database replaces the field, so later shots are filed
            // under the new game_index + 1.
            user = GreenDaoManager.getInstance().addUserGameIndex(user.getId());

            // The fast-double guard is checked before the game index is incremented, so a call
            // it suppresses neither advances the index nor clears the screen.
            getActivity().runOnUiThread(() -> {
                Log.d(TAG, "执行清屏命令");
                binding.sheJiView.clear();
                binding.mTrajectoryView.clearPoints();
                binding.mTrajectoryView.clearCache();
                synchronized (list) {
                    list.clear();
                }
                // Attaches a fresh layout manager and the same adapter again before the full
                // refresh, so the list is redrawn from scratch after the clear.
                binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                binding.mRecyclerView.setAdapter(rightAdapter);
                rightAdapter.notifyDataSetChanged();
                setUserInfo(user);
            });
        }).start();
    }

    /**
     * Sums ring values and times over list under its lock and stores them as the round record for
     * gun_no. With no user or no shots it stores nothing and returns 0.
     */
    private float addJingZhunGameHistory(int gun_no) {
        if (user == null || list == null || list.size() == 0) {
            return 0f;
        }

        float allRing = 0f;
        long allTime = 0;
        // The lock keeps a clear in reStartJu or changeName from running during the sum on the
        // AsyncExecutor thread.
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                allRing += list.get(i).getRing_count();
                allTime += list.get(i).getTime();
            }
        }

        // The sum is returned for the student upload in inertData.
        GreenDaoManager.getInstance().insertJingZhunShootGame(user, gun_no, allRing, allTime);
        return allRing;
    }

    /**
     * 保存此次击发信息
     *
     * @param x           x
     * @param y           y
     * @param shootTime   射击时间
     * @param index
     * @param ringCount
     * @param direction
     * @param time
     * @param trajectory1
     */
    private boolean addShootHistory(float x, float y, long shootTime, int index, float ringCount, int direction, long time, CopyOnWriteArrayList<TrajectoryView.BasePointInfo> trajectory1) {
        // Records one shot on the UI thread. With no shooter the shot is still drawn by the caller
        // but gets no row, no score update and no counter change, and false is returned.
        if (null == user) {
            return false;
        }
        // The first recorded shot of a round fixes the round time used by print.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        ShootHistory shootHistory = new ShootHistory();
        shootHistory.setUser_id(user.getId());
        // Stored under round game_index + 1, matching the database insert in inertData.
        shootHistory.setGame_index(user.getGame_index() + 1);
        shootHistory.setIndex(index);
        shootHistory.setX(x);
        shootHistory.setY(y);
        shootHistory.setShoot_time(shootTime);
        shootHistory.setRing_count(FormatNumUtil.getFloatValue1(ringCount));
        shootHistory.setDirection(direction);
        shootHistory.setTime(time);
        shootHistory.setTimestamp(System.currentTimeMillis());
        // Appends the row, updates the adapter, may auto-print, and scrolls to the end.
        addOrUpdate(shootHistory);
        // 获取 TextView 的文本
        String text = binding.tvBaNo.getText().toString();
        // 检查文本是否为空或者是否等于 "-1"
        if (!TextUtils.isEmpty(text) && !"-1".equals(text)) {
            // 转换为 int 类型
            int baNo = Integer.parseInt(text);
        }

        // 设置当前发数和环数
        binding.includeRightTop.tvCurIndex.setText(String.valueOf(index));
        binding.includeRightTop.tvCurCount.setText(String.valueOf(ringCount));
        // 总环数
        double allRing = 0;
        // The total is summed again from list, so it includes the row just added.
        for (int i = 0; i < list.size(); i++) {
            allRing += list.get(i).getRing_count();
        }
        binding.includeRightTop.tvAllCount.setText(FormatNumUtil.formatDotOne(allRing));
        // 总发数
        int all = Integer.parseInt(binding.tvShootCountAll.getText().toString());
        // The all-time counter is read back from its label, which onResume fills from the stored
        // shot count; the label must hold a plain integer or parseInt throws.
        binding.tvShootCountAll.setText(String.valueOf(all + 1));
        return true;
    }

    /**
     * 滚动到最底部（带防抖）
     */
    private void scrollToBottom() {
        // 防止重复触发
        if (isScrolling) {
            return;
        }
        // Cleared inside the posted task, after the scroll is issued.
        isScrolling = true;

        // getItemCount is read when the task runs, so it also covers rows added after the first
        // request.
        binding.mRecyclerView.post(() -> {
            int itemCount = binding.mRecyclerView.getAdapter().getItemCount();
            if (itemCount > 0) {
                // 使用更平滑的滚动方式
                binding.mRecyclerView.smoothScrollToPosition(itemCount - 1);
            }
            // 重置滚动标志
            isScrolling = false;
        });
    }

    /**
     * 修改靶号
     *
     * @param value
     */
    public void changeShi(int value) {
        // The command string is only logged; the stored value and setJingZhunBaNo, which takes no
        // argument, do the change.
        String cmd = CommandConstant.SET_BA_NO + value + CommandConstant.SET_BA_NO_END;
        Log.i("changeShi", "changeShi:" + cmd);
        // Stored before sending, under the same key in both cases; a false result from the send
        // shows a failure toast.
        SPUtils.getInstance().put("SYSTEM_JZ_BANO", value);
        boolean zhil = SerialportCommandSendUtil.setJingZhunBaNo();
        if (!zhil) {
            ToastUtil.showShortToastCenter("靶号修改失败");
        }
    }

    /**
     * 更新电池电量显示
     *
     * @param batteryLevel 电池电量百分比 (0-100)
     */
    private void updateBatteryLevelUI(int batteryLevel) {
        // Fed from the stored BATTERY value in onResume, with 0 when none is stored, and from
        // event type 21.
        binding.titleRight.tvBattery.setText("电量:" + batteryLevel + "%");
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what onCreateView and init set up: EventBus registration, both sound threads, the
        // packet thread, both Bluetooth listeners, the pool and the clock.
        EventBus.getDefault().unregister(this);
        LogManager.e("JingZhunShootFragment", "JingZhunShootFragment onDestroy");
        mSoundPoolHandlerThreadShoot.release();
        mSoundPoolHandlerThreadHuan.release();
        if (mSerialPortDataDocThread != null) {
            mSerialPortDataDocThread.release();
            mSerialPortDataDocThread = null;
        }
        bluetoothManager.removeListener(this);
        bluetoothManager.removeDataListener(this);
        // shutdownNow also interrupts an onResume load still running.
        executorService.shutdownNow();
        myTimeUtils.cancel();
    }

    /**
     * 恢复时刷新用户与状态
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads state that may have changed while the screen was away: upload setting, battery,
        // shooter and shot count. It also re-sends the target number, reconnects the printer and
        // re-attaches Bluetooth and USB data.
        isUpdateShootData = SettingUtils.getScanDataUpdata();
        updateBatteryLevelUI(SPUtils.getInstance().getInt("BATTERY", 0));
        // The user query and shot count run on the pool, and their results are applied on the UI
        // thread; no user is loaded while USER_ID is not above 0.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                long id = SPUtils.getInstance().getLong("USER_ID", 0);
                if (id > 0) {
                    User user = GreenDaoManager.getInstance().queryUserById(id);
                    getActivity().runOnUiThread(() -> setUserInfo(user));
                }
                long shootCount = GreenDaoManager.getInstance().queryShootHitoryCount();
                getActivity().runOnUiThread(() -> binding.tvShootCountAll.setText(String.valueOf(shootCount)));
            }
        });

        // The target number is re-sent 4 seconds after each resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SerialportCommandSendUtil.setJingZhunBaNo();
            }
        }, 4000);

        USBUtil.getInstance().PrinterConnect();

        // Paired with removeDataListener in onPause.
        bluetoothManager.addDataListener(this);
        setUsbStatus();
    }


    /**
     * 设置用户信息
     */
    private void setUserInfo(User user) {
        // A null user is ignored and leaves the current shooter in place.
        if (user == null) {
            return;
        }
        // 设置学生信息用于更新打靶射击端
        UpdateShootDataUtil.getInstance().setStudentInfo(user.getStudent_id(), user.getStudent_code(), user.getName());
        this.user = user;
        // 修改id  name  id则是局号  name是学生名
        if (TextUtils.isEmpty(user.getStudent_code())) {
            // Without a student code the label reads 姓名 in white with the name beside it; with
            // one, the name becomes the label in green and the code is the value.
            binding.includeRightTop.tvNameLabel.setText("姓名");
            binding.includeRightTop.tvName.setText(user.getName());
            binding.includeRightTop.tvNameLabel.setTextColor(AppCtxUtils.getContext().getResources().getColor(R.color.white));
        } else {
            binding.includeRightTop.tvNameLabel.setText(user.getName());
            binding.includeRightTop.tvName.setText(user.getStudent_code());
            binding.includeRightTop.tvNameLabel.setTextColor(AppCtxUtils.getContext().getResources().getColor(R.color.sheji_green_txt));
        }
        // Shows the 1-based round number: game_index 0 displays 1.
        binding.includeRightTop.tvJuId.setText(String.valueOf(user.getGame_index() + 1));
    }

    /**
     * 接收到事件后在此方法中进行处理
     *
     * @param event 包含事件信息的 MessageEvent 对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so the runOnUiThread in case 1 runs
        // its block immediately.
        switch (event.getType()) {
            case 21:
                updateBatteryLevelUI(event.getBattery());
                break;
            case 5:
                // 处理靶号消息
                int baNo = event.getBaNo();
                Log.e("111111111", "靶号：" + baNo);
                // The number is shown, then updateBaNoAndUserID passes it on unless it is the "-1"
                // placeholder.
                binding.tvBaNo.setText(String.valueOf(baNo));
                updateBaNoAndUserID();
                break;
            case 1:
                // 处理串口消息
                if (AppCtxUtils.isChuanKou()) {
                    // On serial-port devices the Bluetooth label and scan button are hidden and
                    // the target number returns to the placeholder; other devices only show the
                    // serial-port button.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvBlue.setVisibility(View.GONE);
                            binding.titleRight.flScan.setVisibility(View.GONE);
                            binding.tvBaNo.setVisibility(View.VISIBLE);
                            binding.tvBaNo.setText("-1");
                        }
                    });

                } else {
                    binding.titleRight.flSerialport.setVisibility(View.VISIBLE);
                }
                break;
            case 20:
                // Acts only when the stored link type is Bluetooth; otherwise the event changes
                // nothing.
                int type = SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode());
                // 当前连接上改为蓝牙
                if (type == ConnectionModes.BLUE.getCode()) {
                    binding.tvBlue.setVisibility(View.VISIBLE);
                    binding.titleRight.flScan.setVisibility(View.VISIBLE);
                    binding.tvBaNo.setVisibility(View.GONE);
                    binding.titleRight.flSerialport.setVisibility(View.GONE);
                }
                break;
            case 6://重启系统消息事件
                //1500毫秒后设置靶号
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The target number is re-sent 1500 ms after this event.
                        SerialportCommandSendUtil.setJingZhunBaNo();
                    }
                }, 1500);
                break;
            case 25://串口状态改变
                setUsbStatus();
                break;
            case 26://扫码
                setUsbScanStatus();
                break;
            case 31://蓝牙连接状态结果
                BlueConnectStatusBean blueConnectStatusBean = event.getBlueConnectStatusBean();
                // Routed to the same handler that BluetoothManager calls directly.
                onBluetoothStateChanged(blueConnectStatusBean.isCon(), blueConnectStatusBean.getDevice());
                break;
            case 24:
                binding.mTrajectoryView.updateTrajectoryRetentionTime();
                break;
            case 23:
                binding.mTrajectoryView.updateTrajectoryTime();
                break;
            default:
                break;
        }
    }

    private void setUsbStatus() {

        // When the serial USB manager has a device, the same device is cleared from the scan
        // manager, the disconnected icon is hidden, and received bytes go to the packet thread as
        // they do for Bluetooth.
        if (usbOperationsManager.isDeviceConnected()) {
            UsbOperationsScanManager.getInstance().clearUsbDevice(usbOperationsManager.getUsbDeviceSelected());
            binding.titleRight.ivSerialportUn.setVisibility(View.INVISIBLE);
            // Registered again on every call, from onResume and event type 25.
            usbOperationsManager.registerDataCallback(new UsbOperationsManager.OnUsbDataListener() {
                @Override
                public void dataReceive(byte[] data) {
                    if (mSerialPortDataDocThread != null) {
                        mSerialPortDataDocThread.handlePacket(data, false);
                    } else {
                        Log.e(TAG, "mSerialPortDataDocThread为null");
                    }
                }
            });
            usbOperationsManager.setUsbStateListener(new IUsbStateChange() {
                @Override
                public void usbDeviceDetach(UsbDevice usbDevice) {
                    // On detach the selection is cleared before calling setUsbStatus again, so
                    // that call takes the else branch and shows the disconnected icon.
                    usbOperationsManager.setUsbDeviceSelected(null);
                    Log.e(TAG, "usbDeviceDetach11111111111111111:" + usbDevice.getDeviceName());
                    setUsbStatus();
                }

                @Override
                public void usbDeviceAttach(UsbDevice usbDevice) {
                    Log.e(TAG, "usbDeviceAttach22222222222222" + usbDevice.getDeviceName());
                }

                @Override
                public void usbDevicePermission(UsbDevice usbDevice, boolean b) {

                }
            });
        } else {
            binding.titleRight.ivSerialportUn.setVisibility(View.VISIBLE);
        }
    }

    private void setUsbScanStatus() {

        // Mirrors setUsbStatus for the scanner: the scanner device is cleared from the serial
        // manager, the scan button is shown, and scanned bytes become a student lookup.
        if (usbOperationsScanManager.isDeviceConnected()) {

            UsbOperationsManager.getInstance().clearUsbDevice(usbOperationsScanManager.getUsbDeviceSelected());
            binding.titleRight.flSerialportScan.setVisibility(View.VISIBLE);
            usbOperationsScanManager.registerDataCallback(new UsbOperationsScanManager.OnUsbDataListener() {
                @Override
                public void dataReceive(byte[] data) {
                    // Bytes are decoded as UTF-8 and ConfigUtil.extractCode pulls out the code
                    // before the lookup.
                    String str = new String(data, StandardCharsets.UTF_8);
                    Log.e(TAG, "Received data: " + str);

                    // 提取编码
                    String code = ConfigUtil.extractCode(str);
                    Log.e(TAG, "Received data code: " + code);
                    studentTerminal(code);
                }
            });
            usbOperationsScanManager.setUsbStateListener(new IUsbStateChange() {
                @Override
                public void usbDeviceDetach(UsbDevice usbDevice) {
                    usbOperationsScanManager.setUsbDeviceSelected(null);
                    Log.e(TAG, "usbDeviceDetach11111111111111111:" + usbDevice.getDeviceName());
                    // After a detach the selection is null, so this call hides the scan button.
                    setUsbScanStatus();
                }

                @Override
                public void usbDeviceAttach(UsbDevice usbDevice) {
                    Log.e(TAG, "usbDeviceAttach22222222222222" + usbDevice.getDeviceName());
                }

                @Override
                public void usbDevicePermission(UsbDevice usbDevice, boolean b) {

                }
            });
        } else {
            binding.titleRight.flSerialportScan.setVisibility(View.GONE);
        }
    }


    /**
     * 获取学生信息数据
     */
    private void studentTerminal(String code) {
        // Sends the code to the TJPM student endpoint or the general one; both paths clear
        // isSearch and pass the student to toData only on code 200.
        if (isSearch) {
            return;
        }
        isSearch = true;
        if (AppCtxUtils.isTJPM()) {
            Injection.provideDataRepository().studentTerminalTJ(code)
                    .subscribe(new Consumer<BaseResponse<StudentBean>>() {
                        @Override
                        public void accept(BaseResponse<StudentBean> res) throws Exception {
                            isSearch = false;
                            // Other codes are ignored without a message; only errors are logged.
                            if (res.getCode() == 200) {
                                StudentBean data = res.getData();
                                toData(data);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            isSearch = false;
                            Log.e("扫描", "扫描:" + throwable.getMessage());
                        }
                    });
        } else {
            Injection.provideDataRepository().studentTerminal(code)
                    .subscribe(new Consumer<BaseResponse<StudentBean>>() {
                        @Override
                        public void accept(BaseResponse<StudentBean> res) throws Exception {
                            isSearch = false;
                            if (res.getCode() == 200) {
                                StudentBean data = res.getData();
                                toData(data);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            isSearch = false;
                            Log.e("扫描", "扫描:" + throwable.getMessage());
                        }
                    });
        }
    }

    private void toData(StudentBean data) {
        // Missing student data leaves every field as an empty string. The student is inserted as a
        // local user, its id is stored as USER_ID for onResume and checkUser, and it becomes the
        // current shooter.
        String studentName = "";
        String qrid = "";
        String enc = "";
        String libname = "";
        String name = "";
        String sex = "";
        if (data != null) {
            qrid = data.getId();
            enc = data.getCodeId();
            libname = data.getSchoolName();
            name = data.getClassName();
            sex = data.getStudentSex();
            studentName = data.getStudentName();
        }
        // The upload util gets the student details before the local insert.
        UpdateShootDataUtil.getInstance().setStudentInfo(qrid, enc, studentName);
        User user = GreenDaoManager.getInstance().insertUser(studentName, qrid, enc, libname, name, sex);
        SPUtils.getInstance().put("USER_ID", user.getId().longValue());
        if (user != null) {
            setUserInfo(user);
        }
    }

    /**
     * 射击消息
     */
    public void shootDoc(MessageEvent messageEvent) {
        // Reads the shot fields on the caller's thread, then draws, plays and records the shot on
        // the UI thread. A running playback is stopped first so the live shot is not mixed with a
        // replay.
        int bullet_no = messageEvent.getBullet_no();
        int gun_no = messageEvent.getGun_no();
        float x = messageEvent.getX();
        float y = messageEvent.getY();
        float huan = messageEvent.getHuan();
        int fangX = messageEvent.getFangX();
        long time = messageEvent.getUseTime();
        long shoot_time = messageEvent.getShoot_time();
        // 判断是不是有效
        boolean isTuoBa = y < 24 ? mImageUtils.isPointInsideImage((int) binding.sheJiView.getX(x), (int) binding.sheJiView.getY(y)) : true;
        // For y below 24 the point must fall inside the target image's bounds; for y of 24 or more
        // the check is skipped and the shot keeps its ring value. A failed check records ring 0
        // and plays -1.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 进行中则停止播放
                    if (binding.cbPlay != null && binding.cbPlay.isChecked()) {
                        // Unchecking triggers the listener that stops playback and redraws the
                        // recorded marks.
                        binding.cbPlay.setChecked(false);
                    }
                    // 按顺序添加击发点
                    binding.sheJiView.addDanKong(x, y, bullet_no);
                    // 发射点添加到  轨迹中
                    if (isTuoBa) {
                        // 轨迹中添加击发点
                        binding.mTrajectoryView.addPoint(list.size(), x, y, shoot_time, gun_no, bullet_no, huan, fangX, time);
                        playAuto(huan);
                        // addPoint got list.size() before this call appends the row, so the
                        // trajectory callback's Index matches this row's position.
                        addShootHistory(x, y, shoot_time, bullet_no, huan, fangX, time, null);
                    } else {
                        // 轨迹中添加击发点
                        binding.mTrajectoryView.addPoint(list.size(), x, y, shoot_time, gun_no, bullet_no, 0, fangX, time);
                        // The mark is drawn at the reported x and y even when the ring value is
                        // recorded as 0.
                        addShootHistory(x, y, shoot_time, bullet_no, 0, fangX, time, null);
                        playAuto(-1);
                    }
                }
            });
        }
    }


    /**
     * 获取最新的靶号 更新目前最后一发的靶号
     */
    public void updateBaNoAndUserID() {
        // 获取 TextView 的文本
        String text = binding.tvBaNo.getText().toString();
        // 检查文本是否为空或者是否等于 "-1"
        if (!"-1".equals(text) && !TextUtils.isEmpty(text)) {
            // The "-1" placeholder and an empty label are never sent; other text must parse as an
            // integer.
            UpdateShootDataUtil.getInstance().updataBaNo(Integer.parseInt(text));
        }
    }

    /**
     * 添加一条数据
     */
    public void addOrUpdate(ShootHistory his) {
        // Called on the UI thread from addShootHistory; the lock keeps a sum in
        // addJingZhunGameHistory from running during the append.
        synchronized (list) {
            list.add(his);
            int insertPosition = list.size() - 1;
            if (insertPosition < 0) {
                insertPosition = 0;
            }
            rightAdapter.notifyItemInserted(insertPosition);
            scrollToBottom();
            if (SPUtils.getInstance().getBoolean("PRINT_SET_AUTO", false)) {
                // 判断his.getIndex() 可以被打印数量整除 ，则打印
                if (his.getIndex() % SettingUtils.getPrintDataNum() == 0) {
                    // Auto-print fires when the shot number is a multiple of the print count: with
                    // a count of 10, shots 10 and 20 print. The count must not be 0, since % by
                    // zero throws, and user is non-null because addShootHistory checks it first.
                    print(list, user.getGame_index() + 1, startTime);
                }
            }
        }

    }

    /**
     * 脱靶  创建一条空数据
     *
     * @param Index
     * @param gun_no
     * @param use_time
     * @param shoot_time
     */
    public void tuoBa(int Index, int gun_no, long use_time, long shoot_time) {
        // Records a shot that did not hit: the miss sound plays, a row with x and y -1, ring 0 and
        // direction -1 is added on the UI thread, and the chart is zeroed.
        playAuto(-1);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shoot time 0 is stored on the screen row, while the database row below keeps
                    // the real shoot_time.
                    addShootHistory(-1, -1, 0, Index, 0, -1, use_time, null);
                }
            });
        }
        // The miss is saved and possibly uploaded with zero scores and no trajectory.
        fenxi(null, 0, 0);
        inertData(Index, gun_no, -1, -1, 0, -1, shoot_time, use_time, 0, 0, 0, 0, null);
    }

    /**
     * 当分段显示时 此处需要释放
     */
    public void release() {
        // Unlike onDestroy and setSerialportUtils, this leaves mSerialPortDataDocThread set after
        // releasing it.
        if (mSerialPortDataDocThread != null) {
            mSerialPortDataDocThread.release();
        }
    }

    /**
     * 当有数据时   将数据进行处理
     *
     * @param bytes
     */
    @Override
    public void onDataReceived(byte[] bytes) {
        // Bluetooth packets take the same path as USB serial packets, with the same false flag.
        if (mSerialPortDataDocThread != null) {
            mSerialPortDataDocThread.handlePacket(bytes, false);
        } else {
            Log.e(TAG, "mSerialPortDataDocThread为null");
        }
    }

    /**
     * 蓝牙连接情况改变
     * @param isConnected
     * @param device
     */
    @Override
    public void onBluetoothStateChanged(boolean isConnected, BleDevice device) {
        // On connect the label shows the BLE device name; on disconnect it shows the not-connected
        // text.
        if (isConnected) {
            binding.tvBlue.setText(device.getName());
        } else {
            binding.tvBlue.setText(BlueConnectionStatus.UNCOUNNECT.getLabel());
        }
    }
}

/*
 * Runs the tactical shooting screen. It wires Bluetooth and serial replies into a reply parser,
 * resets targets in order through a CommandSender, and records each hit into a list that the
 * adapter and the database share. Incoming bytes go from onDataReceived into the parser, whose
 * callbacks read and update the per-target flags in baNoMap. The reset button copies the map from
 * the child target fragment, clears its flags and starts a command run, and the run's completion
 * clears the round. Shooting only counts while the start button reads "停止", and the start button
 * can only switch to that once a reset has built baNoMap and finished.
 */
package com.garrato.jzjbfighting.target.shootsystem.zhanshu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.blue.BluetoothManager;
import com.garrato.jzjbfighting.blue.BluetoothSendUtil;
import com.garrato.jzjbfighting.common.BaseFragment;
import com.garrato.jzjbfighting.common.QrScanActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.FragmentZhanshuShootBinding;
import com.garrato.jzjbfighting.target.adapter.ZhanShuSheJiAdapter;
import com.garrato.jzjbfighting.target.bean.AppDataInfo;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootHistory;
import com.garrato.jzjbfighting.target.dialog.AddUserDialog;
import com.garrato.jzjbfighting.target.dialog.LogoffDialog;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.dialog.ZhanShuDeviceNoChangeDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.print.MyPrintUtil;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.serialport.thread.ZhanShuSerialPortDataDocThread;
import com.garrato.jzjbfighting.target.serialport.util.CheckFastDoubleUtil;
import com.garrato.jzjbfighting.target.serialport.util.SerialportCommandSendUtil;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.bean.ZhanShuSendBean;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.command.CommandCallback;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.command.CommandSender;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.command.CompletionCallback;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.history.ZhanShuGameHistoryActivity;
import com.garrato.jzjbfighting.target.thread.AsyncExecutor;
import com.garrato.jzjbfighting.target.thread.SoundPoolHandlerThread;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhanShuShootFragment extends BaseFragment implements BluetoothManager.BluetoothStateListener, BluetoothManager.DataListener{
    private String TAG = "GangBanBaFragment";
    private FragmentZhanshuShootBinding binding;

    /**
     * Current shooter, set only through setUserInfo. While it is null, hits are not recorded and
     * the start button refuses to start.
     */
    private User user;
    private MyTimeUtils myTimeUtils;
    /**
     * Hit records of the current round. The adapter is built on this same list instance, so the
     * list is changed on the UI thread and then notifyDataSetChanged is called. reStartJu clears
     * it, and so does switching to a different user.
     */
    private List<ZhanShuShootHistory> list;//射击数据
    /**
     * Child fragment that owns the target layout and the per-target map. It receives down, resert,
     * connectFail and conncenting updates from this fragment.
     */
    private TargetFragment mTargetFragment;
    private SerialportUtils serialportUtils;

    /**
     * Reply parser whose callbacks hold the device protocol logic. setSerialportUtils replaces it
     * and onDestroy releases it; while it is null, onDataReceived drops the incoming bytes.
     */
    private ZhanShuSerialPortDataDocThread mZhanShuSerialPortDataDocThread;
    private ActivityResultLauncher<ScanOptions> barcodeLauncher;

    private ZhanShuSheJiAdapter mZhanShuSheJiAdapter;
    private SoundPoolHandlerThread mSoundPoolHandlerThread;
    private ZhanShuDeviceNoChangeDialog mZhanShuDeviceNoChangeDialog;

    /**
     * Per-target send and response flags keyed by target number, taken by reference from
     * mTargetFragment.getBaMap(). It stays null until the first reset or a single-target reset
     * event. The parser callbacks treat null or empty as "no reset yet" and ignore replies.
     */
    private volatile ConcurrentHashMap<Integer, ZhanShuSendBean> baNoMap;

    /**
     * Command run of the latest reset, replaced by every call to sendRule(Command[]). While it is
     * null, isResetDoing reports that no reset is running.
     */
    private CommandSender commandSenderUtil;
    /**
     * 收到重置指令的时间
     */
    private long resetComTime=0;

    /**
     * Singleton used both for connection state and for incoming data. The state listener is added
     * in blueInit and the data listener in onStart; both are removed in onDestroy.
     */
    private BluetoothManager bluetoothManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentZhanshuShootBinding.inflate(inflater, container, false);
        init();
        // On TV the scan button is hidden and no scan launcher is registered.
        if (AppCtxUtils.isTV()){
            binding.titleRight.flScan.setVisibility(View.GONE);
        }else{
            scanInit();
        }
        binding.titleRight.flBack.setOnClickListener(v -> getActivity().finish());
        blueInit();
        createDataDoc();
        mZhanShuSerialPortDataDocThread.startMy();
        return binding.getRoot();
    }

    /**
     * Reads the saved link type, which defaults to Bluetooth. Only Bluetooth mode tries to
     * reconnect the cached device, but the state listener is registered in either mode.
     */
    private void blueInit() {
        bluetoothManager = BluetoothManager.getInstance();
        int tong_xun_type = SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.BLUE.getCode());
        if (ConnectionModes.BLUE.getCode()==tong_xun_type){
            //尝试连接缓存
            bluetoothManager.connectCacheBlue();
        }
        bluetoothManager.addListener(this);
        if (AppCtxUtils.isTV()){
            binding.titleRight.flScan.setVisibility(View.GONE);
        }else{
            barcodeLauncher = registerForActivityResult(new ScanContract(),
                    result -> result.getContents());
            binding.titleRight.flScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestCameraPre();
                }
            });
        }
    }

    /**
     * Registers the scan launcher during onCreateView, before the fragment starts, as the AndroidX
     * result API requires.
     */
    private void scanInit() {

        binding.titleRight.flScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCameraPre();
            }
        });
        barcodeLauncher = registerForActivityResult(new ScanContract(),
                result -> result.getContents());
    }
    /**
     * Scans at once if the camera permission is granted. Otherwise it shows the permission dialog
     * and scans only from onAllGranted; denial and errors leave the screen unchanged.
     */
    private void requestCameraPre(){
        // 检查所有必需权限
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

                }

                @Override
                public void onPermanentlyDenied() {

                }

                @Override
                public void onError(Throwable throwable) {

                }
            },true);
        }
    }

    /**
     * Launches the custom capture activity through barcodeLauncher, which is registered only off
     * TV. On TV the scan button that leads here is hidden.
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
     * Swaps in a fresh parser for a new serial link: the old parser is released and a new one is
     * handed to serialportUtils. The device number label is reset to "-1", which the reset button
     * treats as unset in serial mode. Passing null releases the parser and leaves the field null,
     * so Bluetooth data is dropped from then on.
     */
    public void setSerialportUtils(SerialportUtils serialportUtils) {
        this.serialportUtils = serialportUtils;
        if (mZhanShuSerialPortDataDocThread!=null){
            mZhanShuSerialPortDataDocThread.release();
            mZhanShuSerialPortDataDocThread = null;
        }
        if (this.serialportUtils!=null){
            if (binding!=null){
                binding.tvBaNo.setText("-1");
            }
            createDataDoc();

            this.serialportUtils.setDataDoc(mZhanShuSerialPortDataDocThread);
        }
    }

    /**
     * 创建串口数据解析线程
     */
    private void createDataDoc() {
        mZhanShuSerialPortDataDocThread = new ZhanShuSerialPortDataDocThread() {
            @Override
            public void rule(int baNo, int runPoint, int select) {
                try {
                    LogManager.e(TAG, "rule:"+select+"/"+baNo);
                    // Replies that arrive before any reset has built the map are ignored.
                    if (baNoMap == null || baNoMap.size()==0){
                        return;
                    }
                    // Targets that are not part of the current map are ignored.
                    if (baNoMap!=null && baNoMap.containsKey(baNo) && baNoMap.get(baNo) != null) {
                        if (select==1) {
                            long l = System.currentTimeMillis() - baNoMap.get(baNo).getRuleResponseTime();
                            if (baNoMap.get(baNo).getRuleResponse() == 1 && l<1000) {
                                LogManager.e(TAG, "已经执行过rule:"+select+"/"+baNo+"/"+l);
                                return;//已经执行过了
                            }
                            LogManager.e(TAG, "去执行rule:"+select+"/"+baNo);
                            // The flag and its timestamp are set before the report, so a duplicate
                            // reply arriving during the report is already caught by the one-second
                            // check.
                            baNoMap.get(baNo).setRuleResponse(1);
                            baNoMap.get(baNo).setRuleResponse(1, System.currentTimeMillis());

                            // Reports success for this target number to the running reset.
                            commandSenderUtil.reportCommandResult(new CommandSender.Command(baNo), true);
                        } else {
                            // Waits 100 ms, then skips the action reset if an action reply has
                            // already set the action flag in the meantime.
                            sleep(100);
                            if (baNoMap.get(baNo).getActionResponse() == 1) {
                                return;//已经执行过了
                            }
                            // Sends over the link chosen in settings, either Bluetooth or serial.
                            // The same choice is repeated for the hit acknowledgement below.
                            if (SettingUtils.getTongXunType() == ConnectionModes.BLUE.getCode()){
                                BluetoothSendUtil.zhanShuActionReset(baNo);
                            }else {
                                SerialportCommandSendUtil.zhanShuActionReset(baNo);
                            }
                        }
                    }

                } catch (InterruptedException e) {
                    LogManager.e(TAG, "rule InterruptedException:"+e.getMessage());
                    // An interrupt during the wait is rethrown unchecked and ends this callback.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void action(int baNo, int select) {
                if (baNoMap == null || baNoMap.size()==0){
                    return;
                }

                // The containsKey check runs first in the logged expression, so get is only called
                // for a target that is present.
                Log.i(TAG, "动作下发命令应答 action baNo status:" + baNo+"/"+select+"/"+((baNoMap.containsKey(baNo) && baNoMap.get(baNo).getActionResponse() < 1)));

                if (select==0){
                    commandSenderUtil.reportCommandResult(new CommandSender.Command(baNo), true);
                    if (baNoMap.containsKey(baNo) && baNoMap.get(baNo).getActionResponse() != 1) {
                        baNoMap.get(baNo).setActionResponse(1);
                    }
                }

            }

            @Override
            public void startStop() {
                startStopBtn();
            }

            @Override
            public void shootResutl(int baNo, int downedCount, int hit) {
                if (baNoMap==null || baNoMap.size()==0){
                    return;
                }
                Log.i(TAG, "射击命令应答：" + "baNo/downedCount:" + baNo+"/"+downedCount);
                if (baNoMap!=null && baNoMap.containsKey(baNo) &&
                        baNoMap.get(baNo).getShootResultResponseCount() == 0) {
                    baNoMap.get(baNo).addshootResultResponseCount();
                    // The target is marked down before the shot is recorded.
                    mTargetFragment.down(baNo);//打中了靶
                    if (SettingUtils.getTongXunType() == ConnectionModes.BLUE.getCode()){
                        BluetoothSendUtil.zhanShuShootResult(baNo,0);
                    }else {
                        SerialportCommandSendUtil.zhanShuShootResult(baNo,0);
                    }
                    // The return value is ignored. When no user is set or the round is not
                    // running, the target is still marked down and acknowledged, but no record is
                    // kept.
                    addShootHistory(baNo, 1);
                    playShootAudio(R.raw.gangbanba);
                }
            }

            @Override
            public void searchBaStatus(int baNo, int runPoint, int dowmCount) {

            }

            @Override
            public void deviceSet(int baNo,int status) {//设置设备号应答
                LogManager.e(TAG, "设置转接板设备号命令应答：baNo/status:" + baNo+"/"+status);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mZhanShuDeviceNoChangeDialog != null && mZhanShuDeviceNoChangeDialog.isShowing()) {
                            mZhanShuDeviceNoChangeDialog.dismiss();
                        }
                        // Saving the number here is what onResume and systemChangeSuccess resend
                        // later.
                        SPUtils.getInstance().put("ZHANSHU_DEVICE_NO", baNo);
                        Log.e("111111111", "靶号8：" + baNo);
                        binding.tvBaNo.setText(baNo+"");
                        //同步应用数据
                        AppDataInfo.getInstance().setZhanShuBaNo(baNo);
                        // The two version and battery queries go out 2 s and 5 s after the reply.
                        // The waits run on AsyncExecutor so the UI thread is not blocked, and both
                        // queries use the serial sender whatever the link type.
                        AsyncExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                    SerialportCommandSendUtil.zhanShuSearchVersionBattery(baNo);
                                    Thread.sleep(3000);
                                    SerialportCommandSendUtil.zhanShuSearchVersionBattery(baNo);
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void versionBattery(int baNo, int softwareMainVer, int softwareSubVer, int softwareSubRevisedVer, int hardwareMainVer, int hardwareSubVer, int battery) {
                if (getActivity() == null) {
                    return;
                }
                LogManager.i(TAG, "versionBattery应答："+softwareMainVer+"."+softwareSubVer+"."+softwareSubRevisedVer+";硬件："+hardwareMainVer+"."+hardwareSubVer+";电量："+battery);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("软件版本：");
                stringBuilder.append(softwareMainVer);
                stringBuilder.append(".");
                stringBuilder.append(softwareSubVer);
                stringBuilder.append(".");
                stringBuilder.append(softwareSubRevisedVer);
                stringBuilder.append("   硬件版本：");
                stringBuilder.append(hardwareMainVer);
                stringBuilder.append(".");
                stringBuilder.append(hardwareSubVer);
                SPUtils.getInstance().put("VERSION_INFO",stringBuilder.toString());

                // The UI update also saves the battery level and posts event 21. This fragment
                // receives that event itself while it is registered between onStart and onStop.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("111111111","靶号9："+baNo);
                        binding.tvBaNo.setText(baNo+"");
                        binding.titleRight.tvBattery.setText("电量:" + battery + "%");
                        SPUtils.getInstance().put("BATTERY",battery);
                        MessageEvent messageEvent = new MessageEvent(21);
                        messageEvent.setBattery(battery);
                        EventBus.getDefault().post(messageEvent);
                    }
                });
            }

            @Override
            public void systemChangeSuccess() {
                // 延迟 500 毫秒后执行的任务
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SerialportCommandSendUtil.setZhanShuDevice(SPUtils.getInstance().getInt("ZHANSHU_DEVICE_NO"));
                    }
                }, 500); // 延迟时间是 500 毫秒
            }

        };

    }

    /**
     * Records one hit and returns whether it was accepted. It returns false when there is no user,
     * and false with a spoken and shown prompt when the button still reads "开始". On success it
     * returns true before the record is actually added on the UI thread.
     */
    private boolean addShootHistory(int baNo, int chengji) {
        if (user==null){
            return false;
        }
        if ("开始".equals(binding.btnStart.getText().toString())){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortToastCenter("请点击开始按钮，此成绩无效！");
                    playShootAudio(R.raw.please_press_startbtn);
                }
            });
            return false;
        }
        // Elapsed time is taken on the calling thread before posting, so any delay in reaching the
        // UI thread does not enter the shot time.
        long shootTime = System.currentTimeMillis() - binding.mTimerView.getStartTime();
        long hitTimestamp = System.currentTimeMillis();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long useTime = 0;
                // Subtracting the sum of earlier splits makes each record hold the time since the
                // previous hit. For example, hits at 3000 ms and 7500 ms after start are stored as
                // 3000 and 4500.
                for (int i = 0; i < list.size(); i++) {
                    useTime += list.get(i).getTime();
                }
                long finalShootTime = shootTime - useTime;
                ZhanShuShootHistory zhanShuShootHistory = new ZhanShuShootHistory();
                zhanShuShootHistory.setChengji(chengji);
                zhanShuShootHistory.setTime(finalShootTime);
                zhanShuShootHistory.setBan_no(baNo);
                zhanShuShootHistory.setTimestamp(hitTimestamp);
                list.add(zhanShuShootHistory);

                // Totals across all records. The time total equals the elapsed time of the latest
                // hit, which is 7500 in the example above.
                int all = 0;
                long alltime =0;
                for (int i = 0; i < list.size(); i++) {
                    all += list.get(i).getChengji();
                    alltime += list.get(i).getTime();
                }
                // Copied into final locals so the anonymous Runnable can capture them.
                int finalAll = all;
                long finalAlltime = alltime;
                AsyncExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The hit and the game summary are written under round index zhanshu_index
                        // + 1. The summary's device number is parsed from the label text.
                        GreenDaoManager.getInstance().insertZhanShuShootHistory(user.getId(), user.getZhanshu_index()+1, baNo, chengji, finalShootTime);
                        GreenDaoManager.getInstance().insertZhanShuShootGame(user,Integer.parseInt(binding.tvBaNo.getText().toString()),finalAll, finalAlltime);
                    }
                });
                mZhanShuSheJiAdapter.notifyDataSetChanged();
                binding.includeRightTop.tvCurIndex.setText(String.valueOf(baNo));
                binding.includeRightTop.tvCurCount.setText(String.valueOf(chengji));
                binding.includeRightTop.tvAllCount.setText(String.valueOf(finalAll));
            }
        });
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        bluetoothManager.addDataListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        //取消绑定
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requires binding to be inflated first. It builds the list, adapter, sound thread, timer and
     * child fragment, and wires every button; it ends by prompting for a user when none is saved.
     */
    void init() {

        // Devices that do not use a serial port hide the battery label and the print button.
        if (!AppCtxUtils.isChuanKou()){//非串口设备不显示电量和打印
            binding.titleRight.tvBattery.setVisibility(View.GONE);
            binding.btnPrint.setVisibility(View.GONE);
        }

        binding.titleRight.tvSystemTitle.setText(SettingUtils.ShootSystemUtil.getSystemTitle(ShootSystemTypeEnum.战术射击.getLabel()));

        // Loads the four sounds that playShootAudio is called with anywhere in this fragment.
        mSoundPoolHandlerThread = new SoundPoolHandlerThread(R.raw.gangbanba,R.raw.gangban_end,R.raw.gangban_start,
                R.raw.please_press_startbtn);
        list = new ArrayList<>();

        mZhanShuSheJiAdapter = new ZhanShuSheJiAdapter(getActivity(), list);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.mRecyclerView.setAdapter(mZhanShuSheJiAdapter);

        mZhanShuSheJiAdapter.notifyDataSetChanged();

        createTargetFragment();
        // The target area is a square whose side is the screen height minus a dimension passed
        // through dip2px. For example, a 1080 px height and a 200 px difference give an 880 × 880
        // px square.
        int mSize = DisplayUtil.getScreenHeight();
        int cha = DisplayUtil.dip2px(DisplayUtil.getDimen(R.dimen.zhanshu_height_cha));
        //靶区为正方形，边长为屏幕高度减去高度差
        float mFlTargetWidth = (mSize-cha);
        LinearLayout.LayoutParams mMLp = new LinearLayout.LayoutParams((int) mFlTargetWidth, (int) mFlTargetWidth);
        binding.flZhanshu.setLayoutParams(mMLp);

        myTimeUtils = new MyTimeUtils(getActivity(),binding.tvTime);
        binding.titleRight.flOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoffDialog logoffDialog = new LogoffDialog(getActivity());
                logoffDialog.show();
            }
        });
        binding.titleRight.flSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingDialog.showF(getParentFragmentManager(),0);
            }
        });
        binding.titleRight.flHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZhanShuGameHistoryActivity.class);
                startActivity(intent);
            }
        });
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "btnAdd:"+resetComTime+"/"+(System.currentTimeMillis()-resetComTime));
                // Adding a target is refused while a reset run has not finished.
                if (isResetDoing()){
                    ToastUtil.showShortToastCenter("重置中，请稍后...");
                    return;
                }
                mTargetFragment.add();
            }
        });
        binding.tvBaNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once, with the device number shown at that moment, and
                // reused on later clicks. A confirm sends over serial only, and the deviceSet
                // reply closes the dialog.
                if (mZhanShuDeviceNoChangeDialog==null){
                    mZhanShuDeviceNoChangeDialog = new ZhanShuDeviceNoChangeDialog(getActivity(),binding.tvBaNo.getText().toString(), new ZhanShuDeviceNoChangeDialog.OnClickListener() {
                        @Override
                        public void confirmClick(int deviceNo) {
                            SerialportCommandSendUtil.setZhanShuDevice(deviceNo);
                        }
                    });
                }
                mZhanShuDeviceNoChangeDialog.show();
            }
        });
        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Repeated fast clicks are dropped before any check runs.
                        if (CheckFastDoubleUtil.getINSTANCE().isFastSheJiDoubleClick()) {
                            return;
                        }
                        // Serial mode needs a device number other than "-1"; Bluetooth mode needs
                        // a live connection.
                        if (SettingUtils.getTongXunType() == ConnectionModes.SERIALPORT.getCode()){
                            if ("-1".equals(binding.tvBaNo.getText().toString())){
                                ToastUtil.showShortToastCenter("请设置正确的设备号");
                                return;
                            }
                        }else{
                            if (!bluetoothManager.isConnected()){
                                ToastUtil.showShortToastCenter("请连接蓝牙");
                                return;
                            }
                        }
                        if (isResetDoing()){
                            ToastUtil.showShortToastCenter("重置中，请稍后...");
                            return;
                        }
                        // The map is re-read from the target fragment on each reset, so targets
                        // added since the last reset are included.
                        baNoMap = mTargetFragment.getBaMap();
                        if (baNoMap == null || baNoMap.size()==0){
                            ToastUtil.showShortToastCenter("请添加靶位");
                            return;
                        }
                        // Clearing the rule and action flags lets fresh replies pass the duplicate
                        // checks in rule and action. The hit-reply counter is not touched here.
                        for (Map.Entry<Integer, ZhanShuSendBean> entry : baNoMap.entrySet()) {
                            entry.getValue().setRuleSend(0,0);
                            entry.getValue().setRuleResponse(0);
                            entry.getValue().setActionSend(0);
                            entry.getValue().setActionResponse(0);
                        }
                        sendRule();
                    }
                });
            }
        });
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startStopBtn();
            }
        });
        binding.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Printing needs the USB printer's paper flag and at least one hit record.
                if(!USBUtil.getInstance().isPaperstate){
                    ToastUtil.showShortToastCenter(R.string.printer_does_not_have_paper);
                    return;
                }
                if (list==null || list.size()==0){
                    ToastUtil.showShortToastCenter("没有射击记录，无法打印");
                    return;
                }
                // Prints the current round: user, round index, timer start time, device number and
                // the hit records.
                new MyPrintUtil().zsPrint(user,user.getZhanshu_index(),binding.mTimerView.getStartTime(),binding.tvBaNo.getText().toString(),list);
            }
        });
        binding.titleRight.flBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingDialog.showF(getParentFragmentManager(),1);
            }
        });
        if (!AppCtxUtils.isChuanKou()){//非串口设备不显示设备号
            binding.tvBaNo.setVisibility(View.GONE);
        }
        binding.mRecyclerView.setFocusable(false);
        binding.mRecyclerView.setFocusableInTouchMode(false);

        // Prompts for a user first, then wires the name area for switching users.
        checkUser();
        changeName();
        getActivity().getWindow()
                .getDecorView()
                .getViewTreeObserver()
                .addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
                    @Override
                    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                        Log.e("FocusDebug", "焦点从 " + oldFocus + " 到 " + newFocus);
                    }
                });
    }

    private void createTargetFragment() {
        // Added through this fragment's child fragment manager with commitAllowingStateLoss, since
        // this runs during onCreateView. A target fragment restored with this one is reused.
        FragmentManager manager = getChildFragmentManager();
        Fragment restored = manager.findFragmentById(R.id.fl_zhanshu);
        if (restored instanceof TargetFragment) {
            mTargetFragment = (TargetFragment) restored;
        } else {
            mTargetFragment = new TargetFragment();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(R.id.fl_zhanshu, mTargetFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        // Starting to edit the targets cancels any reset that is still running.
        mTargetFragment.setEventListener(new TargetFragment.EventListener() {
            @Override
            public void EditStart() {
                if (commandSenderUtil!=null){
                    commandSenderUtil.cancel();
                }
            }
        });
    }

    /**
     * 开始重置
     */
    private void sendRule() {
        // Any running round is stopped first, even if the reset is then refused because another
        // run is active. mTargetFragment.ruleReset supplies the target numbers in send order, and
        // a null list ends without starting a run.
        stopDoc();
        if (isResetDoing()){
            ToastUtil.showShortToastCenter("重置中，请稍后...");
            return;
        }else {
            Log.i(TAG,"重置中，请稍后");
        }
        List<Integer> integers = mTargetFragment.ruleReset();
        if (integers==null){
            return;
        }
        CommandSender.Command[] commands = new CommandSender.Command[integers.size()];
        for (int i=0;i<integers.size();i++) {
            commands[i] = new CommandSender.Command(integers.get(i));
            Log.i(TAG, "sendRule() 添加顺序 执行resert："+integers.get(i));
        }
        sendRule(commands);
    }

    /**
     * True only while a run exists and has not finished; before the first reset it is false.
     */
    private boolean isResetDoing(){
        if (commandSenderUtil!=null){
            return !(commandSenderUtil.isFinished());
        }
        return false;
    }
    /**
     * 单条命令执行结果回调
     */
    CommandCallback commandCallback = new CommandCallback() {
        @Override
        public void onCommandSuccess(CommandSender.Command command) {

            // 处理成功的逻辑
            mTargetFragment.resert(command.getBaNo());
            resetComTime = System.currentTimeMillis();
            Log.i(TAG, "Callback: Command succeeded 执行resert: " +command.getBaNo());
        }

        @Override
        public void onCommandFailure(CommandSender.Command command) {
            // 处理失败的逻辑
            Log.i(TAG, "Callback: Command failed: " + command.getBaNo());
            mTargetFragment.connectFail(command.getBaNo());
            resetComTime = System.currentTimeMillis();
        }

        @Override
        public void onCommandLoading(CommandSender.Command command) {
            Log.i(TAG, "Callback: Command onCommandLoading: " + command.getBaNo());
            mTargetFragment.conncenting(command.getBaNo());
            resetComTime = System.currentTimeMillis();
        }
    };
    /**
     * Runs once the whole run is done, whatever the outcome. It clears the round and then sleeps
     * 500 ms on whatever thread invokes it. The clear is skipped when CheckFastDoubleUtil reports
     * a fast repeat.
     */
    CompletionCallback completionCallback = new CompletionCallback() {
        @Override
        public void onCompletion(boolean allCommandsSucceeded) {
            // 所有命令执行完毕后的回调
            if (allCommandsSucceeded) {
                Log.i(TAG, "All commands completed successfully.");
            } else {
                Log.i(TAG, "Some commands failed.");
            }
            reStartJu();
            resetComTime = System.currentTimeMillis();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    };

    /**
     * Replaces the previous sender without cancelling it. Both callers check isResetDoing before
     * reaching here.
     */
    private void sendRule(CommandSender.Command[] commands){
        commandSenderUtil = new CommandSender(commands, commandCallback,completionCallback);
        commandSenderUtil.start();
    }

    /**
     * Start is allowed only after a reset has built a non-empty map, no reset is running, and the
     * target fragment's isConncent returns true. The checks run in that order and show the first
     * failing toast.
     */
    private boolean checkPreparation() {
        if (baNoMap == null || baNoMap.size()==0){
            ToastUtil.showShortToastCenter("请先重置");
            return false;
        }
        if (isResetDoing()){
            ToastUtil.showShortToastCenter("重置中，请稍后...");
            return false;
        }

        if (!mTargetFragment.isConncent()){
            ToastUtil.showShortToastCenter("靶位都未连接成功，请重置");
            return false;
        }
        return true;
    }

    /**
     * 开始按钮
     */
    private void startStopBtn() {
        // Posted to the UI thread because the device's start/stop reply also calls it. The button
        // text itself is the running state: addShootHistory and stopDoc both read it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (CheckFastDoubleUtil.getINSTANCE().isFastDoubleClick()) {
                    return;
                }
                if (user==null){
                    ToastUtil.showShortToastCenter("请添加用户");
                    return;
                }
                // Starting sets the label, starts the timer, plays the start sound and lets the
                // target fragment accept shots, all only after checkPreparation passes.
                if ("开始".equals(binding.btnStart.getText().toString())) {
                    if (checkPreparation()) {
                        binding.btnStart.setText("停止");
                        binding.mTimerView.start();
                        playShootAudio(R.raw.gangban_start);
                        mTargetFragment.setShooting(true);
                    }

                } else {
                    stopDoc();
                }
            }
        });


    }

    /**
     * Always stops shooting and the timer. Only when a round was running does it restore the
     * label, play the end sound and save the round duration. A successful save advances the user's
     * round index and refreshes the display.
     */
    public void stopDoc() {
        mTargetFragment.setShooting(false);
        binding.mTimerView.stop();
        if ("停止".equals(binding.btnStart.getText().toString())) {
            binding.btnStart.setText("开始");
            playShootAudio(R.raw.gangban_end);
            long l = System.currentTimeMillis();//当前时间
            l = binding.mTimerView.getStartTime();
            // The duration is now minus the timer start, stored under the same round index
            // zhanshu_index + 1 that the hit records use.
            if (GreenDaoManager.getInstance().zhanShuUpdateTime(user.getId(),user.getZhanshu_index()+1,
                    System.currentTimeMillis()-binding.mTimerView.getStartTime())){
                GreenDaoManager.getInstance().addUserZhanShuGameIndex(user.getId());
                setUserInfo(user);
            }
        }
    }

    /**
     * 切换用户
     */
    public void changeName() {
        // Choosing a different user clears the round display and records, while choosing the same
        // user keeps them. With no user yet, nothing is cleared and the chosen user is simply
        // shown.
        binding.includeRightTop.lyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddUserDialog(getActivity(), "", new AddUserDialog.OnClickListener() {
                    @Override
                    public void confirmClick(User user1) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (user != null && user.getId() != user1.getId()) {
                                    binding.includeRightTop.tvCurIndex.setText("");
                                    binding.includeRightTop.tvAllCount.setText("");
                                    binding.includeRightTop.tvCurCount.setText("");
                                    list.clear();
                                    mZhanShuSheJiAdapter.notifyDataSetChanged();
                                }
                                setUserInfo(user1);
                            }
                        });
                    }
                }).show();
            }
        });
    }


    /**
     * Prompts with the default name "射手一" only when no user id is saved, which reads as 0.
     */
    public void checkUser() {
        if (SPUtils.getInstance().getLong("USER_ID", 0) == 0) {
            new AddUserDialog(getActivity(), "射手一", new AddUserDialog.OnClickListener() {
                @Override
                public void confirmClick(User user1) {
                    setUserInfo(user1);
                }
            }).show();

        }

    }

    /**
     * Clears the records, counters and timer for a new round. The round label shows zhanshu_index
     * + 1, the same index the hit records are written under.
     */
    private void reStartJu() {
        if (CheckFastDoubleUtil.getINSTANCE().isFastDoubleClick()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                list.clear();
                if (user != null) {
                    // setUserInfo shows zhanshu_index without the + 1, so the label differs
                    // depending on which of the two ran last.
                    binding.includeRightTop.tvJuId.setText(String.valueOf(user.getZhanshu_index() + 1));
                }
                binding.includeRightTop.tvCurCount.setText("");
                binding.includeRightTop.tvAllCount.setText("");
                binding.includeRightTop.tvCurIndex.setText("");
                binding.mTimerView.clear();
                mZhanShuSheJiAdapter.notifyDataSetChanged();
            }
        });

    }

    private void updateBatteryLevelUI(int battery) {
        // 更新UI上的电池电量显示
        binding.titleRight.tvBattery.setText("电量:" + battery + "%");
    }

    @Override
    public void onDestroy() {
        // Releases the sound thread, timer and parser, cancels any reset run and detaches both
        // Bluetooth listeners.
        super.onDestroy();
        mSoundPoolHandlerThread.release();
        myTimeUtils.cancel();
        if (mZhanShuSerialPortDataDocThread != null) {
            mZhanShuSerialPortDataDocThread.release();
            mZhanShuSerialPortDataDocThread = null;
        }
        if (commandSenderUtil != null) {
            commandSenderUtil.cancel();
        }
        bluetoothManager.removeListener(this);
        bluetoothManager.removeDataListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBatteryLevelUI(SPUtils.getInstance().getInt("BATTERY", 0));
        long user_id = SPUtils.getInstance().getLong("USER_ID", 0L);
        if (user_id > 0) {
            setUserInfo(GreenDaoManager.getInstance().queryUserById(user_id));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SerialportCommandSendUtil.setZhanShuDevice(SPUtils.getInstance().getInt("ZHANSHU_DEVICE_NO"));
            }
        }, 2000); // 延迟时间是 2000 毫秒

    }

    /**
     * Null is ignored and the previous user stays. Without a student code, the label reads "姓名" in
     * white and the value shows the name; with a code, the name becomes the label in green and the
     * code becomes the value.
     */
    private void setUserInfo(User user1) {
        if (user1==null){
            return;
        }
        user = user1;
        if (TextUtils.isEmpty(user.getStudent_code())) {
            binding.includeRightTop.tvNameLabel.setText("姓名");
            binding.includeRightTop.tvName.setText(user.getName());
            binding.includeRightTop.tvNameLabel.setTextColor(AppCtxUtils.getContext().getResources().getColor(R.color.white));
        }else{
            binding.includeRightTop.tvNameLabel.setText(user.getName());
            binding.includeRightTop.tvName.setText(user.getStudent_code());
            binding.includeRightTop.tvNameLabel.setTextColor(AppCtxUtils.getContext().getResources().getColor(R.color.sheji_green_txt));
        }
        binding.includeRightTop.tvJuId.setText(String.valueOf(user.getZhanshu_index()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 21:
                updateBatteryLevelUI(messageEvent.getBattery());
                break;
            // Clears only the action flag for that target and resets it alone. Before the first full
            // reset the map is taken from the target fragment, so the target's answer is read.
            case 40://单个靶位重置
                if (isResetDoing()){
                    ToastUtil.showShortToastCenter("重置中，请稍后...");
                    return;
                }
                // An existing map from the last reset is kept; only a null map is fetched from the
                // target fragment.
                if (baNoMap == null){
                    baNoMap = mTargetFragment.getBaMap();
                }
                if (baNoMap.containsKey(messageEvent.getBaNo())){
                    baNoMap.get(messageEvent.getBaNo()).setActionResponse(0);
                }
                // The single-target command is sent even when the target is not in the map.
                sendRule(new CommandSender.Command[]{new CommandSender.Command(messageEvent.getBaNo())});
                break;

        }


    }

    /**
     * 播放音效
     */
    private void playShootAudio(int audioId) {
        // Hands the id to the sound thread. Every call in this fragment uses one of the four
        // sounds loaded in init.
        mSoundPoolHandlerThread.playAudioAsync(audioId);
    }

    @Override
    public void onBluetoothStateChanged(boolean connected, BleDevice device) {

        binding.titleRight.ivBlue.setSelected(connected);

    }

    @Override
    public void onDataReceived(byte[] data) {
        Log.e(TAG, "onDataReceived:" + FormatNumUtil.byteArrayToHexString(data));
        if (mZhanShuSerialPortDataDocThread==null){
            Log.e(TAG, "mZhanShuSerialPortDataDocThread: null");
            return;
        }
        mZhanShuSerialPortDataDocThread.dataReceive(data, true);
    }
}

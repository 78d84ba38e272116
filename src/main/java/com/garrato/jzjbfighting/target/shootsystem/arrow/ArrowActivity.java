/*
 * Drives one archery shooting screen. Raw packets from a serial port or a Bluetooth device go to
 * an ArrowPortDataDocThread, whose callbacks post MessageEvents on EventBus, and onMessageEvent
 * handles them on the main thread. Hits and misses are deduplicated by bullet number, drawn on the
 * target and trajectory views, voiced, and inserted in bullet order into the list behind the
 * right-hand adapter. They are also written to the database on a background executor. A falling
 * bullet number under 3, or a restart packet, clears the round and advances the user's game index.
 * The list is locked on itself when changed and when summed on the executor.
 */
package com.garrato.jzjbfighting.target.shootsystem.arrow;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.blue.BluetoothManager;
import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.ActivityArrowBinding;
import com.garrato.jzjbfighting.target.adapter.ArrowRightAdapter;
import com.garrato.jzjbfighting.target.battery.HeartBeatBattery;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootHistory;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.dialog.AddUserDialog;
import com.garrato.jzjbfighting.target.dialog.BaNoChangeDialog;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.print.MyPrintUtil;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.target.print.view.PrintView;
import com.garrato.jzjbfighting.target.serialport.SerialPortManagerUtil;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.serialport.thread.ArrowPortDataDocThread;
import com.garrato.jzjbfighting.target.serialport.util.CommandConstant;
import com.garrato.jzjbfighting.target.serialport.util.SerialportCommandSendUtil;
import com.garrato.jzjbfighting.target.shootsystem.arrow.history.ArrowGameHistoryActivity;
import com.garrato.jzjbfighting.target.thread.AsyncExecutor;
import com.garrato.jzjbfighting.target.thread.SoundPoolHandlerThread;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.target.view.TrajectoryView;
import com.garrato.jzjbfighting.type.BlueConnectionStatus;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.GsonUtil;
import com.garrato.jzjbfighting.util.LogManager;
import com.garrato.jzjbfighting.util.SPUtils;
import com.garrato.jzjbfighting.view.MyTimeUtils;
import com.garrato.jzjbfighting.view.SpacesItemDecoration;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is both the Bluetooth data sink and the Bluetooth state listener. It registers in
 * onResume, and Bluetooth bytes feed the same packet parser the serial path uses.
 */
public class ArrowActivity extends BaseActivity implements BluetoothManager.DataListener, BluetoothManager.BluetoothStateListener {
    private ActivityArrowBinding binding;
    private ArrowRightAdapter rightAdapter;
    /**
     * Shot sounds and ring announcements use separate players so they can overlap; only the ring
     * player gets a play cooldown.
     */
    private SoundPoolHandlerThread mSoundPoolHandlerThreadShoot;//射击音效
    private SoundPoolHandlerThread mSoundPoolHandlerThreadHuan;//过环音效
    /**
     * Records of the current round, sorted by bullet index. This is the adapter's backing list, so
     * each change needs a notify call on the main thread.
     */
    private List<ArrowShootHistory> list;
    /**
     * Null until onResume loads it or a user dialog confirms one. Its shejian_index + 1 is the
     * game number stamped on every record.
     */
    private User user;
    private ArrowPortDataDocThread mArrowPortDataDocThread;
    private HeartBeatBattery heartbeat = new HeartBeatBattery();
    /**
     * Device time of the previous shot or miss, with 0 meaning none in this round. The parser
     * callbacks read and set it, hence the atomic holder.
     */
    private AtomicLong pre_shoot_time;//上次射击时间
    private BluetoothManager bluetoothManager;
    /**
     * Built lazily on the first long press of the target number, then reused.
     */
    private BaNoChangeDialog baNoChangeDialog;
    private MyTimeUtils myTimeUtils;//计时

    /**
     * Bullet number of the last accepted hit or miss, reset to 0 by reStartJu. It drops repeated
     * packets and detects the start of a new round.
     */
    private int bullet_no_previous;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before uiInit and changeName, which attach every listener to its
        // views.
        binding = ActivityArrowBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        USBUtil.getInstance().init(this);
        // Registers before openSport so the serial open result events (types 6 and 7) can reach
        // onMessageEvent.
        EventBus.getDefault().register(this);
        // Saves the shared shoot-system setting as 模拟射箭 before any serial command is sent.
        SettingUtils.ShootSystemUtil.setShootSystem(ShootSystemTypeEnum.模拟射箭.getCode());
        uiInit();
        //更换名字
        changeName();
        //初始化串口数据处理
        if (SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode()) == ConnectionModes.SERIALPORT.getCode()) {
            // In serial mode openSport already creates and registers the parser, so the null check
            // below skips createDataDoc.
            openSport();
        }
        checkUser();

        //开始心跳
        heartbeat.start();
        // The manager is needed by onResume and onDestroy, so it is fetched even in serial mode.
        bluetoothManager = BluetoothManager.getInstance();
        // Only the Bluetooth path reaches here with no parser. The parser built here is not handed
        // to SerialportUtils and is fed only through onDataReceived.
        if (mArrowPortDataDocThread == null) {
            createDataDoc();
        }
        // Tries to reconnect the cached device whatever mode is saved.
        bluetoothManager.connectCacheBlue();

    }

    /**
     * Wall-clock start of the current round, 0 until the first trajectory point or miss arrives.
     * reStartJu resets it, and print passes it to the printer.
     */
    private long startTime = 0;

    /**
     * Builds the players, list and adapter before changeBlueSerialport sets up the widgets for the
     * saved mode.
     */
    private void uiInit() {
        myTimeUtils = new MyTimeUtils(this, binding.mainRight.tvTime);
        mSoundPoolHandlerThreadShoot = new SoundPoolHandlerThread(R.raw.arrow, R.raw.shoot_end);
        mSoundPoolHandlerThreadHuan = new SoundPoolHandlerThread();
        // Throttles ring announcements so a burst of events does not stack sounds.
        mSoundPoolHandlerThreadHuan.setPlayCooldown(100  );
        pre_shoot_time = new AtomicLong();//设置默认值
        list = new ArrayList<>();
        rightAdapter = new ArrowRightAdapter(this, list);
        // Rows have no click action.
        rightAdapter.setRecyclerItemClickListener(new ArrowRightAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        binding.mainRight.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.mainRight.mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, DisplayUtil.getDimen(R.dimen.dp10), 0));
        binding.mainRight.mRecyclerView.setAdapter(rightAdapter);
        //及时更新ui
        rightAdapter.notifyDataSetChanged();
        //设置焦点属性
        binding.mainRight.mRecyclerView.setFocusable(rightAdapter.getItemCount() > 0);
        binding.mainRight.mRecyclerView.setFocusableInTouchMode(rightAdapter.getItemCount() > 0);

        // Keeps the list focusable only while it has rows. This observer fires only on full
        // notifyDataSetChanged calls, such as clears; notifyItemInserted does not trigger
        // onChanged.
        rightAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                //设置焦点属性
                binding.mainRight.mRecyclerView.setFocusable(rightAdapter.getItemCount() > 0);
                binding.mainRight.mRecyclerView.setFocusableInTouchMode(rightAdapter.getItemCount() > 0);
            }
        });
        // Shot number, ring and total stay blank until a record arrives. setUserInfo reads the
        // blank shot number as "no shot yet".
        binding.mainLeft.tvFa.setText("");
        binding.mainLeft.tvHuan.setText("");
        binding.mainLeft.tvHuanAll.setText("");

        binding.mTitleView.flHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoIntent(ArrowGameHistoryActivity.class, null);
            }
        });
        // The trajectory view calls back when a hit's track is finished. pos is the list size that
        // shootDoc passed to addPoint, so it is the row the hit took when it landed last in bullet
        // order.
        binding.mainMiddle.mTrajectoryView.setShootPointSaveListener(new TrajectoryView.OnShootPointSaveListener() {
            @Override
            public void saveCurrentPoints(int pos, float x, float y, long shoot_time, int gun_no, int bullet_no, float ring_count, int fangxiang, long time, List<TrajectoryView.BasePointInfo> trajectorys) {
                // The size check skips attaching the track JSON when that row does not exist; the
                // database write below still happens.
                if (pos < list.size()) {
                    list.get(pos).setTrajectory(GsonUtil.toJson(trajectorys));
                }
                // Hits reach the database only through this callback, while misses are written
                // directly by tuoBa.
                inertData(bullet_no, gun_no, x, y, ring_count, fangxiang, shoot_time, time, trajectorys);
            }

            @Override
            public void traPlayEnd() {

            }
        });
        binding.mTitleView.flSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingDialog(0);
            }
        });
        changeBlueSerialport();
        binding.mainMiddle.mTrajectoryView.startTimeoutChecker();
        //返回
        binding.mTitleView.flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrowActivity.this.finish();
            }
        });
        // The battery label is only filled by serial battery replies, so it is hidden outside
        // serial mode.
        if(!AppCtxUtils.isChuanKou()){
            //不是串口时隐藏电量控件
            binding.mTitleView.tvBattery.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses widgets and the serial shoot-data gate from the saved TONG_XUN_TYPE, which defaults
     * to serial when unset. Event 1 calls it again after a Bluetooth disconnect.
     */
    public void changeBlueSerialport() {
        //模式判断
        if (SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode()) == ConnectionModes.SERIALPORT.getCode()) {
            //开启串口接收数据
            SerialPortManagerUtil.getInstance().isForbidShootData = false;
            //串口模式
            binding.mainMiddle.tvBlue.setVisibility(View.GONE);
            // Shows -1 until the device reports a target number through findBaNo and event 5.
            binding.mainMiddle.tvBaNo.setText("-1");
            //长按靶号修改只有串口模式才可以修改，其他模式不需要修改靶号
            binding.mainMiddle.tvBaNo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The dialog captures the label text at the first long press only; later
                    // presses reuse the same dialog.
                    if (baNoChangeDialog == null) {
                        baNoChangeDialog = new BaNoChangeDialog(ArrowActivity.this, binding.mainMiddle.tvBaNo.getText().toString(), new BaNoChangeDialog.OnClickListener() {
                            @Override
                            public void confirmClick(int baNo) {
                                // changeShi saves and sends the number; the dialog closes only
                                // when the parser reports changeBaNoSuccess.
                                changeShi(baNo);
                            }
                        });
                        baNoChangeDialog.setArrowStyle();
                    }
                    baNoChangeDialog.show();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        } else {
            // In Bluetooth mode the serial manager drops shot data, so only packets arriving
            // through onDataReceived are counted.
            SerialPortManagerUtil.getInstance().isForbidShootData = true;
            //蓝牙模式
            binding.mainMiddle.tvBaNo.setVisibility(View.GONE);
            // Labels the connected device's name, or the disconnected status text.
            if (BluetoothManager.getInstance().isConnected()) {
                binding.mainMiddle.tvBlue.setText(BluetoothManager.getInstance().getConnectedDevice().getName());
            } else {
                binding.mainMiddle.tvBlue.setText(BlueConnectionStatus.UNCOUNNECT.getLabel());
            }
            binding.mainMiddle.tvBaNo.setVisibility(View.GONE);
            binding.mainMiddle.tvBlue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes 1 to the settings dialog; the title settings button passes 0.
                    showSettingDialog(1);
                }
            });
        }
    }


    /**
     * A stored USER_ID of 0 means there is no default user, so a name dialog prefilled with 射手一
     * opens. The confirmed user is applied through setUserInfo.
     */
    public void checkUser() {
        //检测是否有默认用户
        if (SPUtils.getInstance().getLong("USER_ID", 0) == 0) {
            //没有默认用户，弹出添加用户对话框
            AddUserDialog addUserDialog = new AddUserDialog(this, "射手一", new AddUserDialog.OnClickListener() {

                @Override
                public void confirmClick(User user) {
                    setUserInfo(user);
                }
            });
            addUserDialog.setArrowStyle();
            addUserDialog.show();
        }
    }

    /**
     * Builds a fresh parser whose callbacks touch no views directly. They post MessageEvents, or
     * hop to the main looper, so all view work runs on the main thread.
     */
    private void createDataDoc() {
        mArrowPortDataDocThread = new ArrowPortDataDocThread() {

            @Override
            public void trajectory(float x, float y) {
                // Type 8 carries one live trajectory point, which is drawn in case 8.
                EventBus.getDefault().post(new MessageEvent(8, x, y));
            }

            //射击
            @Override
            public void shoot(float x, float y, long shoot_time, int gun_no, int bullet_no, float ring_count, int direction, long useTime) {
                //有上次射击时间时用差值作为用时
                useTime = pre_shoot_time.get() > 0 ? shoot_time - pre_shoot_time.get() : useTime;
                // 更新上次射击时间（原子操作）
                pre_shoot_time.set(shoot_time);
                // Posted on the bus: shootDoc runs on the main thread (case 2), since it touches views.
                EventBus.getDefault().post(new MessageEvent(x, y, shoot_time, gun_no, bullet_no, ring_count, direction, useTime));
            }

            // 脱靶或者移开 剔除
            @Override
            public void shootTakeoff(int gun_no, int bullet_no, long useTime, long shoot_time) {
                //有上次射击时间时用差值作为用时
                useTime = pre_shoot_time.get() > 0 ? shoot_time - pre_shoot_time.get() : useTime;
                // 更新上次射击时间（原子操作）
                pre_shoot_time.set(shoot_time);

                // A miss carries only numbers and times, so the type-3 event is filled by setters.
                // useTime above was replaced by the gap since the previous shot: previous 10000
                // and this 12500 gives 2500. With no previous shot, the device's value is kept.
                MessageEvent messageEvent = new MessageEvent(3);//脱靶事件
                messageEvent.setGun_no(gun_no);
                messageEvent.setBullet_no(bullet_no);
                messageEvent.setUseTime(useTime);
                messageEvent.setShoot_time(shoot_time);
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            public void reStart() {
                // Clearing the previous time makes the first shot of the next round keep the
                // device's own use time. Event 4 then runs reStartJu.
                pre_shoot_time.set(0);
                EventBus.getDefault().post(new MessageEvent(4));
            }

            @Override
            public void shootEnd() {
                // Event 9 plays the end-of-shooting sound when that setting is on.
                EventBus.getDefault().post(new MessageEvent(9));
            }

            @Override
            public void findBaNo(int baNo) {
                // Event 5 copies the reported number into the target label.
                MessageEvent messageEvent = new MessageEvent(5);
                messageEvent.setBaNo(baNo);
                Log.i("ContentValues", "findBaNo baNo:" + messageEvent.getBaNo());
                EventBus.getDefault().post(messageEvent);
                // A battery label reading 0% is taken as no reply yet. Half a second later a
                // version and battery query is sent, and the answer returns through
                // versionBattery.
                if (binding != null && "电量:0%".equals(binding.mTitleView.tvBattery.getText().toString())) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogManager.e("ContentValues", "---jingZhunSearchVersionBattery()22222222---");
                            SerialportCommandSendUtil.jingZhunSearchVersionBattery();
                        }
                    }, 500);
                }
            }

            @Override
            public void changeBaNoSuccess(int baNo) {
                if (baNoChangeDialog != null) {
                    baNoChangeDialog.dismiss();
                }
            }

            @Override
            public void systemChangeSuccess() {
                //切换成功了再发修改靶号命令
                LogManager.e("ContentValues", "44444444444444444--精准射击 systemChangeSuccess");
                // Per the comment above, the target number command waits 500 ms after the system
                // switch is acknowledged.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogManager.e("ContentValues", "setJingZhunBaNo()1111111111111");
                        SerialportCommandSendUtil.setJingZhunBaNo();
                    }
                }, 500);
            }

            @Override
            public void versionBattery(int major, int minor, int revision, int hardwareMajor, int hardwareMinor, int battery) {
                LogManager.i("ContentValues", "versionBattery应答：" + major + "." + minor + "." + revision + ";硬件：" + hardwareMajor + "." + hardwareMinor + ";电量：" + battery);
                // Saves the software and hardware version text under VERSION_INFO.
                SPUtils.getInstance().put("VERSION_INFO", "软件版本：" + major + "." + minor + "." + revision + "   硬件版本：" + hardwareMajor + "." + hardwareMinor);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The level is shown and also saved under BATTERY, so onResume can show
                        // the last known value before a new reply. updateBatteryLevelUI posts to
                        // the main thread again itself.
                        updateBatteryLevelUI(battery);
                        SPUtils.getInstance().put("BATTERY", battery);
                    }
                });
            }

        };
    }

    /**
     * Replaces the parser: the old one is released, a new one is built and handed to
     * SerialportUtils, and the label is reset to -1 until a number arrives. It runs on every
     * openSport, including the delayed reopen in event 1.
     */
    private void serialSportData() {
        if (binding != null && binding.mainMiddle.tvBaNo != null) {
            binding.mainMiddle.tvBaNo.setText("-1");
        }

        if (mArrowPortDataDocThread != null) {
            mArrowPortDataDocThread.release();
        }
        createDataDoc();
        SerialportUtils.getInstance().setDataDoc(mArrowPortDataDocThread);
    }

    //修改名字
    public void changeName() {
        // Tapping the name picks or adds a user. A different id clears the displayed fields and
        // the list; the same user only refreshes the name and index.
        binding.mainLeft.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddUserDialog addUserDialog = new AddUserDialog(ArrowActivity.this, "", new AddUserDialog.OnClickListener() {
                    @Override
                    public void confirmClick(User user) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null current user also counts as a change.
                                if (ArrowActivity.this.user == null || ArrowActivity.this.user.getId() != user.getId()) {
                                    //如果更换了用户，清空当前数据
                                    binding.mainLeft.tvFa.setText("");
                                    binding.mainLeft.tvHuan.setText("");
                                    binding.mainLeft.tvHuanAll.setText("");
                                    synchronized (list) {
                                        list.clear();
                                    }
                                    rightAdapter.notifyDataSetChanged();
                                }
                                setUserInfo(user);
                            }
                        });

                    }
                });
                addUserDialog.setArrowStyle();
                addUserDialog.showF();
            }
        });

        // The print button exists only when isChuanKou is true; otherwise it is hidden.
        if(!AppCtxUtils.isChuanKou()){
            binding.mainRight.btnPrint.setVisibility(View.GONE);
        }else{
            binding.mainRight.btnPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is printed until a user is loaded.
                    if (user == null) {
                        return;
                    }
                    print(list, user.getShejian_index() + 1, startTime);
                }
            });
        }

    }

    /**
     * 打印
     *
     * @param list 数据
     */
    private void print(List<ArrowShootHistory> list, long game_index, long startTime) {
        // Works on a snapshot, so inserts that arrive during printing do not change what is
        // printed.
        List<ArrowShootHistory> copy = new ArrayList<>(list);
        // isPaperstate comes from USBUtil; with no paper, the toast shows and printing stops.
        if (!USBUtil.getInstance().isPaperstate) {
            //提示没有纸
            ToastUtil.showShortToastCenter(R.string.printer_does_not_have_paper);
            return;
        }
        // 检查列表是否为空
        if (copy.size() == 0) {
            ToastUtil.showShortToastCenter("没有射击记录，无法打印");
            return;
        }
        // The target drawing is rendered to a bitmap over the print background. It is printed with
        // the user, game number (index + 1), start time and target label.
        PrintView printView = new PrintView(this);
        printView.setSheJiView(binding.mainMiddle.sheJiView, R.mipmap.print_arrow_bg);
        Bitmap bitmap = printView.createBitmapFromView();
        MyPrintUtil printUtil = new MyPrintUtil();
        //加一表示游戏下标，从0开始，默认从1开始
        printUtil.arrowPrint(bitmap,
                user,
                user.getShejian_index() + 1,
                startTime,
                binding.mainMiddle.tvBaNo.getText().toString(),
                copy,
                new MyPrintUtil.OnProcessingCompleteListener() {
                    @Override
                    public void onComplete(Bitmap processedBitmap) {
                    }
                });
    }


    /**
     * A null user is ignored, so the previous user and labels stay.
     */
    private void setUserInfo(User user) {
        if (user == null) {
            return;
        }
        this.user = user;
        binding.mainLeft.tvName.setText(user.getName());
        long game_index = user.getShejian_index();

        // 只有当 fa 不为空时，才进行至少一次射击加一
        boolean shouldAddSingleShoot = !TextUtils.isEmpty(binding.mainLeft.tvFa.getText().toString());

        // Example: index 2 with a shot shown gives 3, and index 0 with a blank shot number becomes
        // 0, then forced to 1 below.
        if (shouldAddSingleShoot) {
            game_index += 1;
        }

        // 如果计数仍为 0，则强制显示为 1
        game_index = game_index != 0 ? game_index : 1;

        binding.mainLeft.tvIndex.setText(String.valueOf(game_index));
    }

    // 独立封装电量控件的更新逻辑
    private void updateBatteryLevelUI(int battery) {
        // Always posts to the main thread, so callers on any thread can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.mTitleView.tvBattery.setText("电量:" + battery + "%");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the saved level, or 0% if none was ever received.
        updateBatteryLevelUI(SPUtils.getInstance().getInt("BATTERY", 0));
        //查询用户信息
        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // User and total-history lookups run on the executor and are applied on the main
                // thread. A USER_ID of 0 or less skips the user load.
                long user_id = SPUtils.getInstance().getLong("USER_ID", 0);
                if (user_id > 0) {
                    User user = GreenDaoManager.getInstance().queryUserById(user_id);
                    runOnUiThread(() -> setUserInfo(user));
                }

                // This count fills tvShootCountAll, which addShootHistory later increments by
                // parsing the label text.
                long arrowShootHitoryCount = GreenDaoManager.getInstance().queryArrowShootHitoryCount();
                runOnUiThread(() -> binding.mainRight.tvShootCountAll.setText(String.valueOf(arrowShootHitoryCount)));
            }
        });
        // Reconnects the USB printer on every resume.
        USBUtil.getInstance().PrinterConnect();
        // The state listener is removed in onPause, but the data listener only in onDestroy, so
        // Bluetooth packets keep being handled while paused.
        bluetoothManager.addListener(this);
        bluetoothManager.addDataListener(this);
    }

    /**
     * The parser is replaced before the port opens, so the first packets and the open result reach
     * the new one.
     */
    public void openSport() {
        serialSportData();
        SerialportUtils.getInstance().open();
    }

    /**
     * Runs on the main thread. Exceptions are logged and swallowed, so one bad event does not stop
     * later ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        try {
            switch (messageEvent.getType()) {
                // Type 1 restores the serial layout at once, since this handler is already on the
                // main thread. It reopens the port one second later.
                case 1:
                    //停止链接
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //隐藏蓝牙
                            binding.mainMiddle.tvBlue.setVisibility(View.GONE);
                            //显示靶号
                            binding.mainMiddle.tvBaNo.setVisibility(View.VISIBLE);
                            changeBlueSerialport();
                        }
                    });
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //再次开启串口数据处理
                            openSport();
                        }
                    }, 1000);
                    break;
                // The first trajectory point starts the round clock. The point is keyed by the
                // current list size, with time 0.
                case 8:
                    if (startTime == 0) {
                        startTime = System.currentTimeMillis();
                    }
                    binding.mainMiddle.mTrajectoryView.addPoint(list.size(), messageEvent.getX(), messageEvent.getY(), 0);
                    break;
                // Type 2 is a hit and goes through shootDoc.
                case 2:
                    shootDoc(messageEvent);
                    break;
                case 3:
                    //脱靶
                    if (startTime == 0) {
                        startTime = System.currentTimeMillis();
                    }
                    int bullet_no = messageEvent.getBullet_no();
                    int gun_no = messageEvent.getGun_no();
                    // Misses use the same duplicate and new-round rules as hits. A repeat of the
                    // last bullet number is dropped with no sound or record.
                    if (bullet_no_previous == bullet_no) {
                        return;
                    }
                    //比上次的弹号还小，代表是新的一局
                    if (bullet_no_previous > bullet_no && bullet_no < 3) {
                        reStartJu();
                    }
                    bullet_no_previous = bullet_no;
                    tuoBa(bullet_no, gun_no, messageEvent.getUseTime(), messageEvent.getShoot_time());
                    break;
                case 4:
                    reStartJu();
                    break;
                case 5:
                    int baNo = messageEvent.getBaNo();
                    binding.mainMiddle.tvBaNo.setText(String.valueOf(baNo));
                    break;
                // The system command goes at 1 s and the target number at 2 s, keeping the order
                // systemChangeSuccess also enforces.
                case 6:
                    //串口打开成功，设置系统并重新设置靶号
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SerialportCommandSendUtil.setJingZhunSystem();
                        }
                    }, 1000);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SerialportCommandSendUtil.setJingZhunBaNo();
                        }
                    }, 2000);
                    LogManager.e(getClass().getSimpleName(), "串口打开成功arrow");
                    ToastUtil.showShortToastCenter("串口打开成功");
                    break;
                case 7:
                    ToastUtil.showShortToastCenter("串口打开失败");
                    break;
                // When Bluetooth mode is saved, the device label replaces the target number.
                case 20:
                    if (SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode()) == ConnectionModes.BLUE.getCode()) {
                        //蓝牙模式
                        binding.mainMiddle.tvBlue.setVisibility(View.VISIBLE);
                        binding.mainMiddle.tvBaNo.setVisibility(View.GONE);
                    }
                    break;
                case 23:
                    // Types 23 and 24 only forward to the trajectory view.
                    binding.mainMiddle.mTrajectoryView.updateTrajectoryTime();
                    break;
                case 24:
                    //轨迹显示相关
                    binding.mainMiddle.mTrajectoryView.updateTrajectoryRetentionTime();
                    break;
                // Type 9 comes from the parser's shootEnd callback.
                case 9:
                    playShootEndAuto();
                    break;
            }
        } catch (Exception e) {

            LogManager.e("ContentValues", "异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Waits 500 ms after the final shot so the end sound follows it. new Handler() binds to the
     * calling thread's looper, which is the main one here.
     */
    private void playShootEndAuto() {
        if (SettingUtils.getShootEndAudio()) {
            //适当延时播放
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSoundPoolHandlerThreadShoot.playAudioAsync(R.raw.shoot_end);
                }
            }, 500);
        }
    }

    /**
     * 脱靶
     *
     * @param bullet_no  弹号
     * @param gun_no     枪口编号
     * @param time       使用时间
     * @param shoot_time 射击时间
     */
    private void tuoBa(int bullet_no, int gun_no, long time, long shoot_time) {
        // A miss is voiced as -1 and stored with ring 0 and coordinates and direction -1. Misses
        // never pass through the trajectory callback, so inertData is called here directly with no
        // track.
        playAuto(-1);
        addShootHistory(gun_no, -1, -1, shoot_time, bullet_no, 0, -1, time);
        inertData(bullet_no, gun_no, -1, -1, 0, -1, shoot_time, time, null);
    }

    public void changeShi(int bano) {
        // Logs the set-number command text with the new number.
        Log.i("changeShi", "changeShi:" + CommandConstant.SET_BA_NO + bano + CommandConstant.SET_BA_NO_END);
        // The number is stored under SYSTEM_JZ_BANO before setJingZhunBaNo runs. A false return
        // shows a failure toast; success closes the dialog via changeBaNoSuccess.
        SPUtils.getInstance().put("SYSTEM_JZ_BANO", bano);
        if (!SerialportCommandSendUtil.setJingZhunBaNo()) {
            ToastUtil.showShortToastCenter("靶号修改失败");
        }

    }

    // 设置单笔命中数据（靶位和环数）
    private void shootDoc(MessageEvent messageEvent) {

        // Unpacks the type-2 event built by the parser's shoot callback; useTime is already the
        // gap since the previous shot.
        float x = messageEvent.getX();
        float y = messageEvent.getY();
        int bullet_no = messageEvent.getBullet_no();//弹号
        int gun_no = messageEvent.getGun_no();
        float ring_count = messageEvent.getHuan();//击中环号
        int direction = messageEvent.getFangX();
        long time = messageEvent.getUseTime();
        long shoot_time = messageEvent.getShoot_time();
        // Repeated bullet numbers return here.
        if (bullet_no_previous == bullet_no) {
            return;
        }
        //比上次的弹号还小，代表是新的一局
        if (bullet_no_previous > bullet_no && bullet_no < 3) {
            // reStartJu sets bullet_no_previous to 0, so the line below stores the new round's
            // first bullet.
            reStartJu();
        }
        bullet_no_previous = bullet_no;
        // addPoint gets list.size() before addShootHistory grows the list. That size comes back as
        // pos in saveCurrentPoints.
        binding.mainMiddle.sheJiView.addDanKong(x, y, bullet_no);
        binding.mainMiddle.mTrajectoryView.addPoint(list.size(), x, y, shoot_time, gun_no, bullet_no, ring_count, direction, time);

        //播放声音
        if (ring_count < 1) {
            //脱靶
            playAuto(-1);
        } else {
            // Below 1 ring only changes the sound to the miss sound; the record keeps its real
            // ring value.
            playAuto(ring_count);
        }
        addShootHistory(gun_no, x, y, shoot_time, bullet_no, ring_count, direction, time);
    }


    /**
     * 重新开始一局
     */
    private void reStartJu() {
        // Clears the clock, bullet tracking, both drawings, labels and list. It then advances the
        // user's game index in the database and shows the returned user, so user must already be
        // set.
        startTime = 0;
        bullet_no_previous = 0;
        binding.mainMiddle.sheJiView.clear();
        binding.mainMiddle.mTrajectoryView.clearPoints();
        binding.mainMiddle.mTrajectoryView.clearCache();
        binding.mainLeft.tvFa.setText("");
        binding.mainLeft.tvHuan.setText("");
        binding.mainLeft.tvHuanAll.setText("");
        synchronized (list) {
            list.clear();
        }
        rightAdapter.notifyDataSetChanged();
        user = GreenDaoManager.getInstance().addArrowIndex(user.getId());
        setUserInfo(user);
    }

    /**
     * 添加射击记录
     *
     * @param gun_no     枪口编号
     * @param x          x
     * @param y          y
     * @param shoot_time 射击时间
     * @param bullet_no  弹号
     * @param ring_count 环数
     * @param direction  方向
     */
    private boolean addShootHistory(final int gun_no, final float x, final float y, final long shoot_time, final int bullet_no, final float ring_count, final int direction, final long time) {
        // Without a user the record is dropped, and false is returned.
        if (user == null) {
            return false;
        }
        // UI and list work run on the main thread; when called from there, the runnable runs at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ArrowShootHistory model = new ArrowShootHistory();

                model.setUser_id(user.getId());
                // The game number is shejian_index + 1, the same value shown, printed and saved by
                // inertData.
                model.setGame_index(user.getShejian_index() + 1);
                model.setIndex(bullet_no);
                model.setX(x);
                model.setY(y);
                model.setShoot_time(shoot_time);
                // The ring value is normalised by FormatNumUtil.getFloatValue1 before storing,
                // while the ring label shows the raw float.
                model.setRing_count(FormatNumUtil.getFloatValue1(ring_count));
                model.setDirection(direction);
                model.setTime(time);
                model.setTimestamp(System.currentTimeMillis());

                addOrUpdate(model);
                scrollToBottom();
                binding.mainLeft.tvFa.setText(String.valueOf(bullet_no));
                binding.mainLeft.tvHuan.setText(String.valueOf(ring_count));
                //计算总环数
                double huan_count = 0;
                // The total is recomputed over the whole list on each record, for example 9.5 + 10
                // + 8.2 = 27.7.
                for (int i = 0; i < list.size(); i++) {
                    huan_count += list.get(i).getRing_count();
                }
                binding.mainLeft.tvHuanAll.setText(FormatNumUtil.formatDotOne(huan_count));
                // Increments the all-time count shown, which starts from the database count loaded
                // in onResume.
                int shootCount = Integer.parseInt(binding.mainRight.tvShootCountAll.getText().toString());
                binding.mainRight.tvShootCountAll.setText(String.valueOf(shootCount + 1));
            }
        });
        return true;
    }


    /**
     * Inserts by bullet index. For indices [1, 2, 4], adding 3 makes binarySearch return -3, which
     * maps to position 2.
     */
    public void addOrUpdate(ArrowShootHistory arrowShootHistory) {
        synchronized (list) {
            // 按弹号有序插入
            int insertIndex = Collections.binarySearch(list, arrowShootHistory,
                    Comparator.comparingInt(ArrowShootHistory::getIndex));

            // A record whose index is already present gets a non-negative search result. That
            // becomes negative here, so the record is not added.
            insertIndex = -insertIndex - 1;
            if (insertIndex >= 0 && insertIndex <= list.size()) {

                list.add(insertIndex, arrowShootHistory);
                rightAdapter.notifyItemInserted(insertIndex);
                // 自动打印逻辑
                if (SPUtils.getInstance().getBoolean("PRINT_SET_AUTO", false)) {
                    // Auto print fires on every getPrintDataNum-th bullet. With 5 it prints after
                    // bullets 5 and 10, each time with the whole round so far.
                    if (arrowShootHistory.getIndex() % SettingUtils.getPrintDataNum() == 0) {
                        print(list, user.getShejian_index() + 1, startTime);
                    }
                }

            }
        }
    }

    private void scrollToBottom() {
        // Posting lets the scroll run after the inserted row is laid out.
        binding.mainRight.mRecyclerView.post(() -> {
            if (binding.mainRight.mRecyclerView.getAdapter() != null) {
                int itemCount = rightAdapter.getItemCount();
                if (itemCount > 0) {
                    binding.mainRight.mRecyclerView.smoothScrollToPosition(itemCount - 1);
                }
            }
        });
    }


    /**
     * 插入每一笔射击记录
     *
     * @param index      索引
     * @param gun_no     枪口口径
     * @param x          x
     * @param y          y
     * @param ring_count 环数
     * @param direction  方向
     * @param time       使用时间
     */
    public void inertData(final int index, int gun_no, final float x, final float y, final float ring_count, final int direction, final long shoot_time, final long time,
                          final List<TrajectoryView.BasePointInfo> trajectorys) {
        try {
            AsyncExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The user is read when the task runs, not when it was queued.
                    User u = user;
                    if (u == null) {
                        return;
                    }
                    // Saves the shot with its track, which is null for misses, under game number
                    // shejian_index + 1.
                    GreenDaoManager.getInstance().insertArrowShootHistory(u.getId(), u.getShejian_index() + 1, x, y, shoot_time, index, ring_count, direction, trajectorys, time);
                    // Each saved shot is followed by recomputing and saving the game totals.
                    addGameHistory(gun_no);
                }
            });
        } catch (Exception e) {
            // A failure to queue the task is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    //添加游戏记录,游戏结束
    private float addGameHistory(int gun_no) {
        // Totals come from the in-memory list, summed under its lock because this runs on the
        // executor. With no user or an empty list, nothing is saved and 0 is returned.
        if (user != null && list != null && list.size() != 0) {
            long time = 0L;
            //总环数
            float ring_count = 0;
            //循环求出总环数和总用时
            synchronized (list) {
                for (int i = 0; i < list.size(); i++) {
                    // Example: rings 9 and 10 with times 3000 and 2500 give 19 and 5500.
                    ring_count += list.get(i).getRing_count();
                    time += list.get(i).getTime();
                }
            }
            GreenDaoManager.getInstance().insertArrowShootGame(user, gun_no, ring_count, time);
            return ring_count;
        } else {
            return 0;
        }

    }


    /**
     * 播放环号音效
     *
     * @param ring_count 环数
     */
    private void playAuto(float ring_count) {
        //射击声
        if (SettingUtils.getShootAudio()) {
            // The shot sound depends on its setting, but the ring announcement always plays, with
            // -1 for a miss.
            mSoundPoolHandlerThreadShoot.playAudioAsync(R.raw.arrow);
        }
        //环号
        mSoundPoolHandlerThreadHuan.playAudioAsyncHuan(ring_count);

    }

    /**
     * 系统设置的dialog
     */
    public void showSettingDialog(int niling) {
        // Opens the settings dialog through the fragment manager with the given argument.
        SettingDialog.showF(getSupportFragmentManager(), niling);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery first, so later posts cannot reach released views or players.
        EventBus.getDefault().unregister(this);
        bluetoothManager.removeDataListener(this);
        // The heartbeat is stopped and dropped for good; only onCreate makes another.
        heartbeat.stop();
        heartbeat = null;
        mSoundPoolHandlerThreadShoot.release();
        mSoundPoolHandlerThreadHuan.release();
        // Releases the parser; onDataReceived logs and drops any bytes that arrive after this.
        if (mArrowPortDataDocThread != null) {
            mArrowPortDataDocThread.release();
            mArrowPortDataDocThread = null;
        }
        // Stops the round timer bound to tvTime.
        myTimeUtils.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the Bluetooth state listener is removed here; the data listener stays until
        // onDestroy.
        bluetoothManager.removeListener(this);
    }

    /**
     * 外部数据处理
     *
     * @param data 收到的数据
     */
    @Override
    public void onDataReceived(byte[] data) {
        // Bluetooth bytes go to the same parser as serial data, with the flag set to false.
        if (mArrowPortDataDocThread != null) {
            mArrowPortDataDocThread.handlePacket(data, false);
        } else {
            Log.e("ContentValues", "mSerialPortDataDocThread为null");
        }
    }

    /**
     * 外部 蓝牙链接状态变化
     */

    @Override
    public void onBluetoothStateChanged(boolean connected, BleDevice bleDevice) {
        // Shows the device name on connect, and the disconnected label otherwise.
        if (connected) {
            binding.mainMiddle.tvBlue.setText(bleDevice.getName());
        } else {
            binding.mainMiddle.tvBlue.setText(BlueConnectionStatus.UNCOUNNECT.getLabel());
        }
    }

}

/*
 * Drives one lane of a shooting competition. It opens a USB serial device, collects the bytes it
 * sends and turns each text line that contains '=' into a user number, and it runs a stopwatch and
 * a hit counter for the round. Bytes go from the library callback into bufferCache. A 200 ms
 * periodic task on the single scheduler thread moves them into pendingData, and a debounced
 * parsePending task splits them into lines and posts checkUserNo to the UI thread. Both buffers
 * are read and replaced only while holding lock. A lane goes from waiting (setStateWaitingForQR)
 * to ready (setStateReadyToStart via checkUserNo) to in progress (setStateInProgress), and
 * scoreDoc then derives the final value from the hit count and the last shown time.
 */
package com.garrato.jzjbfighting.target.view;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.zenmerel.uartlib.WCHUARTManager;
import cn.zenmerel.uartlib.callback.IDataCallback;
import cn.zenmerel.uartlib.exception.ChipException;
import cn.zenmerel.uartlib.exception.NoPermissionException;
import cn.zenmerel.uartlib.exception.UartLibException;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.ItemCompetShootBinding;
import com.garrato.jzjbfighting.target.dialog.UsbDeviceSelectionDialog;
import com.garrato.jzjbfighting.util.UsbOperationsManager;
import com.garrato.jzjbfighting.view.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One shooting position. Serial bytes from the USB-UART chip are buffered, collected every 200 ms
 * and parsed once no new bytes have come for 200 ms,
 * and a 10 ms timer shows how long the round has run.
 */
public class CompetitionStatusView extends LinearLayout {
    private static final String TAG = "CompetitionStatusView";
    public static final String TIME_INIT = "00:00:00";



    /**
     * Stored by init and used when asking the UART library for USB permission.
     */
    private Context context;

    private UsbOperationsManager usbOperationsManager;

    // 定义必要的成员变量
    private Handler handler = new Handler();

    /**
     * Set by setUsbDevice and cleared by deleteDevice; onDetachedFromWindow disconnects it only
     * while it is still set.
     */
    private UsbDevice device;
    /**
     * True from startTimer until stopTimer; updateUserNo2 checks it so a new scan cannot replace
     * the user of a running round.
     */
    private boolean isRunning = false;
    private long startTime;
    /**
     * Time from earlier runs that is added to the current run; startTimer sets it back to zero, so
     * each round is timed from its own start.
     */
    private long elapsedTime;
    /**
     * Set to zero by setStateInProgress and raised by one on each updateScore; tvScore shows the
     * same number.
     */
    private int hitCount = 0;

    private ItemCompetShootBinding binding;

    /**
     * Lane number from setDataIndex; it picks the background colour, fills the gun number in the
     * ready text and is the value passed to the listener.
     */
    private int index;

    private OnComListener onComListener;

    private UsbDeviceSelectionDialog usbDeviceSelectionDialog;




    public CompetitionStatusView(Context context) {
        super(context);
        // 初始化调度器，每200毫秒执行一次
        scheduler.scheduleAtFixedRate(() -> {
            synchronized (lock) {
                if (bufferCache.length > 0) {
                    byte[] dataToProcess = bufferCache;
                    bufferCache = new byte[0]; // 清空缓存
                    handleReceivedData(dataToProcess); // 解析数据
                }
            }
        }, TIME_THRESHOLD, TIME_THRESHOLD, TimeUnit.MILLISECONDS);
        init(context);
    }

    public CompetitionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化调度器，每200毫秒执行一次
        scheduler.scheduleAtFixedRate(() -> {
            synchronized (lock) {
                if (bufferCache.length > 0) {
                    byte[] dataToProcess = bufferCache;
                    bufferCache = new byte[0]; // 清空缓存
                    handleReceivedData(dataToProcess); // 解析数据
                }
            }
        }, TIME_THRESHOLD, TIME_THRESHOLD, TimeUnit.MILLISECONDS);
        init(context);
    }

    public CompetitionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化调度器，每200毫秒执行一次
        scheduler.scheduleAtFixedRate(() -> {
            synchronized (lock) {
                if (bufferCache.length > 0) {
                    byte[] dataToProcess = bufferCache;
                    bufferCache = new byte[0]; // 清空缓存
                    handleReceivedData(dataToProcess); // 解析数据
                }
            }
        }, TIME_THRESHOLD, TIME_THRESHOLD, TimeUnit.MILLISECONDS);
        init(context);
    }





    /**
     * Forgets the device only when its device name matches the one this lane holds, and does
     * nothing while the lane has no device; the connection itself is not closed here.
     */
    public void deleteDevice(UsbDevice device) {
        if (this.device == null) {
            return;
        }
        if (this.device.getDeviceName().equals(device.getDeviceName())) {
            this.device = null;
        }
    }

    public interface OnComListener{
        void addUser(int userIndex);
    }

    /**
     * The listener and dialog are stored before open runs, because open dismisses the dialog and
     * incoming data later reaches onComListener.
     */
    public void setUsbDevice(UsbDevice device,
                             UsbDeviceSelectionDialog usbDeviceSelectionDialog,
                             OnComListener onComListener) {
        this.onComListener = onComListener;
        this.device = device;
        this.usbDeviceSelectionDialog = usbDeviceSelectionDialog;
        // 根据设备情况处理
        open(device);
    }

    /**
     * The lane gets a connection only when openDevice returns true: the selection dialog is
     * dismissed, serial parameters are set and the data callback is registered. A false return
     * does nothing. A permission error only starts a permission request and does not retry the
     * open. A ChipException shows a reconnect toast. A UartLibException is logged. Any other
     * exception is rethrown wrapped in a RuntimeException.
     */
    void open(UsbDevice device) {
        try {
            if (WCHUARTManager.getInstance().openDevice(device)) {
                if (usbDeviceSelectionDialog != null) {
                    usbDeviceSelectionDialog.dismiss();
                }
                WCHUARTManager.getInstance().setSerialParameter(device, 0, 9600, 8, 1, 0, false);
                try {
                    // The count is not used, and a failure here is printed and ignored so that the
                    // callback still gets registered.
                    WCHUARTManager.getInstance().getSerialCount(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                registerDataCallback(device);
            }
        } catch (ChipException e) {
            ToastUtil.showShortToastCenter("请断开USB设备，重新连接");
            Log.e("11111", "异常：" + e.getMessage());
            e.printStackTrace();
        } catch (NoPermissionException e) {
            requestPermission(device);
        } catch (UartLibException e) {
            Log.e("11111", "异常：" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("11111", "异常：" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * A failed permission request is logged and then shown as a toast through handleError.
     */
    private void requestPermission(UsbDevice device) {
        try {
            WCHUARTManager.getInstance().requestPermission(context, device);
        } catch (Exception e) {
            Log.e(TAG, "requestPermission failed", e);
            handleError(e.getMessage());
        }
    }

    private void registerDataCallback(UsbDevice device) {
        try {
            WCHUARTManager.getInstance().registerDataCallback(device, new IDataCallback() {
                @Override
                public void onData(int i, byte[] bytes, int i1) {
                    // 追加到缓存，由调度器定时取出解析
                    synchronized (lock) {
                        // Only the first i1 bytes of the array are appended. Each call copies into
                        // a new array, so a 3-byte cache plus 5 new bytes gives an 8-byte cache.
                        byte[] newBuffer = new byte[bufferCache.length + i1];
                        System.arraycopy(bufferCache, 0, newBuffer, 0, bufferCache.length);
                        System.arraycopy(bytes, 0, newBuffer, bufferCache.length, i1);
                        bufferCache = newBuffer;
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "registerDataCallback failed", e);
            handleError(e.getMessage());
            // A failed registration leaves the lane without data, so its status shows it as
            // disconnected.
            updateConnectionStatus(false);
        }
    }

    // 用来存储数据的变量
    private byte[] bufferCache = new byte[0];
    /**
     * Guards bufferCache and pendingData, which the library callback thread and the scheduler
     * thread both read and replace.
     */
    private final Object lock = new Object();
    /**
     * A single thread, so the periodic drain, handleReceivedData and parsePending never run at the
     * same time; it is shut down when the view is detached.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Used both as the drain period and as the quiet time that must pass before pendingData is
     * parsed.
     */
    private final long TIME_THRESHOLD = 200; // 200毫秒

    // 跨周期累积的数据，静默一个周期后再按行解析
    private byte[] pendingData = new byte[0];
    /**
     * Takes all pending bytes under lock and decodes them outside it. It splits on runs of CR and
     * LF, so empty lines disappear, and takes the trimmed text after the first '=' of each line.
     * For example, "CMD=TEST002\r\n" gives "TEST002". The loop is posted to the UI thread because
     * checkUserNo changes views.
     */
    private final Runnable parsePending = new Runnable() {
        @Override
        public void run() {
            byte[] data;
            synchronized (lock) {
                data = pendingData;
                pendingData = new byte[0];
            }
            String text = new String(data, StandardCharsets.UTF_8);
            post(() -> {
                for (String line : text.split("[\\r\\n]+")) {
                    int index = line.indexOf("=");
                    if (index != -1) {
                        String userNo = line.substring(index + 1).trim();
                        checkUserNo(userNo);
                    }
                }
            });
        }
    };
    /**
     * Read and written only on the scheduler thread, because handleReceivedData is called only
     * from the periodic drain, so it needs no lock.
     */
    private ScheduledFuture<?> parseFuture;

    // 解析
    private void handleReceivedData(byte[] bytes) {
        //CMD=TEST002
        String string = new String(bytes, StandardCharsets.UTF_8);
        Log.e(TAG, "Received data: " + string);
        // Batches are joined until no bytes arrive for one period, then split into lines; in each
        // line the text after the first '=' is the user number, without surrounding whitespace.
        synchronized (lock) {
            byte[] joined = new byte[pendingData.length + bytes.length];
            System.arraycopy(pendingData, 0, joined, 0, pendingData.length);
            System.arraycopy(bytes, 0, joined, pendingData.length, bytes.length);
            pendingData = joined;
        }
        // Cancelling the earlier parse and scheduling a new one means the parse runs only after a
        // full period with no new bytes. For example, batches drained at 0 ms and 200 ms are
        // parsed together at 400 ms. cancel(false) lets a parse that has already started finish.
        if (parseFuture != null) {
            parseFuture.cancel(false);
        }
        parseFuture = scheduler.schedule(parsePending, TIME_THRESHOLD, TimeUnit.MILLISECONDS);
    }

    /**
     * Posting lets this be called from the library, scheduler or UI thread.
     */
    private void handleError(String error) {
        post(() -> {
            ToastUtil.showShortToastCenter("USB设备错误: " + error);
        });
    }

    /**
     * Only a lost connection changes the status text; true leaves it as it is.
     */
    private void updateConnectionStatus(boolean connected) {
        post(() -> {
            if (!connected) {
                setError("设备已断开");
            }
        });
    }


    /**
     * The binding inflates the layout into this view, so init must run before any method that uses
     * binding.
     */
    private void init(Context context) {

        this.context = context;
        usbOperationsManager = UsbOperationsManager.getInstance();


        // 使用 ViewBinding
        binding = ItemCompetShootBinding.inflate(LayoutInflater.from(context), this, true);
        setStateWaitingForQR();

    }


    public UsbDevice getUsbDevice() {
        return device;
    }


    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Clicks are given to the flSetting child, not to the whole lane.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        binding.flSetting.setOnClickListener(l);
    }

    /**
     * Last time shown by the timer, kept for scoreDoc; resetTimer does not clear it.
     */
    private long timeInMillisScore;

    private void updateTimerText(long timeInMillis) {
        timeInMillisScore = timeInMillis;
        // 计算分钟、秒和毫秒
        int minutes = (int) (timeInMillis / 60000);
        int seconds = (int) (timeInMillis % 60000) / 1000;
        int milliseconds = (int) (timeInMillis % 1000) / 10; // 只取两位数

        // 格式化时间字符串
        String timeText = String.format("%02d:%02d:%02d", minutes, seconds, milliseconds);
        binding.tvUseTime.setText(timeText);
    }


    // 设置对应数据 款式
    public void setStateWaitingForQR() {
        // stopTimer keeps the time display, so the last round's time stays visible.
        binding.tvStatus.setText("请扫描二维码");
        stopTimer();
    }

    public void setDataIndex(int index) {
        this.index = index;
        binding.tvIndex.setText(index + "号位");

        // 根据index设置背景色
        int colorResId;
        // Index values outside 1 to 4 fall back to red.
        switch(index) {
            case 1:
                colorResId = R.color.comp_red;
                break;
            case 2:
                colorResId = R.color.comp_yellow;
                break;
            case 3:
                colorResId = R.color.comp_blue;
                break;
            case 4:
                colorResId = R.color.comp_green;
                break;
            default:
                colorResId = R.color.comp_red;
                break;
        }
        // 设置布局的背景色
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));

    }


    public void setStateReadyToStart(String userNo) {
        // The lane index is used as the gun number. Hits and time are shown as zero, and any
        // running timer is stopped.
        binding.tvStatus.setText(String.format("请拿%s号枪，拍下起拍器后射击", index));
        binding.tvUserNumber.setText(userNo);
        binding.tvScore.setText("0");
        binding.tvUseTime.setText("00:00:00");
        binding.getRoot().startBlink(); // 开始闪烁效果
        stopTimer();
    }

    /**
     * Returns whether the lane took the number; it is refused while the timer runs.
     */
    public boolean updateUserNo2(String userNo) {
        if (isRunning) { // 如果为计时状态则不允许更新
            return false;
        } else {
            setStateReadyToStart(userNo);
            return true;
        }
    }

    /**
     * The user code read from this lane's device: shown on the lane, then handed to the listener,
     * unless the lane's timer runs.
     */
    public boolean checkUserNo(String userNo) {
        if (!updateUserNo2(userNo)) {
            return false;
        }
        onComListener.addUser(index);
        return true;
    }


    public void setError(String errorMessage) {
        binding.tvStatus.setText(errorMessage);
    }

    /**
     * Starts a round: the hit count and final score are set to zero, blinking stops and the timer
     * starts.
     */
    public void setStateInProgress() {
        binding.tvStatus.setText("竞技射击中");
        binding.tvScoreFina.setText("0");
        binding.tvScore.setText("0");
        binding.tvUseTime.setText(TIME_INIT);
        hitCount = 0;

        binding.getRoot().stopBlink(); // 停止闪烁
        // 开始计时
        startTimer();
    }

    // 每次调用命中数加一，参数未使用
    public void updateScore(int score) {
        hitCount++;
        binding.tvScore.setText(String.valueOf(hitCount));
    }

    private void startTimer() {
        // elapsedTime is cleared before the check, so a call while the timer already runs only
        // drops the earlier total and does not move startTime.
        elapsedTime = 0;
        if (!isRunning) {
            startTime = SystemClock.elapsedRealtime();
            isRunning = true;
            // The no-argument Handler posts to the thread that built the view, so the ticks change
            // views on that thread.
            handler.postDelayed(timerRunnable, 10);
        }
    }

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                // Each tick shows the time since start plus earlier totals and posts itself again
                // 10 ms later; stopTimer removes the next tick.
                long millis = SystemClock.elapsedRealtime() - startTime + elapsedTime;
                updateTimerText(millis);
                handler.postDelayed(this, 10);
            }
        }
    };


    // 获取计时器状态的方法
    public boolean isTimerRunning() {
        return isRunning;
    }

    /**
     * The final value is the number of misses out of 30, times 5, plus whole seconds of the last
     * shown time. For example, 25 hits and 62,400 ms give 5 * 5 + 62 = 87. With fewer than 5 hits
     * the label shows "无效", but the number is still returned.
     */
    public String scoreDoc() {
        // 成绩 = 未命中数 * 5 + 用时（秒）
        int score = Integer.parseInt(binding.tvScore.getText().toString());
        int hit = 30;
        int differentHit = hit - score;
        String useTime = String.valueOf(differentHit * 5 + timeInMillisScore / 1000);
        binding.tvScoreFina.setText(score<5?"无效":useTime);
        return useTime;
    }

    public void stopTimer() {
        // Does nothing when the timer is stopped; otherwise it adds this run's time to
        // elapsedTime.
        if (isRunning) {
            handler.removeCallbacks(timerRunnable);
            elapsedTime += SystemClock.elapsedRealtime() - startTime;
            isRunning = false;
        }
    }

    public void resetTimer() {
        stopTimer();
        elapsedTime = 0;
        binding.tvUseTime.setText(TIME_INIT);
    }


    public int getUserIndex() {
        return index;
    }
    /**
     * These getters read the text on the views, so they return whatever the lane shows at the
     * time.
     */
    public String getUserNo() {
        return binding.tvUserNumber.getText().toString();
    }
    public String getUserTime() {
        return binding.tvUseTime.getText().toString();
    }
    public String getHit() {
        return binding.tvScore.getText().toString();
    }
    public String getScore() {
        return binding.tvScoreFina.getText().toString();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the 10 ms ticks and the scheduler's thread once the view leaves the window.
        handler.removeCallbacks(timerRunnable);
        // Stops the periodic drain and any parse waiting on the scheduler's thread.
        scheduler.shutdownNow();
        // 断开USB连接
        if (device != null) {
            usbOperationsManager.disconnectDevice(device);
        }
    }




}

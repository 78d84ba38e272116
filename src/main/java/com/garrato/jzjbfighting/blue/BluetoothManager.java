/*
 * Process-wide singleton that wraps BleHelper to manage a single BLE link: connect by device, by
 * MAC, by the cached MAC, or by scanning for a name. BleHelper events arrive in innerListener. On
 * connect it caches the MAC and enables notifications on the fff1 characteristic. On a disconnect
 * that was not requested it schedules a reconnect. It posts every state change to weakly held
 * state listeners on the main thread. Notification bytes go to weakly held data listeners filed
 * under that one characteristic, and sendMsg writes commands to the fff2 characteristic. Progress
 * of connectByName is reported as integer codes through one OnScanListener.
 */
package com.garrato.jzjbfighting.blue;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.garrato.jzjbfighting.blue.util.UuidUtils;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.SPUtils;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 蓝牙管理器：处理连接、断开、数据监听等
 */
public class BluetoothManager {
    private static final String TAG = "BluetoothManager";
    /**
     * Volatile so the double-checked getInstance never hands out a partly built object.
     */
    private static volatile BluetoothManager instance;
    /**
     * Single receiver for connectByName codes: 0 when the scan fails to start or finishes, 1 when
     * it starts, 2 when the named device is found and its connect is requested; a later
     * setOnScanListener call replaces it.
     */
    private OnScanListener mOnScanListener;
    // 扫描超时任务（用于取消上一次的超时）
    private final Handler scanTimeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Timeout from the most recent connectByName, kept so the next call can remove it before
     * posting its own.
     */
    private Runnable scanTimeoutRunnable;
    // 连接状态监听器（弱引用避免内存泄漏）
    private final CopyOnWriteArrayList<WeakReference<BluetoothStateListener>> stateListeners = new CopyOnWriteArrayList<>();
    // 数据接收监听器（按特征区分）
    private final ConcurrentHashMap<UUID, CopyOnWriteArrayList<WeakReference<DataListener>>> dataListenersMap = new ConcurrentHashMap<>();
    /**
     * Set in onConnected and cleared on disconnect; callers see it only through
     * getConnectedDevice, which checks BleHelper first.
     */
    private BleDevice connectedDevice;

    // 内部监听器：处理BleHelper事件并通知外部监听器
    private final BleHelper.OnBleListener innerListener = new BleHelper.OnBleListener() {
        @Override
        public void onConnecting() {
            // 可扩展：通知连接中状态
        }

        @Override
        public void onConnected(BleDevice device) {
            connectedDevice = device;
            //存缓存地址
            if (device != null) {
                // Same key that connectCacheBlue reads and clearCacheBlue blanks.
                SPUtils.getInstance().put("COMMON_BLUE_ADDRESS", device.getMac());
                notifyStateListeners(true, device);
                // 连接成功后自动启用通知
                enableNotify();
            }
        }

        @Override
        public void onConnectFailed(BleException exception) {
            // 可扩展：通知连接失败
        }

        @Override
        public void onDisconnected(boolean isActiveDisConnected, BleDevice device) {
            // The field is cleared before listeners hear of it; listeners get (false, null) in
            // both cases, and only a drop that was not requested schedules a retry.
            connectedDevice = null;
            if (!isActiveDisConnected) {
                retryConnect(device);
            }
            notifyStateListeners(false, null);
        }

        @Override
        public void onBluetoothNotEnable() {
            // 可扩展：通知蓝牙未启用
        }
    };

    private final BleHelper bleHelper;
    // 服务与特征UUID
    private final UUID serviceUUID;
    private final UUID characteristicUUID;
    private final UUID characteristicUUID_Send;

    private BluetoothManager() {
        // BleHelper init and listener registration happen once, because the constructor only runs
        // inside getInstance.
        bleHelper = BleHelper.getInstance();
        bleHelper.init();
        bleHelper.setOnBleListener(innerListener); // 注册内部监听器
        // Short forms are expanded by UuidUtils: fff0 is the service, fff1 (characteristicUUID) is
        // the notify characteristic and fff2 is the write characteristic used by sendMsg.
        serviceUUID = UUID.fromString(UuidUtils.uuid16To128("fff0"));
        characteristicUUID = UUID.fromString(UuidUtils.uuid16To128("fff1"));
        characteristicUUID_Send = UUID.fromString(UuidUtils.uuid16To128("fff2"));
    }

    public static BluetoothManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothManager.class) {
                if (instance == null) {
                    instance = new BluetoothManager();
                }
            }
        }
        return instance;
    }

    // ==================== 资源清理 ====================

    /**
     * 释放资源
     */
    public void release() {
        // The singleton itself survives, so getInstance returns this same object afterwards and
        // listeners can be added again.
        stateListeners.clear();
        dataListenersMap.clear();
        if (bleHelper.isConnected()) {
            bleHelper.disconnect();
        }
        bleHelper.stopScan();
    }

    // ==================== 监听器管理 ====================

    /**
     * 添加连接状态监听器（避免重复添加）
     */
    public void addListener(BluetoothStateListener listener) {
        // 先移除已存在的相同监听器（防止重复）
        removeListener(listener);
        // 使用弱引用存储，避免内存泄漏
        stateListeners.add(new WeakReference<>(listener));
    }

    /**
     * 移除连接状态监听器
     */
    public void removeListener(BluetoothStateListener listener) {
        // 遍历并移除：1. 当前传入的监听器 2. 引用已被GC的监听器（空引用）
        stateListeners.removeIf(weakRef -> {
            // Matches by identity, and also prunes references whose listener was collected so the
            // list does not keep dead entries.
            BluetoothStateListener callback = weakRef.get();
            return callback == null || callback == listener;
        });
    }

    /**
     * 添加数据接收监听器
     */
    public void addDataListener(DataListener listener) {
        // Removing first keeps each listener registered at most once.
        removeDataListener(listener);
        // All data listeners are filed under the notify characteristic, the only one enableNotify
        // subscribes to, so the map holds at most one key.
        UUID characteristicUUID = this.characteristicUUID;
        dataListenersMap.computeIfAbsent(characteristicUUID, k -> new CopyOnWriteArrayList<>())
                .add(new WeakReference<>(listener));
    }

    /**
     * 移除数据接收监听器
     */
    public void removeDataListener(DataListener listener) {
        UUID characteristicUUID = this.characteristicUUID;
        CopyOnWriteArrayList<WeakReference<DataListener>> listeners = dataListenersMap.get(characteristicUUID);
        if (listeners != null) {
            listeners.removeIf(WeakReference -> {
                DataListener callback = WeakReference.get();
                return callback == null || callback == listener;
            });
            // 若该特征下无监听器，移除整个Map条目
            if (listeners.isEmpty()) {
                // With the entry gone, incoming data is dropped and logged as an error until a
                // listener is added again.
                dataListenersMap.remove(characteristicUUID);
            }
        }
    }

    // ==================== 核心业务方法 ====================

    /**
     * 开始扫描设备
     *
     * @param callback 扫描结果回调
     */
    public void startScan(BleHelper.OnScanListener callback) {
        // The callback goes straight to BleHelper; mOnScanListener gets no codes from scans
        // started here.
        bleHelper.startScan(callback);
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        bleHelper.stopScan();
    }

    public boolean isScanning() {
        return bleHelper.isScanning();
    }

    /**
     * 连接设备（自动断开当前连接）
     *
     * @param device 目标设备
     */
    public void connectDevice(BleDevice device) {
        // Only one link is kept: any current connection is dropped before the new connect is
        // requested.
        disconnect(); // 先断开已有连接
        bleHelper.connectDevice(device);
    }

    /**
     * 根据mac地址连接设备
     *
     * @param mac 设备mac地址
     */
    public void connectMac(String mac) {
        disconnect();
        bleHelper.connect(mac);
    }

    /**
     * 根据缓存中的蓝牙地址重连上一次蓝牙设备
     */
    public void connectCacheBlue() {
        // The empty default covers both "never stored" and "cleared", and in either case no
        // connect is attempted.
        String mac = SPUtils.getInstance().getString("COMMON_BLUE_ADDRESS", "");
        if (!TextUtils.isEmpty(mac)) {
            connectMac(mac);
        }
    }

    /**
     * 删除缓存的蓝牙地址
     */
    public void clearCacheBlue() {
        // Stores an empty string rather than removing the key; connectCacheBlue treats that as no
        // address.
        SPUtils.getInstance().put("COMMON_BLUE_ADDRESS", "");
    }

    /**
     * 判断是否已连接
     */
    public boolean isConnected() {
        return bleHelper.isConnected();
    }

    /**
     * 主动断开连接
     */
    public void disconnect() {
        if (bleHelper.isConnected()) {
            bleHelper.disconnect();
            // The field is only cleared when BleHelper reported a connection; otherwise it is left
            // as it was.
            connectedDevice = null;
        }
    }

    /**
     * 获取已连接的设备
     */
    public BleDevice getConnectedDevice() {
        // Returns null whenever BleHelper reports no connection, even if the field still holds a
        // device.
        return bleHelper.isConnected() ? connectedDevice : null;
    }

    /**
     * 启用通知（用于接收设备主动上报的数据）
     */
    public void enableNotify() {
        // Each call registers a fresh callback for characteristicUUID under serviceUUID;
        // onConnected calls this automatically after every successful connect.
        bleHelper.enableNotify(serviceUUID, characteristicUUID, new BleHelper.OnNotifyListener() {
            @Override
            public void onNotifyEnabled(boolean success) {
                Log.d(TAG, "Notify " + (success ? "enabled" : "failed"));
            }

            @Override
            public void onDataReceived(byte[] data) {
                Log.d(TAG, "onDataReceived " + FormatNumUtil.byteArrayToHexString(data));
                // Forwarded on whatever thread BleHelper calls back on; unlike state changes, data
                // is not posted to the main thread.
                notifyDataListeners(data); // 转发数据到所有监听器
            }
        });
    }

    // ==================== 内部方法 ====================

    /**
     * 通知所有状态监听器（确保在主线程执行）
     */
    private void notifyStateListeners(boolean isConnected, BleDevice device) {
        // The state and device are captured now, but listeners run later on the main thread, after
        // the current main-thread work finishes.
        new Handler(Looper.getMainLooper()).post(() -> {
            // 先清理已被GC的弱引用
            stateListeners.removeIf(weakRef -> weakRef.get() == null);
            // 遍历并通知有效监听器
            for (WeakReference<BluetoothStateListener> weakRef : stateListeners) {
                BluetoothStateListener listener = weakRef.get();
                if (listener != null) {
                    listener.onBluetoothStateChanged(isConnected, device);
                }
            }
        });
    }

    /**
     * 通知数据监听器（按特征分发）
     */
    private void notifyDataListeners(byte[] data) {
        UUID characteristicUUID = this.characteristicUUID;
        // Only listeners under characteristicUUID receive data; with no entry the bytes are logged
        // as an error and dropped.
        CopyOnWriteArrayList<WeakReference<DataListener>> listeners = dataListenersMap.get(characteristicUUID);
        if (listeners != null) {
            for (WeakReference<DataListener> weakRef : listeners) {
                DataListener listener = weakRef.get();
                if (listener != null) {
                    Log.d(TAG, "notifyDataListeners onDataReceived " + FormatNumUtil.byteArrayToHexString(data));
                    listener.onDataReceived(data);
                }
            }
        } else {
            Log.e(TAG, "notifyDataListeners listeners为null");
        }
    }

    /**
     * 断开后自动重连（简单实现，可根据需求优化）
     */
    private void retryConnect(BleDevice device) {
        // One attempt 2500 ms later on the main thread, by MAC; it is skipped if BleHelper is
        // already connecting or the device is null.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!bleHelper.isConnecting() && device != null) {
                bleHelper.connect(device.getMac());
            }
        }, 2500); // 2.5秒后重试
    }

    /**
     * 根据设备名称搜索并连接设备
     *
     * @param deviceName 设备名称（精确匹配）
     * @param timeoutMs  扫描超时时间（毫秒）
     */
    public void connectByName(String deviceName, long timeoutMs) {
        // A null or empty name returns at once, leaving any earlier scan and its timeout
        // untouched.
        if (TextUtils.isEmpty(deviceName)) {
            Log.e(TAG, "设备名不能为空");
            return;
        }


        // 先停止可能正在进行的扫描
        stopScan();
        // Removing the previous timeout keeps it from stopping this new scan early.
        if (scanTimeoutRunnable != null) {
            scanTimeoutHandler.removeCallbacks(scanTimeoutRunnable);
        }
        // The match callback captures this local copy, so it removes exactly this call's timeout
        // even after scanTimeoutRunnable has been replaced.
        final Runnable timeoutRunnable = () -> {
            // A match cancels this timeout, as does a later call to connectByName.
            if (isScanning()) {
                stopScan();
                Log.d(TAG, "扫描超时，未找到设备: " + deviceName);
            }
        };
        scanTimeoutRunnable = timeoutRunnable;

        // mOnScanListener is read when each callback fires, so a listener set after this call
        // still receives the codes.
        startScan(new BleHelper.OnScanListener() {
            @Override
            public void onScanStarted(boolean success) {
                if (!success) {
                    Log.e(TAG, "扫描启动失败");
                    if (mOnScanListener != null) {
                        mOnScanListener.scanResult(0);
                    }
                } else {
                    if (mOnScanListener != null) {
                        mOnScanListener.scanResult(1);
                    }
                    Log.d(TAG, "开始扫描设备: " + deviceName);
                }
            }

            @Override
            public void onDeviceFound(BleDevice device) {
                // 精确匹配设备名
                if (deviceName.equals(device.getName())) {
                    Log.d(TAG, "找到目标设备: " + device.getMac());
                    // Order matters: cancel the timeout, stop scanning, then connect (which drops
                    // any current link), then report 2.
                    scanTimeoutHandler.removeCallbacks(timeoutRunnable);
                    stopScan(); // 找到后立即停止扫描
                    connectDevice(device); // 连接目标设备
                    if (mOnScanListener != null) {
                        mOnScanListener.scanResult(2);
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

                // Reports 0 without checking whether a match was already reported.
                if (mOnScanListener != null) {
                    mOnScanListener.scanResult(0);
                }

            }
        });

        // 设置扫描超时（避免一直扫描）
        scanTimeoutHandler.postDelayed(timeoutRunnable, timeoutMs);
    }

    public void setOnScanListener(OnScanListener onScanListener) {
        mOnScanListener = onScanListener;
    }

    public void sendMsg(byte[] cmd) {
        // Fire-and-forget: the outcome is only logged, and the caller receives no status.
        bleHelper.writeData(serviceUUID, characteristicUUID_Send, cmd,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.d(TAG, "写入成功");
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e(TAG, "写入失败: " + exception.toString());
                    }
                });
    }

    // ==================== 回调接口定义 ====================
    public interface BluetoothStateListener {
        /**
         * Called with true and the device after a connect, and with false and null after any
         * disconnect.
         */
        void onBluetoothStateChanged(boolean isConnected, BleDevice device);
    }

    public interface DataListener {
        /**
         * Receives raw notification bytes, on the thread BleHelper uses for the notify callback.
         */
        void onDataReceived(byte[] data);
    }

    public interface OnScanListener {
        void scanResult(int code);
    }

}

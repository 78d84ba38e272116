/*
 * Wraps the FastBle BleManager in a process-wide singleton that scans for, connects to and
 * exchanges data with a BLE device. init has to run first: it initialises the manager with the
 * application context, turns on logging, sets reconnect retries and installs a scan rule that
 * matches device names. Scan results go to the OnScanListener passed to startScan, while
 * connection events go to the single OnBleListener set through setOnBleListener. connect stores
 * the device in connectedDevice on success and clears it on disconnect. writeData, enableNotify,
 * disableNotify and disconnect return without doing anything while connectedDevice is null.
 */
package com.garrato.jzjbfighting.blue;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;
import android.util.Log;

import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.SPUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.kongzue.dialogx.impl.ActivityLifecycleImpl;

import java.util.List;
import java.util.UUID;

public class BleHelper {

    private static final String TAG = "BleHelper";

    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls share
     * one instance.
     */
    private static BleHelper instance;
    /**
     * Every BleHelper call goes through this one manager reference.
     */
    private BleManager bleManager = BleManager.getInstance();

    /**
     * Set when a scan starts and cleared by onScanFinished or stopScan; stopScan cancels only
     * while this is true.
     */
    private boolean isScanning = false;
    /**
     * True from onStartConnect until the attempt succeeds, fails or the link drops.
     */
    private boolean isConnecting;
    /**
     * Device from the last successful connection, or null after a disconnect; writes,
     * notifications and disconnect are skipped while it is null.
     */
    private BleDevice connectedDevice;

    private BleHelper() {}

    public static synchronized BleHelper getInstance() {
        if (instance == null) {
            instance = new BleHelper();
        }
        return instance;
    }

    /**
     * 初始化蓝牙
     */
    public void init() {
        // 初始化配置
        bleManager.init(ActivityLifecycleImpl.getApplicationContext());
        // A dropped or failed connection is retried up to 3 times, 5000 ms apart.
        bleManager
                .enableLog(true)
                .setReConnectCount(3, 5000);

        // 设置扫描规则（可根据需要自定义）
        setScanRule(new String[]{"GARRATO","RecvBox"}, "",true);
    }

    /**
     * 设置扫描规则
     * @param deviceNames 设备名称数组
     * @param deviceMac 设备MAC地址
     * @param fuzzy 是否模糊匹配设备名称
     */
    public void setScanRule(String[] deviceNames, String deviceMac, boolean fuzzy) {
        // Each scan times out after 10000 ms, and onScanFinished then reports the collected list.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(fuzzy, deviceNames)
                .setDeviceMac(deviceMac)
                .setAutoConnect(false)
                .setScanTimeOut(10000)
                .build();

        bleManager.initScanRule(scanRuleConfig);
    }

    /**
     * 开始扫描设备
     * @param scanListener 扫描监听器
     */
    public void startScan(OnScanListener scanListener) {
        // With Bluetooth off, the connection listener is told rather than the scan listener, and
        // isScanning stays false.
        if (!bleManager.isBlueEnable()) {
            if (listener != null) {
                listener.onBluetoothNotEnable();
            }
            return;
        }

        // Set before the scan call, so stopScan can cancel even before onScanStarted arrives.
        isScanning = true;
        bleManager.scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.d(TAG, "开始扫描: " + success);
                if (scanListener != null) {
                    scanListener.onScanStarted(success);
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                if (scanListener != null) {
                    scanListener.onDeviceFound(bleDevice);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                Log.d(TAG, "扫描结束");
                isScanning = false;
                if (scanListener != null) {
                    scanListener.onScanFinished(scanResultList);
                }
            }
        });
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        if (isScanning) {
            bleManager.cancelScan();
            isScanning = false;
        }
    }
    public boolean isScanning() {
        return isScanning;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public void connectDevice(BleDevice bleDevice) {
        // A null device is ignored; otherwise the connection goes through connect using its MAC
        // address.
        if (bleDevice == null) return;
        connect(bleDevice.getMac());
    }
        /**
     * 连接蓝牙设备
     * @param mac 设备MAC地址
     */
    public void connect(final String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        // A connection is made only when the stored TONG_XUN_TYPE equals the Bluetooth mode code;
        // with nothing stored, the default is Bluetooth, so the connection goes ahead.
        int tongxunType = SPUtils.getInstance().getInt("TONG_XUN_TYPE", ConnectionModes.BLUE.getCode());
        if (ConnectionModes.BLUE.getCode() != tongxunType) {
            //通讯方式不是蓝牙
            return;
        }

        bleManager.connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.d(TAG, "开始连接");
                if (listener != null) {
                    listener.onConnecting();
                }
                // Set after the listener is called, so isConnecting still reads false inside
                // onConnecting.
                isConnecting = true;
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.e(TAG, "连接失败: " + exception.toString());
                if (listener != null) {
                    listener.onConnectFailed(exception);
                }
                // A failure leaves connectedDevice as it was.
                isConnecting = false;
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(TAG, "连接成功");
                // Stored before the listener runs, so the listener can call writeData or
                // enableNotify straight away.
                connectedDevice = bleDevice;
                if (listener != null) {
                    listener.onConnected(bleDevice);
                }
                isConnecting = false;
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                Log.d(TAG, "连接断开: " + isActiveDisConnected);
                isConnecting = false;
                // Cleared before the listener runs, so isConnected already reads false inside
                // onDisconnected and later writes are skipped.
                connectedDevice = null;
                if (listener != null) {
                    listener.onDisconnected(isActiveDisConnected, device);
                }
            }
        });
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // connectedDevice is not cleared here; that happens only when onDisConnected arrives.
        if (connectedDevice != null) {
            bleManager.disconnect(connectedDevice);
        }
    }

    /**
     * 写入数据
     * @param serviceUuid 服务UUID
     * @param characteristicUuid 特征UUID
     * @param data 数据内容
     */
    public void writeData(UUID serviceUuid, UUID characteristicUuid, byte[] data, BleWriteCallback writeCallback) {

        // With no device, the write is dropped and the callback is never called.
        if (connectedDevice == null) {
            Log.e(TAG, "未连接设备");
            return;
        }

        bleManager.write(
                connectedDevice,
                serviceUuid.toString(),
                characteristicUuid.toString(),
                data,
                writeCallback!=null?writeCallback:new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e(TAG, "写入失败: " + exception.toString());
                    }

                }
        );
    }


    /**
     * 启用通知
     * @param serviceUuid 服务UUID
     * @param characteristicUuid 特征UUID
     * @param notifyListener 通知监听器
     */
    public void enableNotify(UUID serviceUuid, UUID characteristicUuid, OnNotifyListener notifyListener) {
        // Returns without calling notifyListener, so a caller gets no onNotifyEnabled(false) when
        // nothing is connected.
        if (connectedDevice == null) {
            return;
        }

        // Each value the device sends arrives in onCharacteristicChanged as raw bytes, is logged
        // as hex and is then passed to onDataReceived.
        bleManager.notify(connectedDevice, serviceUuid.toString(), characteristicUuid.toString(),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.d(TAG, "通知开启成功");
                        if (notifyListener != null) {
                            notifyListener.onNotifyEnabled(true);
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.e(TAG, "通知开启失败: " + exception.toString());
                        if (notifyListener != null) {
                            notifyListener.onNotifyEnabled(false);
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.e(TAG, "onCharacteristicChanged:" + FormatNumUtil.byteArrayToHexString(data));
                        if (notifyListener != null) {
                            notifyListener.onDataReceived(data);
                        }else{
                            Log.e(TAG, "notifyListener为空, 数据监听设置不正确");
                        }
                    }
                });
    }

    /**
     * 禁用通知
     * @param serviceUuid 服务UUID
     * @param characteristicUuid 特征UUID
     */
    public void disableNotify(UUID serviceUuid, UUID characteristicUuid) {
        if (connectedDevice == null) {
            return;
        }

        bleManager.stopNotify(connectedDevice, serviceUuid.toString(), characteristicUuid.toString());
    }

    /**
     * 获取当前连接的设备
     * @return 连接的设备
     */
    public BleDevice getConnectedDevice() {
        return connectedDevice;
    }

    /**
     * 检查是否已连接
     * @return 是否已连接
     */
    public boolean isConnected() {
        // Needs both a tracked device and the manager's own connected state, so a stale reference
        // reads as not connected.
        return connectedDevice != null && bleManager.isConnected(connectedDevice);
    }

    /**
     * 释放资源
     */
    public void release() {
        // connectedDevice is not cleared here; it is cleared only by the disconnect callback.
        bleManager.disconnectAllDevice();
        bleManager.destroy();
    }

    /**
     * A single connection listener; setting a new one replaces the old one, and startScan also
     * reports Bluetooth being off here.
     */
    private OnBleListener listener;

    /**
     * 蓝牙连接
     */
    public void setOnBleListener(OnBleListener listener) {
        this.listener = listener;
    }

    /**
     * 扫描监听器接口
     */
    public interface OnScanListener {
        void onScanStarted(boolean success);
        void onDeviceFound(BleDevice bleDevice);
        void onScanFinished(List<BleDevice> scanResultList);
    }


    /**
     * 通知监听器接口
     */
    public interface OnNotifyListener {
        void onNotifyEnabled(boolean success);
        void onDataReceived(byte[] data);
    }

    /**
     * 蓝牙连接监听器接口
     */
    public interface OnBleListener {

        /**
         * Called from startScan when Bluetooth is disabled, before any scan starts.
         */
        void onBluetoothNotEnable();

        void onConnecting();
        void onConnected(BleDevice bleDevice);
        void onDisconnected(boolean isActiveDisConnected, BleDevice device);
        void onConnectFailed(BleException exception);
    }

}

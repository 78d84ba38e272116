/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: scans for, connects to and
 * talks with Bluetooth LE devices through android.bluetooth (BluetoothLeScanner.startScan with
 * the scan rule's names and MAC checked on each result and a timeout, BluetoothDevice.connectGatt,
 * BluetoothGatt service discovery, setCharacteristicNotification plus a write of the
 * characteristic's configuration descriptor for notify, characteristic writes), so that
 * Robolectric's ShadowBluetoothLeScanner and ShadowBluetoothGatt can play the device. Every
 * callback to the app runs on the main looper; the state here is kept on the main thread too.
 */
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps at most one scan and a map of connections by MAC, all on the main thread. Unlike FastBle,
 * it sets no operation timeout: FastBle's setOperateTimeout fails a notify or write whose answer
 * never comes, but here a notify or write that the device never answers never reaches its
 * callback.
 */
public class BleManager {

    private static final String TAG = "BleManager";

    /** The Client Characteristic Configuration descriptor that turns notifications on and off. */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BleManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private boolean enableLog;
    private int reConnectCount;
    private long reConnectInterval;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();

    /** The running scan; null when none runs. */
    private ScanCallback scanCallback;
    private BleScanCallback bleScanCallback;
    private List<BleDevice> scanResults;
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            log("scan timeout");
            endScan();
        }
    };

    /** Connections being made or made, by MAC. */
    private final Map<String, Connection> connections = new HashMap<>();

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * FastBle's init takes an Application; this stub takes any Context and keeps only its
     * application context.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        android.bluetooth.BluetoothManager manager =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager != null ? manager.getAdapter() : null;
    }

    public BleManager enableLog(boolean enable) {
        enableLog = enable;
        return this;
    }

    /**
     * A connect that fails is tried again count more times, intervalMs apart, before
     * onConnectFail.
     */
    public BleManager setReConnectCount(int count, long intervalMs) {
        reConnectCount = count;
        reConnectInterval = intervalMs;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    // ==================== scan ====================

    /**
     * Scans until the rule's timeout or cancelScan, then reports onScanFinished. Only one scan
     * runs at a time: a second one reports onScanStarted(false).
     */
    public void scan(final BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner == null || scanCallback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanStarted(false);
                }
            });
            return;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                final ScanCallback self = this;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFound(self, result);
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                final ScanCallback self = this;
                log("scan failed: " + errorCode);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scanCallback == self) {
                            endScan();
                        }
                    }
                });
            }
        };
        bleScanCallback = callback;
        scanResults = new ArrayList<>();
        // Posted before the scan starts, so it comes before any result.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(true);
            }
        });
        // No ScanFilter: a filter matches whole names only, and the rule may ask for a part of
        // one. Each result is checked against the rule in onFound instead.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(null, settings, scanCallback);
        if (scanRuleConfig.getScanTimeOut() > 0) {
            mainHandler.postDelayed(scanTimeout, scanRuleConfig.getScanTimeOut());
        }
    }

    /**
     * Stops the running scan, which then reports onScanFinished.
     */
    public void cancelScan() {
        endScan();
    }

    private void onFound(ScanCallback from, ScanResult result) {
        if (from != scanCallback) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        if (name == null) {
            name = device.getName();
        }
        if (!matchesRule(name, device.getAddress())) {
            return;
        }
        for (BleDevice found : scanResults) {
            if (found.getMac().equals(device.getAddress())) {
                return;
            }
        }
        BleDevice bleDevice = new BleDevice(device, name);
        scanResults.add(bleDevice);
        log("found " + name + " " + device.getAddress());
        bleScanCallback.onScanning(bleDevice);
    }

    private boolean matchesRule(String name, String mac) {
        String[] names = scanRuleConfig.getDeviceNames();
        if (names != null && names.length > 0) {
            if (name == null) {
                return false;
            }
            boolean nameMatches = false;
            for (String wanted : names) {
                if (scanRuleConfig.isFuzzy() ? name.contains(wanted) : name.equals(wanted)) {
                    nameMatches = true;
                    break;
                }
            }
            if (!nameMatches) {
                return false;
            }
        }
        String wantedMac = scanRuleConfig.getDeviceMac();
        return TextUtils.isEmpty(wantedMac) || wantedMac.equalsIgnoreCase(mac);
    }

    private void endScan() {
        if (scanCallback == null) {
            return;
        }
        mainHandler.removeCallbacks(scanTimeout);
        // The scanner refuses calls while Bluetooth is off, and a scan ends by itself then.
        if (isBlueEnable() && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        final BleScanCallback callback = bleScanCallback;
        final List<BleDevice> results = scanResults;
        scanCallback = null;
        bleScanCallback = null;
        scanResults = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onScanFinished(results);
            }
        });
    }

    // ==================== connect ====================

    /**
     * Connects to the device with this MAC and discovers its services; onConnectSuccess comes
     * after the discovery. A connection already made or being made to the same MAC is dropped
     * first, without a callback.
     */
    public void connect(String mac, final BleGattCallback callback) {
        if (!isBlueEnable() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            final String why = isBlueEnable() ? "not a MAC address: " + mac : "Bluetooth is off";
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFail(null, new BleException(why));
                }
            });
            return;
        }
        Connection old = connections.remove(mac);
        if (old != null) {
            old.closeGatt();
        }
        final Connection connection = new Connection(new BleDevice(bluetoothAdapter.getRemoteDevice(mac), null), callback);
        connections.put(mac, connection);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStartConnect();
            }
        });
        connection.connectGatt();
    }

    public boolean isConnected(BleDevice bleDevice) {
        Connection connection = connections.get(bleDevice.getMac());
        return connection != null && connection.connected;
    }

    /**
     * Drops the connection to this device. A connected device reports
     * onDisConnected(true, ...).
     */
    public void disconnect(BleDevice bleDevice) {
        final Connection connection = connections.remove(bleDevice.getMac());
        if (connection == null) {
            return;
        }
        final BluetoothGatt gatt = connection.gatt;
        connection.closeGatt();
        if (connection.connected) {
            connection.connected = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    connection.callback.onDisConnected(true, connection.bleDevice, gatt, BluetoothGatt.GATT_SUCCESS);
                }
            });
        }
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            disconnect(connection.bleDevice);
        }
    }

    /**
     * Ends the running scan and every connection.
     */
    public void destroy() {
        endScan();
        disconnectAllDevice();
    }

    // ==================== notify and write ====================

    /**
     * Turns on notifications of the characteristic: locally with setCharacteristicNotification,
     * on the device by writing its configuration descriptor. onNotifySuccess follows the
     * descriptor write; each notified value then goes to onCharacteristicChanged.
     */
    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, final BleNotifyCallback callback) {
        // Unlike FastBle, this stub never checks the characteristic's properties, so a
        // characteristic without the notify property is not refused here. FastBle refuses one with
        // a "not support notify" failure.
        Connection connection = connectedTo(bleDevice);
        BluetoothGattCharacteristic characteristic = connection != null ? connection.characteristic(serviceUuid, characteristicUuid) : null;
        BluetoothGattDescriptor descriptor = characteristic != null ? characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG) : null;
        String refused = null;
        if (connection == null) {
            refused = "not connected";
        } else if (characteristic == null) {
            refused = "no characteristic " + characteristicUuid + " in service " + serviceUuid;
        } else if (descriptor == null) {
            refused = "characteristic " + characteristicUuid + " has no configuration descriptor";
        } else if (!connection.gatt.setCharacteristicNotification(characteristic, true)) {
            refused = "setCharacteristicNotification refused";
        } else {
            UUID uuid = characteristic.getUuid();
            connection.notifyCallbacks.put(uuid, callback);
            connection.pendingNotify.add(uuid);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!connection.gatt.writeDescriptor(descriptor)) {
                connection.notifyCallbacks.remove(uuid);
                connection.pendingNotify.remove(uuid);
                refused = "descriptor write refused";
            }
        }
        if (refused != null) {
            final BleException exception = new BleException(refused);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNotifyFailure(exception);
                }
            });
        }
    }

    /**
     * Turns notifications of the characteristic off, locally and on the device.
     */
    public void stopNotify(BleDevice bleDevice, String serviceUuid, String characteristicUuid) {
        Connection connection = connectedTo(bleDevice);
        BluetoothGattCharacteristic characteristic = connection != null ? connection.characteristic(serviceUuid, characteristicUuid) : null;
        if (characteristic == null) {
            return;
        }
        connection.notifyCallbacks.remove(characteristic.getUuid());
        connection.pendingNotify.remove(characteristic.getUuid());
        connection.gatt.setCharacteristicNotification(characteristic, false);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            connection.gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Writes the data to the characteristic in one write; onWriteSuccess(1, 1, data) follows the
     * device's answer.
     */
    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data, final BleWriteCallback callback) {
        // FastBle's default write splits data longer than 20 bytes into packets and calls
        // onWriteSuccess once per packet with the packet's number and the total. This stub sends
        // the whole array in one write, whatever its length, and so always reports (1, 1, data).
        // Unlike FastBle, it also skips the check that the characteristic supports writing.
        Connection connection = connectedTo(bleDevice);
        BluetoothGattCharacteristic characteristic = connection != null ? connection.characteristic(serviceUuid, characteristicUuid) : null;
        String refused = null;
        if (connection == null) {
            refused = "not connected";
        } else if (characteristic == null) {
            refused = "no characteristic " + characteristicUuid + " in service " + serviceUuid;
        } else {
            PendingWrite pending = new PendingWrite(data, callback);
            connection.writes.add(pending);
            characteristic.setValue(data);
            if (!connection.gatt.writeCharacteristic(characteristic)) {
                connection.writes.remove(pending);
                refused = "write refused";
            }
        }
        if (refused != null) {
            final BleException exception = new BleException(refused);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onWriteFailure(exception);
                }
            });
        }
    }

    private Connection connectedTo(BleDevice bleDevice) {
        Connection connection = connections.get(bleDevice.getMac());
        return connection != null && connection.connected ? connection : null;
    }

    private void log(String message) {
        if (enableLog) {
            Log.d(TAG, message);
        }
    }

    private static class PendingWrite {
        final byte[] data;
        final BleWriteCallback callback;

        PendingWrite(byte[] data, BleWriteCallback callback) {
            this.data = data;
            this.callback = callback;
        }
    }

    /**
     * One device's connection. Its BluetoothGattCallback methods may run on any thread: each
     * posts its work to the main looper, where it is dropped if this connection or its gatt has
     * since been replaced.
     */
    private class Connection extends BluetoothGattCallback {

        final BleDevice bleDevice;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        int retriesLeft = reConnectCount;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Set<UUID> pendingNotify = new HashSet<>();
        final ArrayDeque<PendingWrite> writes = new ArrayDeque<>();

        Connection(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        void connectGatt() {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(bleDevice.getMac());
            boolean autoConnect = scanRuleConfig.isAutoConnect();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                gatt = device.connectGatt(context, autoConnect, this, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.connectGatt(context, autoConnect, this);
            }
            if (gatt == null) {
                attemptFailed(BluetoothGatt.GATT_FAILURE);
            }
        }

        void closeGatt() {
            if (gatt != null) {
                BluetoothGatt closing = gatt;
                gatt = null;
                closing.disconnect();
                closing.close();
            }
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service != null ? service.getCharacteristic(UUID.fromString(characteristicUuid)) : null;
        }

        /** Whether a callback about this gatt still concerns the app. */
        boolean current(BluetoothGatt from) {
            return connections.get(bleDevice.getMac()) == this && from == gatt;
        }

        /** The attempt failed: try again while reconnects are left, then report the failure. */
        void attemptFailed(final int status) {
            closeGatt();
            if (retriesLeft > 0) {
                retriesLeft--;
                log("connect failed (" + status + "), retrying " + bleDevice.getMac());
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (connections.get(bleDevice.getMac()) == Connection.this) {
                            connectGatt();
                        }
                    }
                }, reConnectInterval);
                return;
            }
            connections.remove(bleDevice.getMac());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFail(bleDevice, new BleException("connect failed, gatt status " + status));
                }
            });
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt from, final int status, final int newState) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!current(from)) {
                        return;
                    }
                    log("connection state " + newState + " status " + status + " " + bleDevice.getMac());
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        if (!connected && !from.discoverServices()) {
                            attemptFailed(status);
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                        if (connected) {
                            connected = false;
                            connections.remove(bleDevice.getMac());
                            closeGatt();
                            callback.onDisConnected(false, bleDevice, from, status);
                        } else {
                            attemptFailed(status);
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt from, final int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!current(from) || connected) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        connected = true;
                        callback.onConnectSuccess(bleDevice, from, status);
                    } else {
                        attemptFailed(status);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt from, final BluetoothGattDescriptor descriptor, final int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UUID uuid = descriptor.getCharacteristic().getUuid();
                    if (!current(from) || !pendingNotify.remove(uuid)) {
                        return;
                    }
                    BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        notifyCallback.onNotifySuccess();
                    } else {
                        notifyCallbacks.remove(uuid);
                        notifyCallback.onNotifyFailure(new BleException("descriptor write failed, gatt status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt from, BluetoothGattCharacteristic characteristic, final int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!current(from)) {
                        return;
                    }
                    PendingWrite pending = writes.poll();
                    if (pending == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        pending.callback.onWriteSuccess(1, 1, pending.data);
                    } else {
                        pending.callback.onWriteFailure(new BleException("write failed, gatt status " + status));
                    }
                }
            });
        }

        /** Called by Android before API 33, and by the newer method's default. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt from, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            changed(from, characteristic.getUuid(), value != null ? value.clone() : new byte[0]);
        }

        /** Called by Android from API 33 on. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt from, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(from, characteristic.getUuid(), value.clone());
        }

        private void changed(final BluetoothGatt from, final UUID uuid, final byte[] value) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                    if (current(from) && notifyCallback != null) {
                        notifyCallback.onCharacteristicChanged(value);
                    }
                }
            });
        }
    }
}

/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: what BleManager.connect reports to,
 * on the main looper.
 */
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class BleGattCallback {

    public abstract void onStartConnect();

    /** Every attempt (the first and the reconnects set by setReConnectCount) failed. */
    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /** Connected and its services discovered. */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /** A connected device went away; isActiveDisConnected when BleManager.disconnect did it. */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}

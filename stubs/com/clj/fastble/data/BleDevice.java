/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: a Bluetooth LE device as the app
 * sees it (name and MAC), wrapping android.bluetooth.BluetoothDevice.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final BluetoothDevice device;
    private final String name;

    /**
     * @param name the name the device advertised, or null to ask BluetoothDevice for it
     */
    public BleDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public String getName() {
        return name != null ? name : device.getName();
    }

    public String getMac() {
        return device.getAddress();
    }
}

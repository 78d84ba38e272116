/*
 * Holds a Bluetooth LE device from the FastBle library together with a flag saying whether that
 * device is connected.
 */
package com.garrato.jzjbfighting.target.event.bean;

import com.clj.fastble.data.BleDevice;

public class BlueConnectStatusBean {

    /**
     * Connection flag for the device; only the constructor and setCon write it.
     */
    private boolean isCon;
    private BleDevice device;

    public BlueConnectStatusBean(boolean isCon, BleDevice device) {
        this.isCon = isCon;
        this.device = device;
    }

    public boolean isCon() {
        return isCon;
    }

    public void setCon(boolean con) {
        isCon = con;
    }

    public BleDevice getDevice() {
        return device;
    }

    public void setDevice(BleDevice device) {
        this.device = device;
    }
}

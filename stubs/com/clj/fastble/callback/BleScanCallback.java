/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: what BleManager.scan reports to,
 * on the main looper.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    /** The scan started, or (false) could not start. */
    public abstract void onScanStarted(boolean success);

    /** A device that matches the scan rule, once per device and scan. */
    public abstract void onScanning(BleDevice bleDevice);

    /** The scan ended (timeout or cancelScan) with every device it reported. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}

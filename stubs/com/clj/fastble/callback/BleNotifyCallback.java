/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: what BleManager.notify reports to, on
 * the main looper.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** Each value the device notifies on the characteristic. */
    public abstract void onCharacteristicChanged(byte[] data);
}

/*
 * Stand-in for FastBle (com.clj.fastble), which no registry serves: what BleManager.write reports to, on
 * the main looper.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    /** The data went out in one write, so current and total are both 1. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}

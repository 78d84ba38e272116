/*
 * Stand-in for kongqw's serial-port library (com.kongqw.serialportlibrary), which no registry
 * serves: the listener that SerialPortManager tells whether the device file opened.
 */
package com.kongqw.serialportlibrary.listener;

import java.io.File;

public interface OnOpenSerialPortListener {

    void onSuccess(File device);

    void onFail(File device, Status status);

    /**
     * Why an open failed. Callers only pass the value through; the two values are the two ways
     * SerialPortManager.openSerialPort can fail.
     */
    enum Status {
        /** The device file is missing, or this process may not read and write it. */
        NO_READ_WRITE_PERMISSION,
        /** Opening the device file threw an IOException. */
        OPEN_FAIL
    }
}

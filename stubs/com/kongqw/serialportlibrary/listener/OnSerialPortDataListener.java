/*
 * Stand-in for kongqw's serial-port library (com.kongqw.serialportlibrary), which no registry
 * serves: the listener that SerialPortManager hands received and sent bytes to.
 */
package com.kongqw.serialportlibrary.listener;

public interface OnSerialPortDataListener {

    /** Called on the port's read thread with each chunk read from the device file. */
    void onDataReceived(byte[] bytes);

    /** Called on the sending thread after sendBytes has written the bytes. */
    void onDataSent(byte[] bytes);
}

/*
 * Opens a serial port on its own thread and forwards each received chunk of bytes to a listener.
 * run() passes the file and baud rate to the SerialPortManagerUtil singleton, along with the
 * open-state listener that a subclass supplies through onOpenSerialPortListener(). Each chunk
 * reported back is logged as hex and handed to OpenSerialPortThreadistener.result.
 */
package com.garrato.jzjbfighting.target.serialport.thread;

import android.util.Log;

import com.garrato.jzjbfighting.target.serialport.SerialPortManagerUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.LogManager;
import com.kongqw.serialportlibrary.listener.OnOpenSerialPortListener;

import java.io.File;

public abstract class OpenSerialPortThread extends Thread {

    private static final String TAG = "OpenSerialPortThread";
    private File file ;
    private int baudRate ;
    private OpenSerialPortThreadistener mOpenSerialPortThreadistener;
    public OpenSerialPortThread(File file, int baudRate, OpenSerialPortThreadistener mOpenSerialPortThreadistener) {
        this.file= file;
        this.baudRate= baudRate;
        this.mOpenSerialPortThreadistener= mOpenSerialPortThreadistener;
    }

    @Override
    public void run() {
        super.run();
        try {
            // An exception thrown while opening is rethrown unchecked, so this thread ends with an
            // uncaught exception and the listener is never told.
            SerialPortManagerUtil.getInstance().open(file,  baudRate, onOpenSerialPortListener(), new SerialPortManagerUtil.ResultListener() {
                @Override
                public void result(byte[] bytes) {
                    try {
                        Log.i(TAG, "子弹号 onDataReceived  [ String ]2 queue.put(bytes);" + FormatNumUtil.byteArrayToHexString(bytes));
                        // Exceptions from the listener are caught and logged here, so one failing
                        // chunk does not escape the port callback.
                        mOpenSerialPortThreadistener.result( bytes);
                    } catch (Exception e) {
                        LogManager.e(TAG, "queue.put(bytes) Exception：" + e.getMessage());
                    }
                }


            }  );
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public abstract OnOpenSerialPortListener onOpenSerialPortListener();


    public interface OpenSerialPortThreadistener {
         void result(byte[] bytes);
    }

    @Override
    public synchronized void start() {
        super.start();
    }

    /**
     * release() only sets this thread's interrupt flag and makes no port call itself.
     */
    public void release() {
        this.interrupt();
    }
}

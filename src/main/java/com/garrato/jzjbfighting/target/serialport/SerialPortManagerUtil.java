/*
 * Holds one process-wide serial connection behind a lazily created singleton, and runs open, send
 * and close through the instance's monitor so that the three never interleave. open always closes
 * any current port first. It then builds a new SerialPortManager whose data listener passes each
 * received chunk to the given ResultListener and logs each sent chunk as hex. sendBytes and close
 * act on whichever manager is current.
 */
package com.garrato.jzjbfighting.target.serialport;

import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.LogManager;
import com.kongqw.serialportlibrary.SerialPortManager;
import com.kongqw.serialportlibrary.listener.OnOpenSerialPortListener;
import com.kongqw.serialportlibrary.listener.OnSerialPortDataListener;

import java.io.File;

/**
 * 持有唯一的串口（SerialPortManager）：打开、发送、关闭，以及串口射击数据的屏蔽开关。
 */
public class SerialPortManagerUtil {

    private static final String TAG = "SerialPortManagerUtil";
    /**
     * Created on the first getInstance call; getInstance is synchronized, so two threads cannot
     * create two instances.
     */
    private static SerialPortManagerUtil instance;

    // 为true时解析线程丢弃串口来的射击数据（蓝牙模式），0x81电量版本照常处理
    public boolean isForbidShootData;

    /**
     * Null while no port is open; open sets it, close clears it, and sendBytes checks it.
     */
    private SerialPortManager mSerialPortManager;

    public static synchronized SerialPortManagerUtil getInstance() {
        if (instance == null) {
            instance = new SerialPortManagerUtil();
        }
        return instance;
    }

    /**
     * 先关闭已打开的串口再打开新的。打开结果同步回调给 listener，收到的数据在串口读线程上交给 resultListener。
     */
    public synchronized boolean open(File file, int baudRate, OnOpenSerialPortListener listener, final ResultListener resultListener) {
        close();
        mSerialPortManager = new SerialPortManager();
        // The result is openSerialPort's return value; both listeners are set on the new manager
        // before the port is opened.
        return mSerialPortManager.setOnOpenSerialPortListener(listener)
                .setOnSerialPortDataListener(new OnSerialPortDataListener() {
                    @Override
                    public void onDataReceived(byte[] bytes) {
                        resultListener.result(bytes);
                    }

                    @Override
                    public void onDataSent(byte[] bytes) {
                        LogManager.i(TAG, "onDataSent: " + FormatNumUtil.byteArrayToHexString(bytes));
                    }
                })
                .openSerialPort(file, baudRate);
    }

    // 串口未打开时返回false
    public synchronized boolean sendBytes(byte[] bytes) {
        return mSerialPortManager != null && mSerialPortManager.sendBytes(bytes);
    }

    public synchronized void close() {
        if (mSerialPortManager != null) {
            mSerialPortManager.closeSerialPort();
            mSerialPortManager = null;
        }
    }

    public interface ResultListener {
        void result(byte[] bytes);
    }
}

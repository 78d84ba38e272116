/*
 * Stand-in for kongqw's serial-port library (com.kongqw.serialportlibrary), which no registry
 * serves: opens a serial device file for reading and writing with plain java.io streams (no
 * native code), reads it on a thread of its own and hands each chunk to the data listener, and
 * writes what sendBytes is given. On this machine a pty pair from socat stands in for the board.
 *
 * No native code means no termios: the baud rate is not applied and the line is used in whatever
 * mode it is in, so a pty must be made raw by its creator (socat "pty,raw,echo=0").
 */
package com.kongqw.serialportlibrary;

import android.util.Log;

import com.kongqw.serialportlibrary.listener.OnOpenSerialPortListener;
import com.kongqw.serialportlibrary.listener.OnSerialPortDataListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class SerialPortManager {

    private static final String TAG = "SerialPortManager";

    private OnOpenSerialPortListener mOnOpenSerialPortListener;
    private OnSerialPortDataListener mOnSerialPortDataListener;

    private FileInputStream mFileInputStream;
    private FileOutputStream mFileOutputStream;
    private ReadThread mReadThread;

    public SerialPortManager setOnOpenSerialPortListener(OnOpenSerialPortListener listener) {
        mOnOpenSerialPortListener = listener;
        return this;
    }

    public SerialPortManager setOnSerialPortDataListener(OnSerialPortDataListener listener) {
        mOnSerialPortDataListener = listener;
        return this;
    }

    /**
     * The same as setOnSerialPortDataListener; callers use both names.
     */
    public SerialPortManager setOnSerialPortManagerListener(OnSerialPortDataListener listener) {
        return setOnSerialPortDataListener(listener);
    }

    /**
     * Opens the device file for reading and writing and starts the read thread. The open
     * listener is told the outcome on the calling thread. baudRate is not applied (see the top of
     * this file).
     *
     * @return true when the port is open
     */
    public boolean openSerialPort(File device, int baudRate) {
        Log.i(TAG, "openSerialPort: " + device.getPath() + " baud " + baudRate);
        if (!device.canRead() || !device.canWrite()) {
            if (mOnOpenSerialPortListener != null) {
                mOnOpenSerialPortListener.onFail(device, OnOpenSerialPortListener.Status.NO_READ_WRITE_PERMISSION);
            }
            return false;
        }
        try {
            mFileInputStream = new FileInputStream(device);
            mFileOutputStream = new FileOutputStream(device);
        } catch (IOException e) {
            Log.e(TAG, "openSerialPort: " + e.getMessage());
            closeSerialPort();
            if (mOnOpenSerialPortListener != null) {
                mOnOpenSerialPortListener.onFail(device, OnOpenSerialPortListener.Status.OPEN_FAIL);
            }
            return false;
        }
        mReadThread = new ReadThread(mFileInputStream.getChannel());
        mReadThread.start();
        if (mOnOpenSerialPortListener != null) {
            mOnOpenSerialPortListener.onSuccess(device);
        }
        return true;
    }

    /**
     * Writes the bytes to the device file and then tells the data listener.
     *
     * @return false when the port is not open or the write failed
     */
    public synchronized boolean sendBytes(byte[] sendBytes) {
        if (mFileOutputStream == null) {
            return false;
        }
        try {
            mFileOutputStream.write(sendBytes);
            mFileOutputStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "sendBytes: " + e.getMessage());
            return false;
        }
        if (mOnSerialPortDataListener != null) {
            mOnSerialPortDataListener.onDataSent(sendBytes);
        }
        return true;
    }

    /**
     * Stops the read thread and closes the device file.
     */
    public synchronized void closeSerialPort() {
        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread = null;
        }
        // Closing the input stream closes its channel, which wakes the read thread out of a
        // blocked read.
        if (mFileInputStream != null) {
            try {
                mFileInputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "closeSerialPort: " + e.getMessage());
            }
            mFileInputStream = null;
        }
        if (mFileOutputStream != null) {
            try {
                mFileOutputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "closeSerialPort: " + e.getMessage());
            }
            mFileOutputStream = null;
        }
    }

    /**
     * Reads through the stream's channel rather than the stream itself: a read blocked in the
     * channel ends when the channel is closed, a read blocked in the stream would not.
     */
    private class ReadThread extends Thread {

        private final FileChannel channel;

        ReadThread(FileChannel channel) {
            super("SerialPortReadThread");
            this.channel = channel;
        }

        @Override
        public void run() {
            ByteBuffer buffer = ByteBuffer.allocate(1024);
            while (!isInterrupted()) {
                int size;
                try {
                    buffer.clear();
                    size = channel.read(buffer);
                } catch (IOException e) {
                    // The port was closed, or the other end of the pty went away.
                    Log.i(TAG, "read thread ends: " + e);
                    return;
                }
                if (size < 0) {
                    return;
                }
                if (size > 0) {
                    byte[] received = new byte[size];
                    buffer.flip();
                    buffer.get(received);
                    OnSerialPortDataListener listener = mOnSerialPortDataListener;
                    if (listener != null) {
                        listener.onDataReceived(received);
                    }
                }
            }
        }
    }
}

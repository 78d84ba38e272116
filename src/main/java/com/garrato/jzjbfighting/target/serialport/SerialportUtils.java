/*
 * Connects the serial port to the parsing threads. open reads the port and baud rate from
 * SettingUtils and gives an OpenSerialPortThread a chunk callback. That callback joins frames
 * split across reads, then passes the complete bytes to whichever DataDoc setDataDoc last stored.
 * pending is the only state carried from one chunk to the next, and mDataDoc can be replaced at
 * any time from another thread.
 */
package com.garrato.jzjbfighting.target.serialport;

import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.serialport.imp.DataDoc;
import com.garrato.jzjbfighting.target.serialport.thread.OpenSerialPortThread;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.LogManager;
import com.kongqw.serialportlibrary.listener.OnOpenSerialPortListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Arrays;

/**
 * 界面使用的串口入口：按设置打开串口（成功发事件6，失败发事件7），把收到的数据交给当前解析线程，发送十六进制命令，关闭串口。
 * 串口本身由 SerialPortManagerUtil 持有，所以 new 出来的实例和单例操作的是同一个串口。
 */
public class SerialportUtils {

    private static final String TAG = "SerialportUtils";
    private static SerialportUtils instance;

    // 当前解析线程，每次 setDataDoc 替换；open 之前设置的不会丢
    private volatile DataDoc mDataDoc;
    // 上次读取末尾未结束的帧，open 时清空，之后只在串口读线程上使用
    private byte[] pending = new byte[0];

    public static synchronized SerialportUtils getInstance() {
        if (instance == null) {
            instance = new SerialportUtils();
        }
        return instance;
    }

    public void open() {
        close();
        File file = new File(SettingUtils.getSeral_Port());
        int baudRate = SettingUtils.getBaud();
        LogManager.i(TAG, "open: " + file.getPath() + " " + baudRate);
        // 收到的数据标记为串口来源(true)，isForbidShootData 才生效；解析异常由 OpenSerialPortThread 捕获记录
        pending = new byte[0];
        new OpenSerialPortThread(file, baudRate, bytes -> {
            // 一帧可能被拆在两次读取里（DataDoc.splitPackets 会丢掉未结束的帧），所以未结束的帧留到下次读取拼上
            byte[] data = Arrays.copyOf(pending, pending.length + bytes.length);
            System.arraycopy(bytes, 0, data, pending.length, bytes.length);
            // Example: pending {AA, 02} plus a read of {03, BB, 24, 01} gives six bytes; the AA
            // frame closes at index 3 and a 24 frame opens at index 4, so end is 4, the first four
            // bytes go to the parser and {24, 01} waits for the next read.
            int end = unfinishedFrameStart(data);
            pending = Arrays.copyOfRange(data, end, data.length);
            // The volatile field is read once so the null check and the call use the same DataDoc
            // even if setDataDoc runs meanwhile; with none set, the complete bytes are dropped but
            // the unfinished tail is still kept.
            DataDoc dataDoc = mDataDoc;
            if (dataDoc != null && end > 0) {
                dataDoc.dataReceive(Arrays.copyOf(data, end), true);
            }
        }) {
            @Override
            public OnOpenSerialPortListener onOpenSerialPortListener() {
                return new OnOpenSerialPortListener() {
                    @Override
                    public void onSuccess(File device) {
                        LogManager.i(TAG, "串口打开成功 " + device.getPath());
                        EventBus.getDefault().post(new MessageEvent(6));
                    }

                    @Override
                    public void onFail(File device, Status status) {
                        LogManager.e(TAG, "串口打开失败 " + device.getPath() + " " + status);
                        EventBus.getDefault().post(new MessageEvent(7));
                    }
                };
            }
        }.start();
    }

    // 与 DataDoc.splitPackets 同样找帧头帧尾（24…5E、AA…BB），返回最后一个未结束帧的起点，没有则返回长度
    private static int unfinishedFrameStart(byte[] data) {
        int start = -1;
        byte footer = 0;
        for (int i = 0; i < data.length; i++) {
            // While a frame is open, header bytes are ignored and only that frame's own footer
            // closes it, so a 24 inside an AA frame does not start a new frame.
            if (start == -1 && (data[i] == (byte) 0x24 || data[i] == (byte) 0xAA)) {
                start = i;
                footer = data[i] == (byte) 0x24 ? (byte) 0x5E : (byte) 0xBB;
            } else if (start != -1 && data[i] == footer) {
                start = -1;
            }
        }
        return start == -1 ? data.length : start;
    }

    /**
     * 飞碟解析线程只在 run() 里解析，串口模式下没人启动它，所以还没启动的线程在这里启动。
     */
    public void setDataDoc(DataDoc dataDoc) {
        mDataDoc = dataDoc;
        // Only a thread still in state NEW is started, so passing a running DataDoc again just
        // replaces the reference.
        if (dataDoc != null && dataDoc.getState() == Thread.State.NEW) {
            dataDoc.startMy();
        }
    }

    public boolean sendData(String hex) {
        LogManager.i(TAG, "sendData: " + hex);
        // hexStringToByteArray reads length / 2 digit pairs, so an odd trailing digit is not sent;
        // the result is false when no port is open.
        return SerialPortManagerUtil.getInstance().sendBytes(FormatNumUtil.hexStringToByteArray(hex));
    }

    public void close() {
        // Closes the shared port, so this also closes a port that was opened through any other
        // instance.
        SerialPortManagerUtil.getInstance().close();
    }
}

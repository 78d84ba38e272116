/*
 * Decodes frisbee-target serial packets into power-on, launch, hit, version, configuration and
 * system callbacks. handlePacket runs on the caller's thread and only queues packets. run, on this
 * thread, repeatedly drains up to 200 queued packets and decodes each one by its command byte at
 * index 1. release interrupts this thread, which ends the run loop at its next check.
 */
package com.garrato.jzjbfighting.target.serialport.thread;

import android.util.Log;

import com.garrato.jzjbfighting.target.serialport.imp.DataDoc;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.LogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public abstract class FrisbeeSerialPortDataDocThread extends DataDoc {

    private static final String TAG = "FrisbeeSerialPortDataDocThread";

    /**
     * When the 10000 slots are full, handlePacket removes the 5000 oldest packets before its put.
     */
    private final BlockingQueue<byte[]> dataQueue = new ArrayBlockingQueue<byte[]>(10000);

    @Override
    public void run() {
        super.run();

        Log.i(TAG, "Queue size before run()");
        // drainTo does not block, so the loop keeps polling until this thread is interrupted. Each
        // pass decodes at most 200 packets in arrival order.
        while (!Thread.currentThread().isInterrupted()) {
            List<byte[]> batch = new ArrayList<>();
            dataQueue.drainTo(batch, 200);
            if (!batch.isEmpty()) {
                for (byte[] item : batch) {
                    dataDoc(item);
                }
            }
        }
    }

    @Override
    public void handlePacket(byte[] packet, boolean isJqJr) {
        LogManager.i(TAG, "Received packet: " + FormatNumUtil.byteArrayToHexString(packet));

        // Packets shorter than two bytes have no command byte and are not queued.
        if (packet.length < 2) return;

        if (dataQueue.remainingCapacity() == 0) {
            // 如果队列超过阈值，移除一部分旧消息
            for (int i = 0; i < 5000; i++) {
                dataQueue.poll(); // 移除头部元素
            }
        }
        try {
            // put blocks only when the queue is full, which the purge above prevents. On
            // interrupt, this packet is dropped and the flag is restored.
            dataQueue.put(packet);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void dataDoc(byte[] packet) {
        int ctrlType = packet[1] & 0xFF;
        // Command 91: byte 4 is the device number, and bytes 7 to 10 form the physical ID in
        // upper-case hex (01 A2 00 FF gives "01A200FF"). Byte 11 is the battery value, passed as a
        // decimal string. The method returns at once, so no other command is tested.
        if (packet.length >= 12 && ctrlType == FormatNumUtil.HexToDecimal("91")) {
            int deviceNo = packet[4] & 0xFF;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(String.format("%02X", packet[7]))
                    .append(String.format("%02X", packet[8]))
                    .append(String.format("%02X", packet[9]))
                    .append(String.format("%02X", packet[10]));
            int eletricity = packet[11] & 0xFF;
            powerOn(deviceNo, stringBuilder.toString(), String.valueOf(eletricity));
            return;
        }
        // Command 92: bytes 4 to 7 form the disc ID in the same hex form.
        if (packet.length >= 9 && ctrlType == FormatNumUtil.HexToDecimal("92")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(String.format("%02X", packet[4]))
                    .append(String.format("%02X", packet[5]))
                    .append(String.format("%02X", packet[6]))
                    .append(String.format("%02X", packet[7]));
            launch(stringBuilder.toString());
        } else if (packet.length >= 10 && ctrlType == FormatNumUtil.HexToDecimal("93")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(String.format("%02X", packet[5]))
                    .append(String.format("%02X", packet[6]))
                    .append(String.format("%02X", packet[7]))
                    .append(String.format("%02X", packet[8]));
            hitAction(packet[4] & 0xFF, stringBuilder.toString());
        } else if (packet.length >= 14 && ctrlType == FormatNumUtil.HexToDecimal("87")) {
            // Masking with 0xCF clears bits 4 and 5, which turns an ASCII digit into its value:
            // 0x33 & 0xCF = 0x03. Bytes 6, 8 and 11 are not used.
            versionBattery(
                    packet[4] & 0xFF,

                    packet[5] & 0xCF,
                    packet[7] & 0xCF,

                    packet[9] & 0xCF,
                    packet[10] & 0xCF,

                    packet[12] & 0xCF,
                    packet[13] & 0xFF);
        } else if (packet.length >= 7 && ctrlType == FormatNumUtil.HexToDecimal("AA")) {
            systemChangeSuccess();
        } else if (packet.length >= 6 && ctrlType == FormatNumUtil.HexToDecimal("86")) {
            deviceSet((packet[4] & 0xFF), (packet[5] & 0xFF));
        }
    }

    /**
     * 装备电源机器编号，物理ID，电量
     */
    public abstract void powerOn(int deviceNo, String physicsId, String eletricity);

    /**
     * 弹射
     */
    public abstract void launch(String diskId);

    /**
     * 击中靶（周围模块部分）
     */
    public abstract void hitAction(int targetNo, String physicsId);

    /**
     * 飞盘靶系统版本号返回
     */
    public abstract void versionBattery(int DataType1,

                                        int DataType2,
                                        int DataType3,

                                        int DataType4,
                                        int DataType5,

                                        int DataType6,
                                        int DataType7);

    /**
     * 飞盘靶设置组标配置返回
     */
    public abstract void deviceSet(int index1, int index2);

    /**
     * 飞盘靶设置模块配置返回
     */
    public abstract void systemChangeSuccess();

    @Override
    public void startMy() {
        start();
    }

    /**
     * Only interrupts this thread; the run loop then stops after the batch it is currently
     * decoding.
     */
    @Override
    public void release() {
        interrupt();
    }
}

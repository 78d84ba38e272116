/*
 * Decodes a second message protocol in which byte 1 is an opcode and fixed byte positions carry
 * the fields, dispatching each frame to one abstract callback. handlePacket parses every packet at
 * once on the caller's thread. run() separately waits on a bounded buffer and feeds its frames in
 * batches to the same dispatcher. Subclasses supply the callbacks and start the thread through
 * startMy.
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

public abstract class ZhanShuSerialPortDataDocThread extends DataDoc {
    private static final String TAG = "ZhanShuSerialPortDataDocThread";
    /**
     * Capacity is 10000 frames. take() blocks while the buffer is empty, so run waits instead of
     * spinning.
     */
    private final BlockingQueue<byte[]> dataQueue = new ArrayBlockingQueue< >( 10000);

    /**
     * 开始多线程处理
     */
    @Override
    public void startMy() {
        // Starts this thread, which runs DataDoc.run and then the batch loop.
        this.start();
    }
    @Override
    public void release() {
        // Interrupting ends run's loop, either while it waits in take or at the next loop check.
        this.interrupt();
    }

    @Override
    public void run() {
        // super.run runs first, so the batch loop begins only after DataDoc.run returns.
        super.run();
            // Waits for a frame, then takes up to 200 frames per pass. The loop ends only when
            // this thread is interrupted, for example by release().
            while (!Thread.currentThread().isInterrupted()) {
                List<byte[]> batch = new ArrayList<>();
                try {
                    // An interrupt during the wait ends run at once; frames still buffered stay in
                    // dataQueue.
                    batch.add(dataQueue.take());
                } catch (InterruptedException e) {
                    return;
                }
                // Adds up to 199 more frames without blocking, for a batch of at most 200.
                dataQueue.drainTo(batch, 199); // 批量取出
                if (!batch.isEmpty()) {
                    for (byte[] item : batch) {
                        Log.i(TAG, "run packet: " + FormatNumUtil.byteArrayToHexString(  item));
                        dataDoc(item);
                    }
                }
        }
    }

    @Override
    public void handlePacket(byte[] packet, boolean canAccept) {
        // canAccept is not consulted here; every frame of two or more bytes is dispatched.
        LogManager.i(TAG, "Received packet: " + FormatNumUtil.byteArrayToHexString(  packet));
        // 校验数据长度，避免异常
        if (packet.length < 2) return;
        dataDoc(packet);
    }

    /**
     * Dispatches on byte 1. "05" needs no further bytes. "81" and "83" read bytes 4–6, "82" and
     * "86" read bytes 4–5, and "04" reads bytes 4, 7 and 8. "87" needs 14 bytes and passes byte 4
     * raw, bytes 5, 7, 9, 10 and 12 masked with 0xCF, and byte 13 raw, in that order. Masking with
     * 0xCF clears bits 4 and 5, so 0x37 becomes 0x07. Bytes 2–3 are read by no branch.
     */
    private void dataDoc(byte[] receivedData) {
        // 获取第二个字节（报文操作码）
        int baoWen_code_source1 = receivedData[1] & 0xFF;
        if (baoWen_code_source1 ==FormatNumUtil.HexToDecimal( "05" )){
            startStop();
        }
        else if (receivedData.length >= 7
                && baoWen_code_source1 ==FormatNumUtil.HexToDecimal( "81" )) {
            searchBaStatus(
                    receivedData[4] & 0xFF,
                    receivedData[5] & 0xFF,
                    receivedData[6] & 0xFF
            );
        } else if (receivedData.length >= 6
                && baoWen_code_source1 ==FormatNumUtil.HexToDecimal( "82" )) {
            action(
                    receivedData[4] & 0xFF,
                    receivedData[5] & 0xFF
            );
        } else if (receivedData.length >= 7
                && baoWen_code_source1 ==FormatNumUtil.HexToDecimal( "83" )) {
            rule(
                    receivedData[4] & 0xFF,
                    receivedData[5] & 0xFF,
                    receivedData[6] & 0xFF
            );
        } else if (receivedData.length >= 9
                && baoWen_code_source1 ==FormatNumUtil.HexToDecimal( "04" )) {
            shootResutl(
                    receivedData[4] & 0xFF,
                    receivedData[7] & 0xFF,
                    receivedData[8] & 0xFF
            );
        } else if (receivedData.length >= 6
                && baoWen_code_source1 ==FormatNumUtil.HexToDecimal( "86" )) {
            deviceSet(
                    receivedData[4] & 0xFF,
                    receivedData[5] & 0xFF
            );
        } else if (receivedData.length >= 14
                && baoWen_code_source1 ==FormatNumUtil.HexToDecimal( "87" )) {
            // 0xCF 去掉 ASCII 数字的 0x30 位
            versionBattery(
                    receivedData[4] & 0xFF,
                    receivedData[5] & 0xCF,
                    receivedData[7] & 0xCF,
                    receivedData[9] & 0xCF,
                    receivedData[10] & 0xCF,
                    receivedData[12] & 0xcf,
                    receivedData[13] & 0xFF
            );
        }
        else if (receivedData.length >= 7
                && baoWen_code_source1 ==FormatNumUtil.HexToDecimal( "AA" )) {
            // The "AA" opcode needs seven bytes but passes no fields.
            systemChangeSuccess();
        }
    }

    /**
     *  射中结果上传（报文头0x04）
     * @param hengZuoBiao 目标列号
     * @param zhongZhuZuoBiao 目标中柱
     * @param shuZuoBiao 目标排号
     */
    public abstract void shootResutl(
            int hengZuoBiao ,
            int zhongZhuZuoBiao ,
            int shuZuoBiao
            );

    /**
     * 目标选择和自检（报文头0x81）
     * @param mubiaoLeixing 目标类别
     * @param pishuLeixing 赔数类别
     * @param hanshuLeixing 环数类别
     */
    public abstract void searchBaStatus(
            int mubiaoLeixing    ,
            int pishuLeixing,
            int hanshuLeixing
    );

    /**
     * 开始停止（报文头0x05）
     */
    public abstract void startStop();


    /**
     *  密集轮次报文（报文头0x82）
     * @param kongzhi 控制
     * @param caozuo 操作
     */
    public abstract void action(
            int kongzhi ,
            int caozuo
    );


    /**
     * 射击规则（报文头0x83）
     * @param clickerGun 控制
     * @param grouping 操作
     * @param shelves 固定值
     */
    public abstract void rule(
            int clickerGun   ,
            int grouping   ,
            int shelves
    );


    /**
     *  设备设定（报文头0x86）
     * @param soundValue 声强值
     * @param deviceTarget 设备目标
     */
    public abstract void deviceSet(
            int soundValue ,
            int deviceTarget
    );


    /**
     *  电池电量和版本信息（报文头0x87）
     * @param mainPowerLevel 主控板电量
     * @param subPowerLevel 分控板电量
     * @param mainSoftwareVersion 主控软件版本
     * @param subSoftwareVersion  分控软件版本
     * @param mainSetting 主控设置
     * @param caozuo 操作
     * @param subSetting 分控设置
     */
    public abstract void versionBattery(
            int mainPowerLevel ,
            int subPowerLevel ,
            int mainSoftwareVersion ,
            int subSoftwareVersion ,
            int mainSetting ,
            int caozuo  ,
            int subSetting
    );

    /**
     *  系统状态变更报文（报文头0xAA）
     */
    public abstract void systemChangeSuccess();

}

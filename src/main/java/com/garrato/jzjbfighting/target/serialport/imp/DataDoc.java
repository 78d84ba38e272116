/*
 * Splits a raw byte stream into framed packets and passes each one of at least three bytes to the
 * subclass's handlePacket, along with the caller's isJqJr flag. Two frame kinds are recognised,
 * and each header is paired with its own footer. Subclasses supply the packet decoding and how the
 * thread is started.
 */
package com.garrato.jzjbfighting.target.serialport.imp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DataDoc extends Thread {

    // 帧头帧尾定义
    private static final byte HEADER_1 = (byte) 0x24; // 0x24 表示第一帧头
    private static final byte FOOTER_1 = (byte) 0x5E; // 0x5E 表示第一帧尾
    private static final byte HEADER_2 = (byte) 0xAA; // 0xAA 表示第二帧头
    private static final byte FOOTER_2 = (byte) 0xBB; // 0xBB 表示第二帧尾

    public void release() {
        interrupt();
    }

    public void dataReceive(byte[] data, boolean isJqJr) {
        try {
            // Any exception from splitting or from a subclass handler is rethrown unchecked to the
            // caller of dataReceive.
            processData(data, isJqJr);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 提取并处理特定格式的数据包
    private void processData(byte[] data, boolean isJqJr) {
        List<byte[]> packets = splitPackets(data);

        // 处理每个数据包
        if (packets != null && packets.size() > 0) {
            for (byte[] packet : packets) {
                if (packet.length < 3) continue; // 数据包最小长度为3（帧头 + 命令 + 帧尾）
                handlePacket(packet, isJqJr);  // 调用时传递 isJqJr
            }
        }
    }

    // 根据帧头、帧尾切割数据包
    public static List<byte[]> splitPackets(byte[] data) {
        List<byte[]> packets = new ArrayList<>();
        int startIndex = -1;
        byte currentFooter = 0;

        // 遍历数据，查找帧头帧尾
        for (int i = 0; i < data.length; i++) {
            // While a frame is open, headers are not searched for, so a second header before the
            // footer stays inside the current packet. A footer byte inside the payload ends the
            // packet early. Example: 24 01 5E AA 02 BB yields [24 01 5E] and [AA 02 BB]. Bytes
            // before a header are dropped, as is a frame that has no footer by the end of data.
            if (startIndex == -1 && (data[i] == HEADER_1 || data[i] == HEADER_2)) {
                // 找到帧头
                currentFooter = (data[i] == HEADER_1) ? FOOTER_1 : FOOTER_2;
                startIndex = i;
            } else if (data[i] == currentFooter && startIndex != -1) {
                // 找到帧尾，提取完整包
                packets.add(Arrays.copyOfRange(data, startIndex, i + 1));
                startIndex = -1; // 重置起始索引
                currentFooter = 0; // 重置帧尾标识
            }
        }
        return packets;
    }

    // 处理数据包（需要在子类中实现）
    public abstract void handlePacket(byte[] packet, boolean isJqJr);

    public abstract void startMy();
}

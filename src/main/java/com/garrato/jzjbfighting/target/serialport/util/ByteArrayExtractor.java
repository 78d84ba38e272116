/*
 * Splits a received byte buffer into frames. extractSegments scans once from left to right. An AA
 * BB pair becomes its own two-byte segment, and a $ (0x24) whose next byte is below 64 starts a
 * fixed 11-byte frame that must end in ^ (0x5E). A $ with a larger next byte runs to the first ^
 * within 100 bytes, and any other byte is skipped. extractSegmentsCompet takes each $ through the
 * next ^ with no length rule. Both return segments in buffer order and stop at the first frame
 * that cannot be completed, dropping the bytes after it.
 */
package com.garrato.jzjbfighting.target.serialport.util;

import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.LogManager;

import java.util.ArrayList;
import java.util.List;

public class ByteArrayExtractor {

    public static List<byte[]> extractSegments(byte[] data) {
        List<byte[]> segments = new ArrayList<>();

        int i = 0;
        // Each branch advances i by at least one, so the loop ends; setting i to data.length stops
        // it early.
        while (i < data.length) {
            //提取AA BB标记数据（在提取$ ^格式数据之前）
            if (data[i] == (byte) 0xAA && i + 1 < data.length && data[i + 1] == (byte) 0xBB) {
                // 找到 AA BB 片段
                byte[] aaBbSegment = new byte[]{(byte) 0xAA, (byte) 0xBB};
                segments.add(aaBbSegment);
                LogManager.i("ContentValues", "找到AA BB片段: " + FormatNumUtil.byteArrayToHexString(aaBbSegment));

                // 移动索引，继续查找
                i += 2; // 跳过已找到的开始标记
            }
            // 以 $ (0x24) 开头的有效片段
            else if (data[i] == (byte) 0x24 && i + 1 < data.length) {
                // 获取第二个字节的十进制值
                int secondByteValue = data[i + 1] & 0xFF; // 确保将字节转为无符号值

                // 长度为 11 的片段（第二个字节 < 64）
                if (secondByteValue <64) {
                    // 确保剩余长度足够
                    if (i + 10 < data.length) {
                        // 检查最后一个字节是否为 ^ (0x5E)
                        if (data[i + 10] == (byte) 0x5E) {
                            // Example: a $ at index 3 of a 14-byte buffer needs index 13 to be ^,
                            // giving bytes 3 to 13. A frame that fails the ^ check is still
                            // skipped whole.
                            byte[] segment = new byte[11];
                            System.arraycopy(data, i, segment, 0, 11);
                            segments.add(segment);
                        }
                        // 无论是否找到有效片段，都移动到下一个可能的片段
                        i += 11;
                    } else {
                        // 剩余长度不足，退出循环
                        i = data.length;
                    }
                }
                // 可变长度片段（第二个字节 >= 64）
                else {
                    // 寻找结束字符 ^ (0x5E)
                    int endIndex = -1;
                    // The search starts after the second byte and stops before i + 100, so the
                    // longest accepted frame is 100 bytes. The 0xFF mask above keeps a byte like
                    // 0x80 reading as 128, not negative, so it lands in this branch.
                    for (int j = i + 2; j < data.length && j < i + 100; j++) { // 设置最大搜索范围
                        if (data[j] == (byte) 0x5E) {
                            endIndex = j;
                            break;
                        }
                    }

                    if (endIndex != -1) {
                        // Example: a $ at 0 with next byte 0x80 and ^ at 5 gives a 6-byte frame,
                        // and scanning resumes at index 6.
                        int length = endIndex - i + 1;
                        byte[] segment = new byte[length];
                        System.arraycopy(data, i, segment, 0, length);
                        segments.add(segment);
                        LogManager.i("ContentValues", "可变长度有效片段: " + FormatNumUtil.byteArrayToHexString(segment));

                        // 更新索引到结束位置之后
                        i = endIndex + 1;
                    } else {
                        // 没找到结束字符，退出循环
                        i = data.length;
                    }
                }
            } else {
                // 当前字节不是片段的开始标记，继续查找
                i++;
            }
        }

        return segments;
    }

    /**
     * 提取比赛点射中以$开头^结尾的有效数据片段
     *
     * @param data 需要提取数据的字节数组
     */
    public static List<byte[]> extractSegmentsCompet(byte[] data) {
        List<byte[]> segments = new ArrayList<>();

        // A $ inside an unfinished frame is kept as content: $ a $ b ^ yields one segment starting
        // at the first $.
        for (int i = 0; i < data.length; i++) {
            // 寻找以 $ (0x24) 开头的片段
            if (data[i] == 0x24) {
                int endIndex = -1;
                // 从开始位置向后寻找以 ^ (0x5E) 结尾的位置
                for (int j = i + 1; j < data.length; j++) {
                    if (data[j] == 0x5E) {
                        endIndex = j;
                        break;
                    }
                }

                // 如果找到结束位置，提取该片段
                if (endIndex != -1) {
                    // $^ alone gives a 2-byte segment. After copying, i is set to the ^ and the
                    // loop's i++ resumes just past it.
                    int length = endIndex - i + 1;
                    byte[] segment = new byte[length];
                    System.arraycopy(data, i, segment, 0, length);
                    segments.add(segment);
                    LogManager.i("ContentValues", "Found segment: " + FormatNumUtil.byteArrayToHexString(segment));

                    // 跳过已处理的部分
                    i = endIndex;
                } else {
                    // 没找到结束字符，退出循环
                    break;
                }
            }
        }
        return segments;
    }
}

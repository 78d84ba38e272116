package com.welreno.printer.image;

import com.welreno.dp_nusblist.device.DeviceHelper;

public class HexDump {

    public HexDump() {
        new DeviceHelper();
    }

    /**
     * Byte数组转换成16进制字符串
     */
    public static String toHexString(byte[] data, int offset, int length) {
        // Reads data[offset] through data[offset + length - 1]; each byte becomes two upper-case hex digits,
        // e.g. 0x0A gives "0A".
        StringBuffer buffer = new StringBuffer(data.length << 1);
        for (int i = 0; i < length; i++) {
            if ((data[offset + i] & 0xFF) < 16) {
                buffer.append("0");
            }
            buffer.append(Long.toString(data[offset + i] & 0xFF, 16));
            if (i < data.length - 1) {
                buffer.append(" ");
            }
        }
        return buffer.toString().toUpperCase();
    }
}

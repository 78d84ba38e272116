package com.garrato.jzjbfighting.blue.util;

/**
 * Bluetooth UUID helpers.
 */
public class UuidUtils {

    /**
     * Expands a 16-bit UUID given as hex (e.g. "fff0") to its 128-bit string on the Bluetooth
     * base UUID 0000xxxx-0000-1000-8000-00805f9b34fb.
     */
    public static String uuid16To128(String uuid16) {
        return "0000" + uuid16.toLowerCase() + "-0000-1000-8000-00805f9b34fb";
    }
}

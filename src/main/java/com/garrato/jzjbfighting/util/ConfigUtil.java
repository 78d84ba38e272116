package com.garrato.jzjbfighting.util;

/**
 * Reading the student code out of scanner input.
 */
public class ConfigUtil {

    /**
     * The code is the scanned text itself, as the camera scan uses it; a USB scanner adds line
     * ends (and may add spaces), which are cut off here. Null gives "".
     */
    public static String extractCode(String scannedText) {
        if (scannedText == null) {
            return "";
        }
        return scannedText.trim();
    }
}

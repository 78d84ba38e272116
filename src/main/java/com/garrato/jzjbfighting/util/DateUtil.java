package com.garrato.jzjbfighting.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Durations as "mm:ss:SSS" and timestamps as dates in the device's time zone.
 */
public class DateUtil {

    /**
     * A duration in ms as minutes:seconds:milliseconds: 54000 gives "00:54:000". Minutes are not
     * capped at 59.
     */
    public static String timeStampMMSSSSS(long ms) {
        long minutes = ms / 60000;
        long seconds = ms / 1000 % 60;
        long millis = ms % 1000;
        return String.format(Locale.US, "%02d:%02d:%03d", minutes, seconds, millis);
    }

    public static String timeStampDateYYYYMMDDHHMMSS(long ms) {
        return format("yyyy-MM-dd HH:mm:ss", ms);
    }

    public static String timeStampDateYYMMDDHHMMSS(long ms) {
        return format("yy-MM-dd HH:mm:ss", ms);
    }

    public static String timeStampDateMMDDHHMMSS(long ms) {
        return format("MM-dd HH:mm:ss", ms);
    }

    public static String timeStampDateMMDDHHMMSSSSS(long ms) {
        return format("MM-dd HH:mm:ss.SSS", ms);
    }

    private static String format(String pattern, long ms) {
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }
}

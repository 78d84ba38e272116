package com.garrato.jzjbfighting.util;

import com.garrato.jzjbfighting.target.view.TrajectoryView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

/**
 * Number formatting, hex conversion for the device commands, and the trajectory sub-scores.
 */
public class FormatNumUtil {

    /**
     * Target centre in target units: (24, 27.6) is the centre in ShootingTarget.
     */
    private static final float CENTER_X = 24f;
    private static final float CENTER_Y = 27.6f;
    /**
     * Sub-score points lost per target unit of distance (so 10 units or more score 0).
     */
    private static final float POINTS_PER_UNIT = 10f;
    /**
     * The best ring, which the callers also use to scale a ring to 0..100.
     */
    private static final float MAX_RING = 10.9f;

    /**
     * Two digits, zero padded: 5 gives "05".
     */
    public static String formatTwo(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * Three digits, zero padded: 97 gives "097". "" for a negative value or one above 999.
     */
    public static String int3(int value) {
        if (value < 0 || value > 999) {
            return "";
        }
        return String.format(Locale.US, "%03d", value);
    }

    /**
     * Rounded half up to one decimal: 9.85 gives 9.9.
     */
    public static float getFloatValue1(float value) {
        // Float.toString keeps the value as written (9.85 stays 9.85), so half-up rounding is exact.
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Text with one decimal (a sum of rings): 95 gives "95.0", 95.34 gives "95.3".
     */
    public static String formatDotOne(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    /**
     * Steadiness (据枪, 击发) on 0..100: 100 minus 10 points per target unit of the points' mean
     * distance from their own centre. An empty list scores 0.
     */
    public static int getJuQiangAndJiFa(List<TrajectoryView.BasePointInfo> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        float sumX = 0;
        float sumY = 0;
        for (TrajectoryView.BasePointInfo p : list) {
            sumX += p.getX();
            sumY += p.getY();
        }
        return scoreByDistance(meanDistance(list, sumX / list.size(), sumY / list.size()));
    }

    /**
     * Aim (瞄准) on 0..100: 100 minus 10 points per target unit of the aim points' mean distance
     * from the target centre. With no aim points the shot's ring stands in, scaled as ring / 10.9.
     */
    public static int getMiaoZhun(List<TrajectoryView.BasePointInfo> list, float ring) {
        if (list == null || list.isEmpty()) {
            return clamp(Math.round(ring / MAX_RING * 100));
        }
        return scoreByDistance(meanDistance(list, CENTER_X, CENTER_Y));
    }

    private static float meanDistance(List<TrajectoryView.BasePointInfo> list, float cx, float cy) {
        float sum = 0;
        for (TrajectoryView.BasePointInfo p : list) {
            sum += (float) Math.hypot(p.getX() - cx, p.getY() - cy);
        }
        return sum / list.size();
    }

    private static int scoreByDistance(float distance) {
        return clamp(Math.round(100 - distance * POINTS_PER_UNIT));
    }

    private static int clamp(int score) {
        return Math.max(0, Math.min(100, score));
    }

    /**
     * Hex text to a number: "81" gives 129.
     */
    public static int HexToDecimal(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /**
     * The low byte as two upper-case hex digits: 1 gives "01", 255 gives "FF".
     */
    public static String toHexString(int value) {
        return String.format(Locale.US, "%02X", value & 0xFF);
    }

    /**
     * Bytes as upper-case hex without separators: {0x24, 0x5E} gives "245E".
     */
    public static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Hex text (either case, even length) to bytes: "245e" gives {0x24, 0x5E}.
     */
    public static byte[] hexStringToByteArray(String hex) {
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}

/*
 * Thin static wrappers that pass a tag and message straight to Logcat at one fixed level each,
 * adding nothing.
 */
package com.garrato.jzjbfighting.util;

import android.util.Log;

/**
 * Logcat at error, info and debug level.
 */
public class LogManager {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

/*
 * Sends logging messages to java.util.logging under a logger named by the tag, with two output
 * levels.
 */
package com.garrato.jzjbfighting.data.http.interceptor.logging;

import okhttp3.internal.platform.Platform;

class JulLogUtil {

    protected JulLogUtil() {
        // Throws so this static-only class is never instantiated.
        throw new UnsupportedOperationException();
    }

    static void log(int logLevel, String tag, String msg) {
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger(tag);
        // 除INFO以外的等级都按WARNING输出
        if (logLevel != Platform.INFO) {
            logger.log(java.util.logging.Level.WARNING, msg);
        } else {
            logger.log(java.util.logging.Level.INFO, msg);
        }
    }
}

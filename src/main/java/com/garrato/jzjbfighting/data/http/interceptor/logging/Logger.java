package com.garrato.jzjbfighting.data.http.interceptor.logging;

import okhttp3.internal.platform.Platform;

public interface Logger {
    /** A {@link Logger} defaults output appropriate for the current platform. */
    Logger DEFAULT = new Logger() {
        @Override
        public void log(int logLevel, String tag, String msg) {
            // The tag is ignored. The message goes to OkHttp's platform logger at the given level,
            // with no throwable.
            Platform.get().log(msg, logLevel, null);
        }
    };

    /** * @param logLevel , refer to {@link Platform} * @see Platform#INFO * @see Platform#WARN */
    void log(int logLevel, String tag, String msg);
}

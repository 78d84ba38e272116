/*
 * Wraps each OkHttp call. When enabled, it logs the method, URL and body size, times the rest of
 * the chain, then logs the status, message, final URL and elapsed milliseconds, or a failure line
 * before rethrowing. The Builder gathers the switch, the Platform level and the two tags, and all
 * of them are fixed at build time, so changing them needs a new interceptor.
 */
package com.garrato.jzjbfighting.data.http.interceptor.logging;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

/**
 * Logs a one-line summary of each request and of its response through {@link Logger#DEFAULT}.
 * loggable(false) turns it off ({@link Level#NONE}); otherwise it logs at {@link Level#BASIC}.
 */
public class LoggingInterceptor implements Interceptor {

    private final Level level;
    private final int type;
    private final String requestTag;
    private final String responseTag;
    private final Logger logger = Logger.DEFAULT;

    private LoggingInterceptor(Builder builder) {
        // Only BASIC or NONE can result; the builder offers no way to pick any other Level.
        this.level = builder.isDebug ? Level.BASIC : Level.NONE;
        this.type = builder.type;
        this.requestTag = builder.requestTag;
        this.responseTag = builder.responseTag;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The disabled path skips both the timing and every log call.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        // E.g. "--> POST https://host/app-api/teaching/shootscore/terminal (212-byte body)"
        RequestBody requestBody = request.body();
        String requestLine = "--> " + request.method() + " " + request.url();
        if (requestBody != null) {
            // OkHttp reports -1 for a body of unknown length, which prints as "(-1-byte body)".
            requestLine += " (" + requestBody.contentLength() + "-byte body)";
        }
        logger.log(type, requestTag, requestLine);

        // Timing starts after the request line is logged, so the figure covers only proceed(),
        // that is, later interceptors and the network.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(type, responseTag, "<-- HTTP FAILED: " + request.url() + " " + e);
            // The failure is logged and then rethrown unchanged, so callers see the same
            // IOException they would without this interceptor.
            throw e;
        }
        // The nanoseconds are truncated to milliseconds; for example, 35,400,000 ns gives 35. The
        // next line logs response.request().url(), which can differ from the original URL when a
        // redirect was followed further down the chain.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        // E.g. "<-- 200 OK https://host/app-api/game/app/get-last (35ms)"
        logger.log(type, responseTag, "<-- " + response.code() + " " + response.message() + " "
                + response.request().url() + " (" + tookMs + "ms)");
        return response;
    }

    public static class Builder {
        private boolean isDebug;
        /**
         * Defaults to Platform.INFO when log() is never called; both tags stay null unless
         * request() or response() set them.
         */
        private int type = Platform.INFO;
        private String requestTag;
        private String responseTag;

        /**
         * Whether anything is logged at all.
         */
        public Builder loggable(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * The Platform log level, e.g. {@link Platform#INFO} or {@link Platform#WARN}.
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        /**
         * Tag for request lines.
         */
        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        /**
         * Tag for response lines.
         */
        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}

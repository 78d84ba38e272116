package com.garrato.jzjbfighting.data.http.interceptor.logging;

/** An HTTP request/response logging mode used by {@linkplain LoggingInterceptor}. */
public enum Level {
    /** Nothing is logged. */
    NONE,

    /** A one-line summary of each request and response is logged. */
    BASIC,

    /** Each request and response line and headers are logged. */
    HEADERS,

    /** Each request and response with headers and body is logged. */
    BODY
}

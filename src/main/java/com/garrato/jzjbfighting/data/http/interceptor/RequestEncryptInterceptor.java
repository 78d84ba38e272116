package com.garrato.jzjbfighting.data.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request unchanged: bodies go out in plain JSON, matching ResponseDecryptInterceptor,
 * which decrypts nothing on the way back.
 */
public class RequestEncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}

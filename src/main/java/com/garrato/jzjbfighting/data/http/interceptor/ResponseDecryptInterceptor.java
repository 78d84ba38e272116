/*
 * Re-wraps the body of each successful response so it can be read again further along the chain;
 * unsuccessful responses pass through untouched.
 */
package com.garrato.jzjbfighting.data.http.interceptor;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseDecryptInterceptor implements Interceptor {
    private Context context;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);

        // 响应成功时重新包装响应体
        if (response.isSuccessful()) {

            // 获取响应数据
            ResponseBody responseBody = response.body();
            // string() reads and closes the one-shot body stream, so the response needs a fresh
            // body built from the same text and content type, or later readers would find it
            // consumed.
            String responseContent = responseBody.string();
            try {
                // 将读取的内容重新放回
                ResponseBody newResponseBody = ResponseBody.create(responseBody.contentType(), responseContent);
                response = response.newBuilder()
                        .body(newResponseBody)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("Exception:" + e.getMessage());
            }
        }

        return response;
    }
}

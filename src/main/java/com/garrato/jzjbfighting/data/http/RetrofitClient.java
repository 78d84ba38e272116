/*
 * Builds the single Retrofit instance used to create API interfaces. The private constructor, run
 * once through the holder class, configures OkHttp with a logger, two further interceptors,
 * timeouts and a connection pool, then binds Retrofit to that client with a lenient Gson converter
 * and an RxJava 2 call adapter. Results sit in static fields, and create, being an instance
 * method, can run only after getInstance has built them.
 */
package com.garrato.jzjbfighting.data.http;

import android.text.TextUtils;

import com.garrato.jzjbfighting.data.http.interceptor.RequestEncryptInterceptor;
import com.garrato.jzjbfighting.data.http.interceptor.ResponseDecryptInterceptor;
import com.garrato.jzjbfighting.data.http.interceptor.logging.LoggingInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    // 超时时间 默认10秒
    private static final int DEFAULT_TIMEOUT = 10;
    // 网络请求接口地址
    public static String baseUrl = "https://game.example/app-api/";

    public String URL_MY_PROFILE = "/my/profile";
    public String URL_ABOUT_AGREEMENT = "/about/agreement";
    public String URL_ABOUT_PRIVACY = "/about/privacy";

    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    /**
     * The JVM initializes this holder class on first access in getInstance, which makes the lazy
     * creation thread-safe without locking.
     */
    private static class SingletonHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RetrofitClient() {
        this(baseUrl, null);
    }

    private RetrofitClient(String url, Map<String, String> headers) {

        // An empty or null url falls back to baseUrl; Retrofit rejects a base URL that does not
        // end in a slash.
        if (TextUtils.isEmpty(url)) {
            url = baseUrl;
        }

        // Application interceptors run in the order added, so the logger sees each request before
        // RequestEncryptInterceptor handles it and each response after ResponseDecryptInterceptor
        // has handled it.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor
                        .Builder()//构建者模式
                        .loggable(true) //是否开启日志打印
                        .log(Platform.INFO) //打印的等级
                        .request("Request") // 请求的Request的Tag
                        .response("Response")// 请求的Response的Tag
                        .build())
                .addInterceptor(new RequestEncryptInterceptor())
                .addInterceptor(new ResponseDecryptInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 15L, TimeUnit.SECONDS))
                .build();

        // Lenient mode lets the converter accept JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();
    }

    /**
     * create you ApiService
     * Create an implementation of the API endpoints defined by the {@code service} interface.
     */
    public <T> T create(Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }
}

/*
 * Builds one process-wide Retrofit instance over a configured OkHttp client and hands out the
 * ApiService proxy generated from it. create() builds the singleton lazily with double-checked
 * locking on the class. The constructor runs initOkHttp before initRetrofit because the Retrofit
 * builder calls client.build() and needs the cache, dispatcher and interceptors already attached.
 * getRequest() then creates the ApiService and keeps it in a static field shared by all callers.
 */
package com.bramelin.fwoman.net;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Http {

    /**
     * Volatile so that a thread passing the unlocked null check in create() sees a fully
     * constructed instance, not a half-initialised one.
     */
    public volatile static Http http;
    public volatile static ApiService request;

    private OkHttpClient.Builder client;
    private Retrofit retrofit;
    private String host;

    public static Http create() {
        if (http == null) {
            synchronized (Http.class) {
                if (http == null) {
                    http = new Http(Urls.API_HOST);
                }
            }
        }

        return http;
    }

    private Http(String baseHost) {
        this.host = baseHost;
        init();
    }

    private void init() {
        initOkHttp();
        initRetrofit();
    }

    /**
     * 初始化okhttp
     */
    private void initOkHttp() {

        Dispatcher dispatcher = new Dispatcher();
        // At most 10 requests run at once in total and 10 per host, so with the single base host
        // both caps work out to 10.
        dispatcher.setMaxRequests(10);
        dispatcher.setMaxRequestsPerHost(10);

        // Connect and read each wait up to 120 seconds, and a failed connection is retried once
        // the builder is built.
        client = new OkHttpClient.Builder()
                .cache(getCacheInfo())
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dispatcher(dispatcher);

        // 设置请求拦截器
        client.addInterceptor(new CacheInterceptor());

        // 设置日志打印拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies. Logging is added before
        // HeaderInterceptor, so OkHttp runs it first on the way out, and the logged request does
        // not show what HeaderInterceptor adds.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        client.addInterceptor(logging);

        // 设置公共请求头参数
        client.addInterceptor(new HeaderInterceptor());
    }

    /**
     * 初始化retrofit
     */
    private void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 配置缓存路径
     */
    private Cache getCacheInfo() {
        File httpCacheDirectory = new File(PathUtils.getExternalAppCachePath(), "cache");
        // 50 * 1024 * 1024 = 52,428,800 bytes, stored in a "cache" folder under the app's external
        // cache path.
        int cacheSize = 50 * 1024 * 1024; // 50 MiB
        return new Cache(httpCacheDirectory, cacheSize);
    }

    /**
     * create api
     */
    public ApiService getRequest() {
        // Built on first use from the Retrofit instance that init() already set up, so the client
        // configuration above applies to every ApiService call.
        if (request == null) {
            synchronized (ApiService.class) {
                request = retrofit.create(ApiService.class);
            }
        }
        return request;
    }
}

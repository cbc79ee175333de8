package com.bramelin.fwoman.net;

import com.blankj.utilcode.util.NetworkUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request cacheRequest;
        if (NetworkUtils.isAvailable()) {
            cacheRequest = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        }else {
            // If no cached copy exists, OkHttp answers FORCE_CACHE with a 504 response rather than
            // going to the network.
            cacheRequest = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            Logger.d("response from cache");
        }
        Response originResponse = chain.proceed(cacheRequest);
        // allow stale cached responses for up to 30 days
        return originResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, only-if-cached, max-stale=" + 60*60*24*30).build();
    }
}

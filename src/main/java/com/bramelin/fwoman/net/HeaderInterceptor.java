/*
 * Adds fixed headers to every request before it proceeds: the stored token, the platform name, the
 * app version code and Connection: close. An empty token is only logged; the TOKEN header is still
 * added.
 */
package com.bramelin.fwoman.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.bramelin.fwoman.business.SPHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description 添加Header
 */

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        String token = SPHelper.getToken();
        if (TextUtils.isEmpty(token)){
            Logger.d("no token");
        }else{
            Logger.i("token: present");
        }

        // addHeader appends, so a same-named header already on the request stays alongside it.
        // Connection: close asks for the socket to be closed after each response.
        Request.Builder builder = originRequest.newBuilder()
                .addHeader("TOKEN",token)
                .addHeader("PLATFORM","android")
                .addHeader("VERSION", String.valueOf(AppUtils.getAppVersionCode()))
                .addHeader("Connection","close");

        return chain.proceed(builder.build());
    }
}

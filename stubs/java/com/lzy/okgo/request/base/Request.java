/* Stand-in for OkGo's request builder (com.lzy.okgo), which no registry serves: only what this app calls, over OkHttp. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final Headers.Builder headers = new Headers.Builder();
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    /** OkGo.getInstance().cancelTag(tag) cancels the request. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Sets a request header, replacing an earlier value of the same name. */
    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest(AbsCallback<T> callback, Handler delivery);

    /** Sends the request asynchronously; the callback is told on the main thread. */
    public void execute(AbsCallback<T> callback) {
        Handler delivery = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest(callback, delivery)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    delivery.post(() -> callback.onError(new Response<>(null)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    T body = callback.convertResponse(r);
                    delivery.post(() -> callback.onSuccess(new Response<>(body)));
                } catch (Throwable e) {
                    if (!call.isCanceled()) {
                        delivery.post(() -> callback.onError(new Response<>(null)));
                    }
                }
            }
        });
    }
}

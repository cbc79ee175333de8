/* Stand-in for OkGo's GetRequest (com.lzy.okgo), which no registry serves: only what this app calls, over OkHttp. */
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(AbsCallback<T> callback, Handler delivery) {
        return new okhttp3.Request.Builder().url(url).headers(headers.build()).tag(tag).get().build();
    }
}

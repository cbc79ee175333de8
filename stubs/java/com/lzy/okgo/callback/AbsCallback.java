/* Stand-in for OkGo's callback base (com.lzy.okgo), which no registry serves: only what this app calls. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Results of a request. convertResponse runs on OkHttp's thread; the other methods are called on
 * the main thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** Network failure, a non-2xx status or a failed conversion. Not called for cancelled requests. */
    public void onError(Response<T> response) {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }
}

/*
 * Converts a stream of BaseResp envelopes into a stream of their payloads, for use with compose().
 * Transport and parsing errors are first mapped to ApiException by
 * CustomException.handleException. Each envelope is then routed by its code: success emits the
 * data, and any other code becomes an ApiException error.
 */
package com.bramelin.fwoman.net;

import com.blankj.utilcode.util.ActivityUtils;
import com.bramelin.fwoman.activity.account.LoginActivity;
import com.bramelin.fwoman.bean.resp.BaseResp;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.net.exception.ApiException;
import com.bramelin.fwoman.net.exception.CustomException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformer {

    public static <T> ObservableTransformer<BaseResp<T>, T> handleResult() {
        // onErrorResumeNext sits before flatMap, so only upstream errors pass through
        // CustomException. Errors raised by ResponseFunction go downstream unchanged and show no
        // toast.
        return upstream -> upstream
                .onErrorResumeNext(new ErrorResumeFunction<T>())
                .flatMap(new ResponseFunction<T>());
    }


    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends BaseResp<T>>> {
        @Override
        public ObservableSource<? extends BaseResp<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    /**
     * 根据服务器返回的code分发数据或异常
     *
     * @param <T>
     */
    private static class ResponseFunction<T> implements Function<BaseResp<T>, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(BaseResp<T> baseResp) throws Exception {
            int code = baseResp.getCode();
            String msg = baseResp.getMsg();

            if (code == NetContans.SUCCESS) {
                // A success with null data completes without emitting anything, so onNext never
                // fires and callers must treat onComplete as the success signal.
                if (baseResp.getData() == null) {
                    return Observable.empty();
                }
                return Observable.just(baseResp.getData());
            }

            // 登录过期重新登录
            if (code == NetContans.TOKEN_EXPRIED) {
                // The stored login is cleared and the login screen opened before the error is
                // emitted, so subscribers still get onError for the expired session.
                SPHelper.clearLogin();
                ActivityUtils.startActivity(LoginActivity.class);
                return Observable.error(new ApiException(code));
            }

            if (code == NetContans.NOT_REAL) {
                // NOT_REAL drops the server message. Every other non-success code, for example
                // BOOK_INVALID 20009, reaches the fallback below, which keeps msg.
                return Observable.error(new ApiException(code));
            }

            return Observable.error(new ApiException(code, msg));
        }
    }
}

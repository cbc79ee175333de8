/*
 * Maps any throwable from a request to an ApiException carrying one of the four codes below. It
 * logs the throwable first and shows a short toast in every case except an existing ApiException,
 * which is returned as is.
 */
package com.bramelin.fwoman.net.exception;

import android.net.ParseException;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class CustomException {
    // 未知错误
    public static final int UNKNOWN = 1000;
    // 解析json错误
    public static final int PARSE_ERROR = 1001;
    // 网络错误
    public static final int NETWORK_ERROR = 1002;
    // 其他错误
    public static final int HTTP_ERROR = 1003;

    public static ApiException handleException(Throwable e) {
        Logger.e(e.toString());

        // Returning an existing ApiException unchanged keeps its code and message and avoids a
        // second toast.
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {    // 解析json数据异常
            ApiException ex = new ApiException(PARSE_ERROR);
            ToastUtils.showShort("数据解析异常");
            return ex;
        } else if (e instanceof ConnectException) {
            ApiException ex = new ApiException(NETWORK_ERROR);
            ToastUtils.showShort("数据请求失败");
            return ex;
        } else if (e instanceof SocketTimeoutException) { // 网络错误
            ApiException ex = new ApiException(NETWORK_ERROR);
            ToastUtils.showShort("请求服务器超时");
            return ex;
        } else if (e instanceof UnknownHostException) {
            ApiException ex = new ApiException(NETWORK_ERROR);
            ToastUtils.showShort("域名解析失败");
            return ex;
        } else if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            ApiException ex = new ApiException(HTTP_ERROR);
            // A 404 gets fixed text; any other HTTP status shows the response's own status
            // message.
            if (exception.code() == 404) {
                ToastUtils.showShort("接口不存在");
            } else {
                ToastUtils.showShort(exception.message());
            }
            return ex;
        } else {
            ApiException ex = new ApiException(UNKNOWN);
            ToastUtils.showShort("系统异常");
            return ex;
        }
    }
}

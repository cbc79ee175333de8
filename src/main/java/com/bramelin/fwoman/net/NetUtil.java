package com.bramelin.fwoman.net;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bramelin.fwoman.net.exception.ApiException;
import com.bramelin.fwoman.net.exception.CustomException;

public class NetUtil {

    /**
     * 提示请求错误. An ApiException shows its server message; one without a message (network and
     * parse errors, already toasted by CustomException, or an expired login) shows nothing more.
     * Any other Throwable goes through CustomException, which shows its text.
     */
    public static void showErrorMessage(Throwable e) {
        if (e instanceof ApiException) {
            String msg = ((ApiException) e).getDisplayMessage();
            if (!StringUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
        } else {
            CustomException.handleException(e);
        }
    }
}

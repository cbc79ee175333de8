/*
 * Serializable holder of a single String id, read through getId.
 */
package com.bramelin.fwoman.bean.resp;

import java.io.Serializable;

//发送验证码的结果, id 用于校验验证码
public class SendSms implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}

/*
 * Generic envelope holding an int code, a message string and a payload of type T, all readable
 * only through getters.
 */
package com.bramelin.fwoman.bean.resp;

//接口返回的统一外层
public class BaseResp<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

/*
 * Mutable result holder in which resultCode, message and qrCode each have a getter and a setter.
 * Unlike most beans in this package, it can be filled in field by field after the no-argument
 * constructor.
 */
package com.bramelin.fwoman.bean.resp;

//扫码兑换的结果
public class Redeem {

    private int resultCode;
    private String message;
    private String qrCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}

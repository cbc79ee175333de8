/*
 * Read-only set of WeChat payment parameters: app and partner ids, prepay id, nonce string, a long
 * timestamp, a package value and a signature. With no setters, the set reaches whoever reads it
 * exactly as it was built.
 */
package com.bramelin.fwoman.bean.resp;

//微信支付参数
public class WxPayInfo {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    /**
     * Named package_val because package is a Java keyword and cannot be used as a field name.
     */
    private String package_val;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackage_val() {
        return package_val;
    }

    public String getSign() {
        return sign;
    }
}

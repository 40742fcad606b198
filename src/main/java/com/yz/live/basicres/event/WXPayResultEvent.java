/*
 * Mutable holder pairing an integer result code with its error string; both fields are public and
 * also exposed through plain getters and setters.
 */
package com.yz.live.basicres.event;

public class WXPayResultEvent {

    /**
     * 支付结果
     */
    public int code;

    public String errStr;

    public WXPayResultEvent(int code, String errStr) {
        this.code = code;
        this.errStr = errStr;
    }

    public int getCode() {
        return code;
    }

    public String getErrStr() {
        return errStr;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }
}

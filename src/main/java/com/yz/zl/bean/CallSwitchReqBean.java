/*
 * Carries two int codes, callType and status; their allowed values are not defined in this class
 * and neither setter checks them.
 */
package com.yz.zl.bean;

public class CallSwitchReqBean {
    public int callType;
    public int status;
    public int getCallType() {
        return callType;
    }
    public int getStatus() {
        return status;
    }
    public void setCallType(int callType) {
        this.callType = callType;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}

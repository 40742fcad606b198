/*
 * Plain bean for the end-of-call notice, with a getter and setter for each field and every field
 * defaulting to 0.
 */
package com.yz.avchatbiz.msg.entity;

/**
 * 通话结束通知：主叫、被叫、被叫总收益、主叫总花费及结束原因
 */
public class CallOverBean {
    private long caller;
    private long callee;
    /**
     * Both totals cover the whole call and are plain long amounts; this class fixes no unit for
     * them.
     */
    private long calleeTotalEarn;
    private long callerTotalFee;
    /**
     * The end reason is a raw int, and no codes for it are defined here.
     */
    private int callOverResion;

    public long getCaller() {
        return caller;
    }

    public void setCaller(long caller) {
        this.caller = caller;
    }

    public long getCallee() {
        return callee;
    }

    public void setCallee(long callee) {
        this.callee = callee;
    }

    public long getCalleeTotalEarn() {
        return calleeTotalEarn;
    }

    public void setCalleeTotalEarn(long calleeTotalEarn) {
        this.calleeTotalEarn = calleeTotalEarn;
    }

    public long getCallerTotalFee() {
        return callerTotalFee;
    }

    public void setCallerTotalFee(long callerTotalFee) {
        this.callerTotalFee = callerTotalFee;
    }

    public int getCallOverResion() {
        return callOverResion;
    }

    public void setCallOverResion(int callOverResion) {
        this.callOverResion = callOverResion;
    }
}

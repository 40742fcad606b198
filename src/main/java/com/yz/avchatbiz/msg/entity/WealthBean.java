/*
 * Mutable bean for a wealth change during a call, with all four fields set through setters and
 * defaulting to 0.
 */
package com.yz.avchatbiz.msg.entity;

/**
 * 通话中财富变更：change 本次变化，leave 剩余，wealthType 财富类型，reason 变更原因
 */
public class WealthBean {
    /**
     * change and leave are longs; nothing here ties leave to change, so each is whatever was set.
     */
    private long change;
    private long leave;
    /**
     * wealthType and reason are raw int codes that this class does not name.
     */
    private int wealthType;
    private int reason;

    public long getChange() {
        return change;
    }

    public void setChange(long change) {
        this.change = change;
    }

    public long getLeave() {
        return leave;
    }

    public void setLeave(long leave) {
        this.leave = leave;
    }

    public int getWealthType() {
        return wealthType;
    }

    public void setWealthType(int wealthType) {
        this.wealthType = wealthType;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}

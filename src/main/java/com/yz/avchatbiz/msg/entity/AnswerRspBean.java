/*
 * Mutable bean for the reply to an answer request, with a getter and setter for each field.
 */
package com.yz.avchatbiz.msg.entity;

/**
 * 接听/拒接回执：result 0 为成功；callType 为发出应答时的应答类型（1 接听，0 拒接或忙线，2 无应答）
 */
public class AnswerRspBean {
    /**
     * An unset result keeps the int default of 0, which reads as success, so a failure shows only
     * if a nonzero value was set.
     */
    private int result;
    private int callType;
    private long toAccountImId;
    private long fromAccountImid;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public long getToAccountImId() {
        return toAccountImId;
    }

    public void setToAccountImId(long toAccountImId) {
        this.toAccountImId = toAccountImId;
    }

    public long getFromAccountImid() {
        return fromAccountImid;
    }

    public void setFromAccountImid(long fromAccountImid) {
        this.fromAccountImid = fromAccountImid;
    }
}

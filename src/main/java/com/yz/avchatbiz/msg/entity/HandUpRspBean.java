/*
 * Holds the hang-up reply's result code, which stays 0 until set.
 */
package com.yz.avchatbiz.msg.entity;

/**
 * 挂断回执：result 0 为成功
 */
public class HandUpRspBean {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}

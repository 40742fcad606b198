package com.yz.baselib.entity;

/**
 * The answer to a FAQ question, shown as a text message from customer service.
 */
public class NormalQuestionResponseBean {
    public String msg;

    public String getMsg() {
        return msg;
    }
}

package com.yz.zl.bean;

/**
 * Body of a new quick reply.
 */
public class QuickReplyReqBean {
    public String content;

    public QuickReplyReqBean(String content) {
        this.content = content;
    }
}

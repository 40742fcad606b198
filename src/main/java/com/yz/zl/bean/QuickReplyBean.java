package com.yz.zl.bean;

import java.io.Serializable;

/**
 * A saved quick reply of the current user.
 */
public class QuickReplyBean implements Serializable {
    public int id;
    public String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}

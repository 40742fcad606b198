package com.yz.zl.bean;

/**
 * Unread notice counts (getMsgUnread): system, post and appointment notices.
 */
public class UnreadBean {
    public int sysCount;
    public int dynamicCount;
    public int playCount;

    public int getSysCount() {
        return sysCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getPlayCount() {
        return playCount;
    }
}

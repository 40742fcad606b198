/*
 * Carries a single long unread count, settable through either constructor or the setter.
 */
package com.yz.zl.event;

/**
 * 更新主页消息条数
 */

public class UpdateMainMsgNumEvent {
    public long unreadNum;

    public long getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(long unreadNum) {
        this.unreadNum = unreadNum;
    }

    /**
     * The no-argument constructor leaves unreadNum at its default of 0 until setUnreadNum is
     * called.
     */
    public UpdateMainMsgNumEvent() {
    }

    public UpdateMainMsgNumEvent(long num) {
        this.unreadNum = num;
    }
}

/*
 * Mutable holder for an int type code, a user id and a chat record; the constructor sets all
 * three, and the getters, setters or public fields read and replace each one with no checks for
 * null or range.
 */
package com.dalmelia.ui.event;

import com.com.yz.beijing.greendao.entity.ImChatBean;

public class BusyHintEvent {
    public int type;
    public String userId;
    public ImChatBean chatBean;

    public BusyHintEvent(int type, String userId, ImChatBean chatBean) {
        this.type = type;
        this.userId = userId;
        this.chatBean = chatBean;
    }

    public ImChatBean getChatBean() {
        return chatBean;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setChatBean(ImChatBean chatBean) {
        this.chatBean = chatBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

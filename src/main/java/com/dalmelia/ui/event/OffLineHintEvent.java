/*
 * Holds the same three values as the busy-hint event, an int type code, a user id and a chat
 * record, all set in the constructor and each readable and replaceable through getters, setters or
 * the public fields.
 */
package com.dalmelia.ui.event;

import com.com.yz.beijing.greendao.entity.ImChatBean;

public class OffLineHintEvent {
    public int type;
    public String userId;
    public ImChatBean chatBean;

    public OffLineHintEvent(int type, String userId, ImChatBean chatBean) {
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

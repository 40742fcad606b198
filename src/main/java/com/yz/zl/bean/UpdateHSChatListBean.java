/*
 * One group inside UpdateHSRequestBean.chatVOList: either a keyword or a send time, with the
 * messages of that group in msgList.
 */
package com.yz.zl.bean;

import java.util.List;

/**
 * One group of a script: keyword or send time, and its messages.
 */
public class UpdateHSChatListBean {
    public String keyWord;
    /**
     * An Integer rather than an int, so it stays null when setSendTime is never called instead of
     * being 0.
     */
    public Integer sendTime;
    public List<UpdateHSMsgListBean> msgList;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setSendTime(Integer sendTime) {
        this.sendTime = sendTime;
    }

    public List<UpdateHSMsgListBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<UpdateHSMsgListBean> msgList) {
        this.msgList = msgList;
    }
}

/*
 * Holds one sample message for a chat category: its id, the category's chatTypeId, a message type,
 * the text content and the delay from the previous message. All are public fields with plain
 * accessors.
 */
package com.yz.zl.bean;

public class HSLXSampleBean {

    public long id;
    /**
     * intervalTime is an int with no unit or range check here.
     */
    public int intervalTime;  //上一条消息到此条消息间隔时间
    public int msgType; //消息类型
    public String content;
    public long chatTypeId;

    public long getChatTypeId() {
        return chatTypeId;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setChatTypeId(long chatTypeId) {
        this.chatTypeId = chatTypeId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}

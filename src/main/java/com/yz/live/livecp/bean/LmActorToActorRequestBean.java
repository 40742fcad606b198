/*
 * Mutable request body for a custom mic-link message between two actors: sender ID, receiver ID
 * and a JSON message string, all filled through setters because there is no constructor.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 发送链麦自定义消息（主播对主播）
 */
public class LmActorToActorRequestBean {
    public String actorId;          //发送方
    public String userId;           //接收方
    public String messageContent;   //消息内容(json)

    public String getMessageContent() {
        return messageContent;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}

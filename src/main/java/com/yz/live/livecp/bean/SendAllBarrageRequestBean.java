/*
 * Request body for sending a barrage message to a room. It carries the room id, the sender
 * account, the message text, a flag for using backpack items and a source app id.
 */
package com.yz.live.livecp.bean;

public class SendAllBarrageRequestBean {
    public String roomId;//String	房间ID
    public String srcUserAccount;//	String	用户账号
    public String msgContent;//	String	消息内容
    //挑战关卡：挑战关卡获取的喇叭
    public boolean backPackFlag;//	Boolean	使用背包开关为true，不使用为false
    /**
     * Preset, so every new request carries this source app id unless setSourceAppId replaces it.
     */
    public int sourceAppId = 10002;//	int	来源应用ID

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getSourceAppId() {
        return sourceAppId;
    }

    public void setSourceAppId(int sourceAppId) {
        this.sourceAppId = sourceAppId;
    }

    public String getSrcUserAccount() {
        return srcUserAccount;
    }

    public void setSrcUserAccount(String srcUserAccount) {
        this.srcUserAccount = srcUserAccount;
    }

    public boolean isBackPackFlag() {
        return backPackFlag;
    }

    public void setBackPackFlag(boolean backPackFlag) {
        this.backPackFlag = backPackFlag;
    }

    /**
     * The text lists only roomId, srcUserAccount, msgContent and backPackFlag; sourceAppId is left
     * out.
     */
    @Override
    public String toString() {
        return "SendAllBarrageRequestBean{" +
                "roomId='" + roomId + '\'' +
                ", srcUserAccount='" + srcUserAccount + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", backPackFlag=" + backPackFlag +
                '}';
    }
}

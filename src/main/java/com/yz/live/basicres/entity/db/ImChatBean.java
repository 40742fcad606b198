/*
 * Holds one chat message as plain public fields with getters and setters, and classifies it from
 * two ints: type picks text (0), picture (1) or gift (4), and state is read by the static checks.
 * Those static checks join state with time, compared against MsgHelper.currentTime(), so a state-0
 * message counts as sending while fresh and as failed once stale. clone copies every field into a
 * new instance, and toString prints state through transState2Readable.
 */
package com.yz.live.basicres.entity.db;

import cn.brivovia.im.sdk.msg.MsgHelper;

import java.io.File;

public class ImChatBean {

    public long sequenceNumber;

    /** 消息类型 */
    public int type;

    /** 消息发送方或者接收方userId(不论是否是自己发送或自己接收的，都会有targetId和srcId，区别在于targetId可以理解为私聊对象的Id，srcId可以理解为自己的Id) */
    public long targetId;

    /** 消息来源方或者接收方（不论是否是自己发送或自己接收的，都会有targetId和srcId，区别在于targetId可以理解为私聊对象的Id，srcId可以理解为自己的Id） */
    public long srcId;

    /** 消息内容 */
    public String content;

    /** 消息参数（可以根据内容转成各种消息对象） */
    public String attach;

    /** 消息状态（0为初始、1为发送、2为接收、3为已读、4为结束） */
    public int state;

    /** 消息时间（秒数） */
    public long time;

    /** 是否需要对方发送已读状态 */
    public boolean needReadReceipt;

    /** 是否自己发送 */
    public boolean isFromMine;

    /** 消息扩展字段 */
    public String extras;

    /**
     * Equals 10000; isTimeOut does not read it and uses its own literal 10, so changing this value
     * leaves the timeout checks as they are.
     */
    public static final int TIME_OUT_MSG_SEND = 10 * 1000;

    /**
     * For state 0 this is the exact opposite of isSending, since both share isTimeOut; for any
     * other state both are false.
     */
    public static boolean isFail(ImChatBean bean) {
        return bean.getState() == 0 && isTimeOut(bean);
    }

    /**
     * States 3 and 4 both count as read, so a message in state 4 also reports true here.
     */
    public static boolean isRead(ImChatBean bean) {
        return bean.getState() == 3 || bean.getState() == 4;
    }

    public static boolean isSending(ImChatBean bean) {
        return bean.getState() == 0 && !isTimeOut(bean);
    }

    /**
     * True when the current time is before the message time or more than 10 past it: with time
     * 100, a current time of 111 gives 11, which is timed out, while 105 or exactly 110 is not; a
     * message time in the future also counts as timed out.
     */
    public static boolean isTimeOut(ImChatBean bean) {
        return MsgHelper.currentTime() < bean.getTime() || MsgHelper.currentTime() - bean.getTime() > 10;
    }

    /**
     * Used by clone, which then fills every field through the setters.
     */
    public ImChatBean() {
    }

    /**
     * Stores every argument as given, with no checks on the type or state codes.
     */
    public ImChatBean(long sequenceNumber, int type, long targetId, long srcId, String content, String attach, int state, long time, boolean needReadReceipt, boolean isFromMine, String extras) {
        this.sequenceNumber = sequenceNumber;
        this.type = type;
        this.targetId = targetId;
        this.srcId = srcId;
        this.content = content;
        this.attach = attach;
        this.state = state;
        this.time = time;
        this.needReadReceipt = needReadReceipt;
        this.isFromMine = isFromMine;
        this.extras = extras;
    }

    public boolean isGift() {
        return type == 4;
    }

    public boolean isPic() {
        return type == 1;
    }

    public boolean isText() {
        return type == 0;
    }

    /**
     * attach is read as a file path; File's constructor throws NullPointerException on a null
     * path, so a picture whose attach is null throws here instead of returning false.
     */
    public boolean isLocalPic() {
        return isPic() && new File(getAttach()).exists();
    }

    /**
     * Builds a new instance field by field without calling Object.clone; every field is a
     * primitive or an immutable String, so the copy shares no mutable state with the original.
     */
    @Override
    public ImChatBean clone() {
        ImChatBean ret = new ImChatBean();
        ret.setSequenceNumber(this.getSequenceNumber());
        ret.setType(this.getType());
        ret.setTargetId(this.getTargetId());
        ret.setSrcId(this.getSrcId());
        ret.setContent(this.getContent());
        ret.setAttach(this.getAttach());
        ret.setState(this.getState());
        ret.setTime(this.getTime());
        ret.setNeedReadReceipt(this.getNeedReadReceipt());
        ret.setIsFromMine(this.getIsFromMine());
        ret.setExtras(this.getExtras());
        return ret;
    }

    public String getAttach() {
        return this.attach;
    }

    public String getContent() {
        return this.content;
    }

    public String getExtras() {
        return this.extras;
    }

    public boolean getIsFromMine() {
        return this.isFromMine;
    }

    public boolean getNeedReadReceipt() {
        return this.needReadReceipt;
    }

    public long getSequenceNumber() {
        return this.sequenceNumber;
    }

    public long getSrcId() {
        return this.srcId;
    }

    public int getState() {
        return this.state;
    }

    public long getTargetId() {
        return this.targetId;
    }

    public long getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setIsFromMine(boolean isFromMine) {
        this.isFromMine = isFromMine;
    }

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setSrcId(long srcId) {
        this.srcId = srcId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ImChatBean{" +
                "sequenceNumber=" + sequenceNumber +
                ", type=" + type +
                ", targetId=" + targetId +
                ", srcId=" + srcId +
                ", content='" + content + '\'' +
                ", attach='" + attach + '\'' +
                ", state=" + transState2Readable(state) +
                ", time=" + time +
                ", needReadReceipt=" + needReadReceipt +
                ", isFromMine=" + isFromMine +
                ", extras=" + extras +
                '}';
    }

    /**
     * Maps the five known state codes to names and any other value to "UNRECOGNIZED : " plus the
     * number, so 7 gives "UNRECOGNIZED : 7".
     */
    public static String transState2Readable(int state) {
        switch (state) {
            case 0: return "INIT_VALUE";
            case 1: return "SEND_VALUE";
            case 2: return "RECEIVED_VALUE";
            case 3: return "READ_VALUE";
            case 4: return "END_VALUE";
            default: return "UNRECOGNIZED : " + state;
        }
    }
}

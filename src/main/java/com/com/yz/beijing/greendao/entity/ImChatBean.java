/*
 * Holds one chat message as a mutable record that can pass between Android components as a Parcel,
 * be copied with clone and be read back through getters. The numeric type field picks the
 * attachment parser in getAttachment and decides which is* checks return true. The state codes 0
 * to 4 become labels through stateName for toString. The static helpers combine state with the age
 * of time, measured against MsgHelper.currentTime, to sort messages into pending inside the
 * window, pending and timed out, and final. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.com.yz.beijing.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.im.sdk.msg.MsgHelper;

import com.alibaba.fastjson.JSON;
import com.dalmelia.ui.primsg.attachment.AudioAttachment;
import com.dalmelia.ui.primsg.attachment.CustomAttachParser;
import com.dalmelia.ui.primsg.attachment.MsgAttachment;
import com.dalmelia.ui.primsg.attachment.VideoAttachment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImChatBean implements Parcelable {

    /* 用来标示会话中应该显示的聊天数量*/
    public static final int MAX_COUNT = 10000;

    //message 序列号(db主键)
    public long sequenceNumber;
    //消息类型
    public int type;
    //会话标识，对方uid
    public long targetId;
    //消息发送者id
    public long srcId;
    //消息文案
    public String content;
    //附言，不同消息体类型下，辅助字段，如音频时长、视频时长、视频封面等
    public String attach;
    /**
     * 消息状态
     * INIT_VALUE 消息初始化状态
     * SEND_VALUE 消息发送中的状态
     * RECEIVED_VALUE 消息发送成功，对方收到了
     * READ_VALUE 消息发送成功，并且对方也读了
     * END_VALUE 消息发送失败
     */
    public int state;
    //消息产生的时间
    public long time;
    // 是否需要已读回执
    public boolean needReadReceipt;
    // 是不是自己发送的
    public boolean isFromMine;
    // IM扩展字段。当使用默认的IM进行收发消息时，要求该字段可以转为Map<String, String>类型
    public String extras;

    /**
     * Leaves numbers at 0, booleans false and strings null, so state starts as 0, which stateName
     * reports as INIT_VALUE.
     */
    public ImChatBean() {
    }

    public ImChatBean(long sequenceNumber, int type, long targetId, long srcId, String content, String attach,
            int state, long time, boolean needReadReceipt, boolean isFromMine, String extras) {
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

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setFromMine(boolean fromMine) {
        isFromMine = fromMine;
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

    /**
     * Builds a new instance field by field through the setters instead of calling Object.clone, so
     * no CloneNotSupportedException can arise. The String fields point to the same objects, and a
     * String cannot change.
     */
    @Override
    public ImChatBean clone() {
        ImChatBean imChatBean = new ImChatBean();

        imChatBean.setSequenceNumber(this.getSequenceNumber());
        imChatBean.setType(this.getType());
        imChatBean.setTargetId(this.getTargetId());
        imChatBean.setSrcId(this.srcId);
        imChatBean.setContent(this.content);
        imChatBean.setAttach(this.attach);
        imChatBean.setState(this.state);
        imChatBean.setTime(this.time);
        imChatBean.setNeedReadReceipt(this.needReadReceipt);
        imChatBean.setFromMine(this.isFromMine);
        imChatBean.setExtras(this.extras);

        return imChatBean;
    }

    public String getAttach() {
        return attach;
    }

    /**
     * Picks the parser from type: 2 builds a VideoAttachment and 3 an AudioAttachment from attach,
     * and every other type, 1 included, goes to CustomAttachParser.parseAttachment. A new
     * attachment object is built on each call.
     */
    public MsgAttachment getAttachment() {
        MsgAttachment msgAttachment;
        switch (type) {
            case 2:
                msgAttachment = new VideoAttachment(attach);
                break;
            case 3:
                msgAttachment = new AudioAttachment(attach);
                break;
            //可扩展自定义type的附带消息
            case 1:
                msgAttachment = CustomAttachParser.parseAttachment(attach);
                break;
            default:
                msgAttachment = CustomAttachParser.parseAttachment(attach);
                break;
        }
        return msgAttachment;
    }

    public String getContent() {
        return content;
    }

    public String getExtras() {
        return extras;
    }

    /**
     * Returns the parsed object itself when fastjson yields a Map, and a new empty HashMap
     * otherwise, so callers never get null.
     */
    public Map<String, String> getExtrasMap() {
        Map<String, String> map = new HashMap<>();
        try {
            // Parse exceptions are swallowed, which leaves map as the empty HashMap made above.
            Object parsed = JSON.parse(extras);
            if (parsed instanceof Map) map = (Map<String, String>) parsed;
        } catch (Exception ex) {

        }
        return map;
    }

    public boolean isFromMine() {
        return isFromMine;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    public long getSrcId() {
        return srcId;
    }

    public int getState() {
        return state;
    }

    public long getTargetId() {
        return targetId;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isAudio() {
        return (this.type == 3);
    }

    public boolean isCustomType() {
        return (this.type == 7);
    }

    public boolean isDefaultType() {
        return (this.type == 0);
    }

    public boolean isSpecialType() {
        return (this.type == 4);
    }

    /**
     * The && stops early, so only type 1 touches attach. For that type, attach must be a non-null
     * path, because new File(null) throws NullPointerException.
     */
    public boolean isAttachmentAvailable() {
        return isTextType() && new File(attach).exists();
    }

    public boolean isTextType() {
        return (this.type == 1);
    }

    public boolean isVideo() {
        return (this.type == 2);
    }

    /**
     * Compares only sequenceNumber, so the two messages may differ in every other field. A null
     * argument throws NullPointerException.
     */
    public boolean hasSameSequenceNumber(ImChatBean imChatBean) {
        return this.sequenceNumber == imChatBean.sequenceNumber;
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
                ", state=" + stateName(state) +
                ", time=" + time +
                ", needReadReceipt=" + needReadReceipt +
                ", isFromMine=" + isFromMine +
                ", extras=" + extras +
                '}';
    }

    /**
     * Maps state codes 0 to 4 to the labels listed on the state field. Any other value, such as 7,
     * gives "UNRECOGNIZED : 7".
     */
    public static String stateName(int s) {
        switch (s) {
            case 0:
                return "INIT_VALUE";
            case 1:
                return "SEND_VALUE";
            case 2:
                return "RECEIVED_VALUE";
            case 3:
                return "READ_VALUE";
            case 4:
                return "END_VALUE";
            default:
                return "UNRECOGNIZED : " + s;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side alone
     * shifts every later read. Any non-zero byte is read back as true.
     */
    public ImChatBean(Parcel in) {
        sequenceNumber = in.readLong();
        type = in.readInt();
        targetId = in.readLong();
        srcId = in.readLong();
        content = in.readString();
        attach = in.readString();
        state = in.readInt();
        time = in.readLong();
        needReadReceipt = in.readByte() != 0;
        isFromMine = in.readByte() != 0;
        extras = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sequenceNumber);
        dest.writeInt(type);
        dest.writeLong(targetId);
        dest.writeLong(srcId);
        dest.writeString(content);
        dest.writeString(attach);
        dest.writeInt(state);
        dest.writeLong(time);
        // Each boolean goes out as a single byte, 1 or 0, to match the readByte calls in the
        // Parcel constructor.
        dest.writeByte((byte) (needReadReceipt ? 1 : 0));
        dest.writeByte((byte) (isFromMine ? 1 : 0));
        dest.writeString(extras);
    }


    /**
     * Parcelable needs this creator; it hands each Parcel to the Parcel constructor.
     */
    public static final Creator<ImChatBean> CREATOR = new Creator<ImChatBean>() {
        @Override
        public ImChatBean createFromParcel(Parcel in) {
            return new ImChatBean(in);
        }

        @Override
        public ImChatBean[] newArray(int size) {
            return new ImChatBean[size];
        }
    };

    /**
     * 是不是准备发送且已超出等待时间的消息
     */
    public static boolean isPendingTimedOut(ImChatBean imChatBean) {
        // Only state 0 can count as timed out; every other state returns false whatever its age.
        return imChatBean.getState() == 0 && isOutsideTimeWindow(imChatBean);
    }
    /**
     * 是不是已读或者发送失败的
     */
    public static boolean isFinalState(ImChatBean imChatBean) {
        // States 3 and 4 count as final; 0, 1 and 2 do not.
        return imChatBean.getState() == 3 || imChatBean.getState() == 4;
    }
    /**
     * 是不是发送中的消息
     */
    public static boolean isPendingWithinWindow(ImChatBean imChatBean) {
        // For a state-0 message, exactly one of this and isPendingTimedOut is true.
        return imChatBean.getState() == 0 && !ImChatBean.isOutsideTimeWindow(imChatBean);
    }

    /**
     * 判断消息的时间是否已超出有效范围
     */
    public static boolean isOutsideTimeWindow(ImChatBean imChatBean) {
        // A time later than the current clock counts as outside: with now 100 and time 105 this
        // returns true.
        if(MsgHelper.currentTime() < imChatBean.getTime()) return true;
        // Otherwise the window is 10 units of MsgHelper.currentTime. With now 100, time 95 leaves
        // a gap of 5 and returns false, while time 85 leaves 15 and returns true. A gap of exactly
        // 10 is still inside.
        return MsgHelper.currentTime() - imChatBean.getTime() > 10L;
    }

}

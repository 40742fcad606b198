/*
 * Wraps a typed text message as a YxMsg.YXCommMsg and sends it over the live_room service from
 * srcId to aimId. The constructors turn the raw int type into a YxMsgType.MessageType.
 * fillPbMessage logs the body and fills the PBMessage builder with the serialized message. For the
 * user, @, barrage and action-tip types only, it also registers the builder with CRResendTask.
 */
package com.normelio.msg.chatroom;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yz.live.basicres.utils.YzLogUtils;

import sollelio.Comm;
import sollelio.ServiceOuterClass;
import sollelio.YxMsg;
import sollelio.YxMsgType;

public class CRMessageTask extends ResultLongLinkTask {

    // 消息类型
    public YxMsgType.MessageType type;
    // 消息体
    public String body;
    public long srcId;
    public long aimId;
    public long msgSn;

    /**
     * msgSn stays 0 here, so buildCommDataWithSn assigns a new sequence number when the packet is
     * filled.
     */
    public CRMessageTask(int type,
                         String body,
                         long srcId,
                         long aimId) {
        super();
        this.body = body;
        this.type = toMessageType(type);
        this.srcId = srcId;
        this.aimId = aimId;
    }

    /**
     * Zero maps to values()[0], the first declared constant. Any other number is matched through
     * getNumber, skipping UNRECOGNIZED, whose getNumber throws in protobuf. A number with no
     * matching constant yields UNRECOGNIZED.
     */
    private YxMsgType.MessageType toMessageType(int type) {
        if (type == 0) {
            return YxMsgType.MessageType.values()[0];
        }

        for (YxMsgType.MessageType messageType : YxMsgType.MessageType.values()) {
            if (messageType != YxMsgType.MessageType.UNRECOGNIZED && type == messageType.getNumber()) {
                return messageType;
            }
        }

        return YxMsgType.MessageType.UNRECOGNIZED;
    }

    private YxMsg.YXCommMsg buildYXCommMsg(YxMsgType.MessageType type, String messageBody) {
        YxMsg.YXCommMsg yxMessage = YxMsg.YXCommMsg.newBuilder()
                .setMessageType(type)
                .setMessageBody(messageBody)
                .build();
        return yxMessage;
    }
    public CRMessageTask(int type,
                         String body,
                         long srcId,
                         long aimId,
                         long msgSn) {
        super();
        this.body = body;
        this.type = toMessageType(type);
        this.srcId = srcId;
        this.aimId = aimId;
        this.msgSn = msgSn;
    }


    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder pbMessageBuilder) {
        try {
            // The message is serialized and parsed back only so its body can be logged. A parse
            // failure prints a trace and does not stop the send.
            YxMsg.YXCommMsg msg = YxMsg.YXCommMsg.parseFrom(buildYXCommMsg(type, body).toByteString());
            YzLogUtils.logMessage("yim--> "+msg.getMessageBody());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        Comm.PBMessage.Builder builder = pbMessageBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(aimId))
                .setPbCommData(CRMessageHelper.buildCommDataWithSn(srcId, aimId,msgSn))
                .setPbName(YxMsg.YXCommMsg.getDescriptor().getFullName())
                .setPbData(buildYXCommMsg(type, body).toByteString());
        // 以下类型的消息加入重发队列
        switch (type) {
            case MessageTypeUser:
            case MessageTypeAt:   //@  消息
            case MessageTypeRoomBarrage:    // 弹幕消息
            case MessageTypeUserActionTip:
                CRResendTask.addPendingMessage(builder.getPbCommData().getMsgSn(), builder);
                break;
            // All other types, UNRECOGNIZED included, are returned without being registered as
            // pending.
            default:
                break;
        }

        return builder;
    }

}

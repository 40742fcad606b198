/*
 * Sends a message of a given type and body into the auction hall on the comm_room service. The
 * constructor keeps the raw integer type code and also maps it to a MessageType constant.
 * buildMessage uses the constant when it is known and otherwise falls back to the raw code, so
 * unknown codes are still sent. fillPbMessage first builds, reparses and logs the message body,
 * then builds the message again as the payload. That payload is routed with the fixed key "4" and
 * common data for the logged-in user and room 4.
 */
package com.normelio.msg.chatroom.hall;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.YzLogUtils;

import sollelio.Comm;
import sollelio.ServiceOuterClass;
import sollelio.YxMsg;
import sollelio.YxMsgType;

/**
 * 说明:拍卖大厅主动消息
 */
public class CRAuctionMessageTask extends ResultLongLinkTask {
    public String messageBody;
    public YxMsgType.MessageType messageType;
    private final int messageTypeCode;

    /**
     * messageTypeCode must be kept alongside messageType, because buildMessage needs the raw
     * number whenever the mapping yields UNRECOGNIZED.
     */
    public CRAuctionMessageTask(int messageType, String messageBody) {
        this.messageBody = messageBody;
        this.messageTypeCode = messageType;
        this.messageType = toMessageType(messageType);
    }

    /**
     * Returns the constant whose number equals the code, or UNRECOGNIZED when the code is unknown.
     */
    private YxMsgType.MessageType toMessageType(int code) {
        // forNumber returns null for a number with no constant.
        YxMsgType.MessageType type = YxMsgType.MessageType.forNumber(code);
        // Mapping null to UNRECOGNIZED keeps messageType non-null.
        return type != null ? type : YxMsgType.MessageType.UNRECOGNIZED;
    }

    private YxMsg.YXCommMsg buildMessage(YxMsgType.MessageType messageType, String messageBody) {
        // A null messageBody makes setMessageBody throw NullPointerException. The catch in
        // fillPbMessage does not handle that exception.
        YxMsg.YXCommMsg.Builder builder = YxMsg.YXCommMsg.newBuilder()
                .setMessageBody(messageBody);
        // Protobuf enum setters throw IllegalArgumentException when given UNRECOGNIZED, so the raw
        // code is written through the Value setter instead. A code with no constant is therefore
        // sent unchanged.
        if (messageType == YxMsgType.MessageType.UNRECOGNIZED) {
            builder.setMessageTypeValue(messageTypeCode);
        } else {
            builder.setMessageType(messageType);
        }
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        try {
            // The round trip through bytes exists only for the log line. A parse failure is
            // printed and does not stop the envelope from being filled.
            YxMsg.YXCommMsg msg = YxMsg.YXCommMsg.parseFrom(buildMessage(messageType, messageBody).toByteString());
            YzLogUtils.logMessage("yim--> " + msg.getMessageBody());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // Routing is fixed to key "4" and room 4 in the common data. The user id comes from
        // YzUserManager at call time. The payload is a second, freshly built copy of the same
        // message.
        return builder.setService(ServiceOuterClass.Service.comm_room.name())
                .setHashKey(String.valueOf(4))
                .setPbCommData(CRMessageHelper.buildCommDataForService(YzUserManager.getUid(), 4L, ServiceOuterClass.Service.comm_room))
                .setPbName(YxMsg.YXCommMsg.getDescriptor().getFullName())
                .setPbData(buildMessage(messageType, messageBody).toByteString());
    }
}

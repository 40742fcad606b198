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

    /**
     * messageType arrives as a raw code. messageBody must not be null, because protobuf string
     * setters reject null.
     */
    public CRAuctionMessageTask(int messageType, String messageBody) {
        this.messageBody = messageBody;
        this.messageType = toMessageType(messageType);
    }

    /**
     * Code 0 returns UNRECOGNIZED directly, without scanning the enum. Any other code returns the
     * first constant whose getNumber() equals it.
     */
    private YxMsgType.MessageType toMessageType(int code) {
        if (code == 0) {
            return YxMsgType.MessageType.UNRECOGNIZED;
        }
        for (YxMsgType.MessageType type : YxMsgType.MessageType.values()) {
            if (code == type.getNumber()) {
                return type;
            }
        }
        return YxMsgType.MessageType.UNRECOGNIZED;
    }

    private YxMsg.YXCommMsg buildMessage(YxMsgType.MessageType messageType, String messageBody) {
        YxMsg.YXCommMsg.Builder builder = YxMsg.YXCommMsg.newBuilder()
                .setMessageType(messageType)
                .setMessageBody(messageBody);
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        // The message is built, serialized and parsed back only to log its body. A parse failure
        // is printed and does not stop the send.
        try {
            YxMsg.YXCommMsg msg = YxMsg.YXCommMsg.parseFrom(buildMessage(messageType, messageBody).toByteString());
            YzLogUtils.logMessage("yim--> " + msg.getMessageBody());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // The message is built a second time for the payload, so the logged copy and the sent copy
        // both come from the same messageType and messageBody.
        return builder.setService(ServiceOuterClass.Service.comm_room.name())
                .setHashKey(String.valueOf(4))
                .setPbCommData(CRMessageHelper.buildCommDataForService(YzUserManager.getUid(), 4L, ServiceOuterClass.Service.comm_room))
                .setPbName(YxMsg.YXCommMsg.getDescriptor().getFullName())
                .setPbData(buildMessage(messageType, messageBody).toByteString());
    }
}

/*
 * Sends a text chat message tagged as SECRET_ROOM business. The task holds sender, receiver and
 * text. fillPbMessage builds its own common data with sender, receiver, a sequence number and the
 * current time, then attaches a serialized Gate.ChatMessage. Unlike the live_room tasks, it sets
 * no service or hash key and does not use CRMessageHelper.
 */
package com.normelio.msg.secret.task;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.util.Lg;

import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.normelio.msg.sender.MsgSender;

import pb_msg_gate.Gate;

import sollelio.Comm;

public class ChatMessageReqTask extends ResultLongLinkTask {


    public long senderId;
    public long receiverId;
    public Gate.ChatText text;

    public ChatMessageReqTask(long senderId, long receiverId, Gate.ChatText text) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.text = text;

    }

    /**
     * The body carries only the business type and text; senderId and receiverId go into the common
     * data as source and aim ids.
     */
    private Gate.ChatMessage buildRequest() {
        Gate.ChatMessage.Builder builder = Gate.ChatMessage.newBuilder();
        builder.setBusinessType(Gate.BUSINESS_TYPE.SECRET_ROOM).setText(text);
        return builder.build();
    }


    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder msgBuilder) {


        // The sequence number and time are taken when fillPbMessage runs, not when the task is
        // constructed, so they reflect the moment of encoding.
        Comm.PBCommData.Builder commDataBuilder = Comm.PBCommData.newBuilder()
                .setNeedReadReceipt(false)
                .setMsgSn(MsgSender.nextSequenceNumber())
                .setSrcId(senderId)
                .setAimId(receiverId)
                .setTime(MsgHelper.currentTime());
        // Read receipt is off and push is on for every message sent through this task.
        commDataBuilder.setNeedPushMsg(true);

        msgBuilder
                .setPbCommData(commDataBuilder)
                .setPbName(Gate.ChatMessage.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
        Lg.d(TAG, "编码 聊天 消息" + msgBuilder);

        return msgBuilder;
    }

}

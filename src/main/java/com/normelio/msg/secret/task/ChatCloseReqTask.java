/*
 * Ends a chat between a caller and a callee in a room and expects a ChatCloseRsp. The constructor
 * stores all three ids. buildRequest puts the two user ids into a ChatCloseReq, and fillPbMessage
 * wraps it with live_room routing keyed by the room.
 */
package com.normelio.msg.secret.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class ChatCloseReqTask extends ResultLongLinkTask {

    public long roomId;
    public long calleeId;
    public long callerId;

    /**
     * Parameter order is room, callee, caller, and all three are long, so mixing up callee and
     * caller is not caught by the compiler.
     */
    public ChatCloseReqTask(long roomId, long calleeId, long callerId) {
        this.roomId = roomId;
        this.calleeId = calleeId;
        this.callerId = callerId;
    }

    private ObneVo.ChatCloseReq buildRequest() {
        // roomId is left out of the body and only reaches the envelope.
        ObneVo.ChatCloseReq.Builder builder = ObneVo.ChatCloseReq.newBuilder();
        builder.setCalleeId(calleeId).setCallerId(callerId);
        return builder.build();

    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder msgBuilder) {
        // The common data is built from the current uid, not from callerId, so the reporting user
        // can be either side of the chat.
        return msgBuilder
                .setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(ObneVo.ChatCloseReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());

    }


    @Override
    public String getResponseName() {
        return ObneVo.ChatCloseRsp.getDescriptor().getFullName();
    }
}

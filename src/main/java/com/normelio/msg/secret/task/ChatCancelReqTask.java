/*
 * Withdraws a pending chat application and expects a ChatCancelRsp in reply. The task holds the
 * room and callee ids. fillPbMessage serializes a ChatCancelReq carrying the callee, and sets
 * live_room routing with the room id as hash key plus common data for the current user.
 */
package com.normelio.msg.secret.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class ChatCancelReqTask extends ResultLongLinkTask {
    public long roomId;
    public long calleeId;

    public ChatCancelReqTask(long roomId, long calleeId) {
        this.roomId = roomId;
        this.calleeId = calleeId;
    }

    private ObneVo.ChatCancelReq buildRequest() {
        // Only the callee id goes in the body; the sending user is identified by the uid placed in
        // the common data.
        ObneVo.ChatCancelReq.Builder builder = ObneVo.ChatCancelReq.newBuilder();
        builder.setCalleeId(calleeId);
        return builder.build();

    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder msgBuilder) {
        // The hash key is the decimal text of roomId, e.g. 7 becomes "7", and the same roomId is
        // passed to CRMessageHelper with the current uid.
        return msgBuilder
                .setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(ObneVo.ChatCancelReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());

    }


    @Override
    public String getResponseName() {
        return ObneVo.ChatCancelRsp.getDescriptor().getFullName();
    }
}

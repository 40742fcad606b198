/*
 * Sends a SetOneMore flag for a chat between a caller and a callee in a room. SetOneMoreReceiver
 * decodes the same message type when it arrives. The constructor stores the room, both ids and the
 * flag. fillPbMessage serializes them with live_room routing keyed by the room. getResponseName
 * returns the SetOneMore type name.
 */
package com.normelio.msg.secret.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class SetOneMoreReqTask extends ResultLongLinkTask {

    public long roomId;
    public long calleeId;
    public long callerId;
    public boolean enabled;

    /**
     * Order is room, callee, caller, flag; callee and caller share a type, so the compiler cannot
     * catch a swap.
     */
    public SetOneMoreReqTask(long roomId, long calleeId, long callerId, boolean enabled) {
        this.roomId = roomId;
        this.calleeId = calleeId;
        this.callerId = callerId;
        this.enabled = enabled;
    }

    private ObneVo.SetOneMore buildRequest() {
        ObneVo.SetOneMore.Builder builder = ObneVo.SetOneMore.newBuilder();
        // The boolean enabled goes into the state field of SetOneMore.
        builder.setState(enabled).setCalleeId(calleeId).setCallerId(callerId);
        return builder.build();

    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder msgBuilder) {
        // The hash key is roomId as text, and the common data combines the same room with the
        // current uid.
        return msgBuilder
                .setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(ObneVo.SetOneMore.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());

    }

    @Override
    public String getResponseName() {
        return ObneVo.SetOneMore.getDescriptor().getFullName();
    }
}

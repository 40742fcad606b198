/*
 * Sends a chat application for a room over the long link and expects a ChatApplyRsp back. The
 * constructor captures the room, callee, caller and invite time. buildRequest copies the three
 * user-facing values into a ChatApplyReq, and fillPbMessage wraps those bytes with live_room
 * routing keyed by the room id.
 */
package com.normelio.msg.secret.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class ChatApplyReqTask extends ResultLongLinkTask {
    public long roomId;
    public long calleeId;
    public long callerId;
    public long inviteTime;

    /**
     * Argument order is room, callee, then caller; the last three are all long, so a swap compiles
     * without error.
     */
    public ChatApplyReqTask(long roomId, long calleeId, long callerId, long inviteTime) {
        this.roomId = roomId;
        this.calleeId = calleeId;
        this.callerId = callerId;
        this.inviteTime = inviteTime;
    }

    private ObneVo.ChatApplyReq buildRequest() {
        // Only calleeId, callerId and inviteTime go into the body; the room travels in the
        // envelope.
        return ObneVo.ChatApplyReq.newBuilder()
                .setCalleeId(calleeId)
                .setCallerId(callerId)
                .setInviteTime(inviteTime)
                .build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder msgBuilder) {
        // PbName and PbData both come from ChatApplyReq, so the type name always matches the
        // serialized bytes. roomId appears twice: as the text hash key and inside the common data
        // with the current uid.
        return msgBuilder
                .setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(ObneVo.ChatApplyReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return ObneVo.ChatApplyRsp.getDescriptor().getFullName();
    }
}

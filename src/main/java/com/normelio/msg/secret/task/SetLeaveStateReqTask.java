/*
 * Reports a leave state for a chat between a caller and a callee in a room. The task stores the
 * room, both user ids and an int state. buildRequest writes them into SetLeaveState, and
 * fillPbMessage adds live_room routing keyed by the room id. getResponseName reuses the
 * SetLeaveState type name.
 */
package com.normelio.msg.secret.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class SetLeaveStateReqTask extends ResultLongLinkTask {
    public long roomId;
    public long calleeId;
    public long callerId;
    /**
     * Passed to the message as is; no range or meaning is checked here, so any int, including zero
     * or negative values, is sent.
     */
    public int state;

    public SetLeaveStateReqTask(long roomId, long calleeId, long callerId, int state) {
        this.roomId = roomId;
        this.calleeId = calleeId;
        this.callerId = callerId;
        this.state = state;
    }

    private ObneVo.SetLeaveState buildRequest() {
        ObneVo.SetLeaveState.Builder builder = ObneVo.SetLeaveState.newBuilder();
        // roomId stays out of the body; only state and the two ids are serialized.
        builder.setState(state).setCalleeId(calleeId).setCallerId(callerId);
        return builder.build();

    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder msgBuilder) {
        // The hash key and common data both come from roomId, and the common data also carries the
        // current uid.
        return msgBuilder
                .setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(ObneVo.SetLeaveState.getDescriptor().getFullName())

                .setPbData(buildRequest().toByteString());

    }


    @Override
    public String getResponseName() {
        return ObneVo.SetLeaveState.getDescriptor().getFullName();
    }
}

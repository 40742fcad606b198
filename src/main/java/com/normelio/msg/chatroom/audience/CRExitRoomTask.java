/*
 * Tells the live_room service that a user is leaving a room by sending an empty ExitRoomReq. The
 * hash key and common data come from the user and room ids given at construction. getResponseName
 * supplies the exit response name from LiveRoomPbConstants, the same name the hall exit tasks use.
 */
package com.normelio.msg.chatroom.audience;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:离开房间
 */
public class CRExitRoomTask extends ResultLongLinkTask {
    public long userId;
    public long roomId;

    public CRExitRoomTask(long userId, long roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }

    /**
     * No fields are set, so the envelope alone says who leaves which room.
     */
    private Comm.ExitRoomReq buildRequest() {
        Comm.ExitRoomReq.Builder builder = Comm.ExitRoomReq.newBuilder();
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        // The room id becomes the hash key in decimal, so room 88 gives "88".
        return builder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(userId, roomId))
                .setPbName(Comm.ExitRoomReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getExitRoomRspName();
    }
}

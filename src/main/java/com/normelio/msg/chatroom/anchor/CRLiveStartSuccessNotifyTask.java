/*
 * Reports to the live_room service that a broadcast started successfully. The task wraps an empty
 * LiveStartSuccessReq in a PBMessage envelope. fillPbMessage routes the envelope by room id and
 * attaches common data built from the user and room ids. getResponseName names the matching
 * response from LiveRoomPbConstants.
 */
package com.normelio.msg.chatroom.anchor;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:开播成功上报
 */
public class CRLiveStartSuccessNotifyTask extends ResultLongLinkTask {
    public long userId;
    public long roomId;

    public CRLiveStartSuccessNotifyTask(long userId, long roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }

    /**
     * No fields are set on the request, so the user and room reach the server only through the
     * envelope's common data.
     */
    private LiveRoom.LiveStartSuccessReq buildRequest() {
        LiveRoom.LiveStartSuccessReq.Builder builder = LiveRoom.LiveStartSuccessReq.newBuilder();
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        // The hash key is the room id as decimal text, so room 1024 gives "1024". The payload is
        // labelled with the request's full descriptor name. Protobuf setters return the same
        // builder, so the caller's builder comes back filled.
        return builder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(userId, roomId))
                .setPbName(LiveRoom.LiveStartSuccessReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getLiveStartSuccessRspName();
    }
}

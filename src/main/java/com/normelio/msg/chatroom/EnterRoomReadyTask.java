/*
 * Tells the live-room service that this user is ready in a room. The request body is empty: user
 * and room travel only in the common data and the room-id hash key. The reply is matched by the
 * EnterRoomReadyRsp full name.
 */
package com.normelio.msg.chatroom;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class EnterRoomReadyTask extends ResultLongLinkTask {

    public long userId;
    public long roomId;

    public EnterRoomReadyTask(long userId, long roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }

    /**
     * No fields are set, so the payload is a default message.
     */
    private LiveRoom.EnterRoomReadyReq buildRequest() {
        LiveRoom.EnterRoomReadyReq.Builder builder = LiveRoom.EnterRoomReadyReq.newBuilder();
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder destBuilder) {
        return destBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(userId, roomId))
                .setPbName(LiveRoom.EnterRoomReadyReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoom.EnterRoomReadyRsp.getDescriptor().getFullName();
    }
}

/*
 * Asks the live_room service to start a broadcast in a room of a given type, with an optional room
 * name. Type and name are fixed at construction. The user and room ids are public mutable fields
 * that are read only when fillPbMessage runs, so changes made before that call are sent. Routing
 * and common data follow the room id, and getResponseName names the start response.
 */
package com.normelio.msg.chatroom.anchor;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:开始直播
 */
public class CRLiveStartTask extends ResultLongLinkTask {
    public long userId;
    public long roomId;
    public final String roomName;
    public final LiveRoom.RoomType roomType;

    /**
     * The short form passes a null name, so the request goes out with no room name field.
     */
    public CRLiveStartTask(long userId, long roomId, LiveRoom.RoomType roomType) {
        this(userId, roomId, roomType, null);
    }

    public CRLiveStartTask(long userId, long roomId, LiveRoom.RoomType roomType, String roomName) {
        this.userId = userId;
        this.roomId = roomId;
        this.roomType = roomType;
        this.roomName = roomName;
    }

    private LiveRoom.LiveStartReq buildRequest() {
        LiveRoom.LiveStartReq.Builder builder = LiveRoom.LiveStartReq.newBuilder();
        builder.setRoomType(roomType);
        // Protobuf builder setters throw NullPointerException on null, so the name is set only
        // when present. A null name leaves the field at its default.
        if (roomName != null) {
            builder.setRoomName(roomName);
        }
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        // Each call builds and serializes a fresh request from the current field values and stores
        // it under LiveStartReq's full type name.
        return builder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(userId, roomId))
                .setPbName(LiveRoom.LiveStartReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getLiveStartRspName();
    }
}

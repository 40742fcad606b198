/*
 * Asks the live_room service to end the broadcast in a room. It sends an empty LiveStopReq whose
 * hash key and common data come from the user and room ids given at construction. The response
 * name is read directly from LiveStopRsp's generated descriptor rather than from
 * LiveRoomPbConstants.
 */
package com.normelio.msg.chatroom.anchor;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:结束直播
 */
public class CRLiveStopTask extends ResultLongLinkTask {
    public long userId;
    public long roomId;

    public CRLiveStopTask(long userId, long roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }

    /**
     * No fields are set, so who stops which room is carried only in the envelope's common data.
     */
    private LiveRoom.LiveStopReq buildRequest() {
        LiveRoom.LiveStopReq.Builder builder = LiveRoom.LiveStopReq.newBuilder();
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        return builder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(userId, roomId))
                .setPbName(LiveRoom.LiveStopReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        // Gives the package-qualified name from the generated descriptor, the same form that
        // setPbName uses for requests.
        return LiveRoom.LiveStopRsp.getDescriptor().getFullName();
    }
}

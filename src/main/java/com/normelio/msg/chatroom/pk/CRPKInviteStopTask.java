/*
 * Sends an empty PKInviteStopReq for a room and user. The payload type comes from the PK protobuf
 * package, but the message is addressed to the live_room service name, not pk_room, so editing
 * that line changes which service name the message carries.
 */
package com.normelio.msg.chatroom.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class CRPKInviteStopTask extends ResultLongLinkTask {
    public long roomId;
    public long userId;

    public CRPKInviteStopTask(long roomId, long userId) {
        this.roomId = roomId;
        this.userId = userId;
    }

    private PkRoom.PKInviteStopReq buildInviteStopReq() {
        PkRoom.PKInviteStopReq.Builder builder = PkRoom.PKInviteStopReq.newBuilder();

        // No fields are set, so room and user travel only in the hash key and the common data.
        return builder.build();
    }




    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder requestPbMessage) {
        return requestPbMessage
                .setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(combineIds(roomId, userId) + "")
                .setPbCommData(CRMessageHelper.buildCommData(roomId, userId))
                .setPbName(PkRoom.PKInviteStopReq.getDescriptor().getFullName())
                .setPbData(buildInviteStopReq().toByteString());
    }
}

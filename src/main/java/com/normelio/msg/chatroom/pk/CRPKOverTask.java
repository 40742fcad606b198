/*
 * Sends an empty PKEscapeReq for a room and user to the pk_room service, keyed by the combined
 * room and user ids. Its message shape matches the invite-stop task except for the service name
 * and the request type.
 */
package com.normelio.msg.chatroom.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class CRPKOverTask extends ResultLongLinkTask {
    public long roomId;
    public long userId;

    public CRPKOverTask(long roomId, long userId) {
        this.roomId = roomId;
        this.userId = userId;
    }

    private PkRoom.PKEscapeReq buildEscapeReq() {
        PkRoom.PKEscapeReq.Builder builder = PkRoom.PKEscapeReq.newBuilder();

        // No fields are set, so the payload's only meaning comes from its type name, set through
        // setPbName.
        return builder.build();
    }




    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder requestPbMessage) {
        return requestPbMessage
                .setService(ServiceOuterClass.Service.pk_room.name())
                .setHashKey(combineIds(roomId,userId) + "")
                .setPbCommData(CRMessageHelper.buildCommData(roomId, userId))
                .setPbName(PkRoom.PKEscapeReq.getDescriptor().getFullName())
                .setPbData(buildEscapeReq().toByteString());
    }
}

/*
 * Sends a PKDequeueReq for a room and PK type to the pk_room service. No user id is held, so the
 * room id alone is the hash key and is passed as both ids to the common-data helper.
 */
package com.normelio.msg.chatroom.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class CRPKDequeueTask extends ResultLongLinkTask {
    public long roomId;
    public final int pkType;

    public CRPKDequeueTask(long roomId, int pkType) {
        this.roomId = roomId;
        this.pkType = pkType;
    }

    private PkRoom.PKDequeueReq buildDequeueReq() {
        PkRoom.PKDequeueReq.Builder builder = PkRoom.PKDequeueReq.newBuilder();

        // pkType is written as the raw numeric enum value, with no check against the defined enum
        // constants.
        builder.setPkTypeValue(pkType);

        return builder.build();
    }




    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder requestPbMessage) {
        return requestPbMessage
                .setService(ServiceOuterClass.Service.pk_room.name())
                .setHashKey(roomId + "")
                .setPbCommData(CRMessageHelper.buildCommData(roomId, roomId))
                .setPbName(PkRoom.PKDequeueReq.getDescriptor().getFullName())
                .setPbData(buildDequeueReq().toByteString());
    }
}

/*
 * Sends a PKEnqueueReq with a room, PK type and rank to the pk_room service, built the same way as
 * the dequeue task. Here too the room id alone is the hash key and is passed twice to the
 * common-data helper, because no user id is held.
 */
package com.normelio.msg.chatroom.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class CRPKEnqueueTask extends ResultLongLinkTask {
    public long roomId;
    public int pkType;
    public final long rank;

    public CRPKEnqueueTask(long roomId, int pkType, long rank) {
        this.roomId = roomId;
        this.pkType = pkType;
        this.rank = rank;
    }

    private PkRoom.PKEnqueueReq buildEnqueueReq() {
        PkRoom.PKEnqueueReq.Builder builder = PkRoom.PKEnqueueReq.newBuilder();

        builder.setPkTypeValue(pkType);
        // rank is final, while roomId and pkType stay public and mutable, and all three are read
        // only when fillPbMessage builds the payload.
        builder.setRank(rank);

        return builder.build();
    }




    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder requestPbMessage) {
        return requestPbMessage
                .setService(ServiceOuterClass.Service.pk_room.name())
                .setHashKey(roomId + "")
                .setPbCommData(CRMessageHelper.buildCommData(roomId, roomId))
                .setPbName(PkRoom.PKEnqueueReq.getDescriptor().getFullName())
                .setPbData(buildEnqueueReq().toByteString());
    }
}

/*
 * Sends a PK invitation that carries a topic string for a room and user to the pk_room service,
 * keyed by the combined room and user ids.
 */
package com.normelio.msg.chatroom.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class CRPKInviteTask extends ResultLongLinkTask {
    public long roomId;
    public long userId;
    public String topic;

    public CRPKInviteTask(long roomId, long userId, String topic) {
        this.roomId = roomId;
        this.userId = userId;
        this.topic = topic;
    }

    private PkRoom.PKInviteReq buildInviteReq() {
        PkRoom.PKInviteReq.Builder builder = PkRoom.PKInviteReq.newBuilder();

        // Generated protobuf setters throw NullPointerException for a null string, so a null topic
        // given to the constructor only fails here, when fillPbMessage runs.
        builder.setPkTopic(topic);

        return builder.build();
    }



    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder requestPbMessage) {
        return requestPbMessage
                .setService(ServiceOuterClass.Service.pk_room.name())
                .setHashKey(combineIds(roomId, userId) + "")
                .setPbCommData(CRMessageHelper.buildCommData(roomId, userId))
                .setPbName(PkRoom.PKInviteReq.getDescriptor().getFullName())
                .setPbData(buildInviteReq().toByteString());
    }
}

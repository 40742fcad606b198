/*
 * Wraps a PK answer as a long-link request to the pk_room service. The constructor only stores
 * room, user and answer, and all encoding happens in fillPbMessage, which fills the builder it is
 * given and returns it for chaining.
 */
package com.normelio.msg.chatroom.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class CRPKAnswerTask extends ResultLongLinkTask {
    public long roomId;
    public long userId;
    public PkRoom.ANSWER answer;

    public CRPKAnswerTask(long roomId, long userId, PkRoom.ANSWER answer) {
        this.roomId = roomId;
        this.userId = userId;
        this.answer = answer;
    }

    private PkRoom.PKAnswerReq buildAnswerReq() {
        PkRoom.PKAnswerReq.Builder builder = PkRoom.PKAnswerReq.newBuilder();

        // The request is rebuilt from the public answer field on every call, so reassigning that
        // field before fillPbMessage runs changes what is sent.
        builder.setAnswer(answer);
        return builder.build();
    }



    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder requestPbMessage) {
        return requestPbMessage
                .setService(ServiceOuterClass.Service.pk_room.name())
                .setHashKey(combineIds(roomId, userId) + "")
                .setPbCommData(CRMessageHelper.buildCommData(roomId, userId))
                .setPbName(PkRoom.PKAnswerReq.getDescriptor().getFullName())
                .setPbData(buildAnswerReq().toByteString());
    }
}

/*
 * Builds a plain chat message for a live room, optionally aimed at one mentioned user, and packs
 * it into the long-link envelope. The constructor cleans the mention's name and reads its id, and
 * createResult turns the text and target into a RoomNormal. fillPbMessage wraps that in the
 * envelope with sender, room and session, then records the envelope in CRResendTask's pending
 * table under its message sn so that a timeout can resend it.
 */
package com.normelio.msg.chatroom;

import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basiclib.widget.textutillib.model.UserModel;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class CRNormalMessageTask extends ResultLongLinkTask<LiveRoom.RoomNormal> {

    public String message;
    public long senderUserId;
    public long roomId;
    public String targetUserName;
    public long sessionId;
    public long targetUserId;

    public CRNormalMessageTask(String msg, UserModel tUserName, long sendUserId, long roomId, long sessionId) {
        this.message = msg;
        this.senderUserId = sendUserId;
        this.roomId = roomId;
        this.sessionId = sessionId;
        if (tUserName != null) {
            // Removes every "@" and backspace character first, then trims surrounding whitespace.
            targetUserName = tUserName.getUserName().replace("@","").replace("\b","").trim();
            // Drops the final character only when more than one remains; a one-character name is
            // left whole.
            if(targetUserName.length()>1)targetUserName = targetUserName.substring(0,targetUserName.length()-1);
            targetUserId = FormatUtils.parseLong(tUserName.getUserId());
        }
    }

    @Override
    public LiveRoom.RoomNormal createResult() {
        LiveRoom.RoomNormal.Builder builder = LiveRoom.RoomNormal.newBuilder().setMsg(message);
        // A target id of zero or below adds no id. Zero is also the value left when no mention was
        // given.
        if (targetUserId > 0) {
            builder.addTargetUserId(targetUserId);
        }
        if (targetUserName != null) {
            builder.addTargetUserName(targetUserName);
        }
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder destBuilder) {
        Comm.PBMessage.Builder builder = destBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommDataWithSn(senderUserId, roomId, sessionId))
                .setPbName(LiveRoom.RoomNormal.getDescriptor().getFullName())
                .setPbData(createResult().toByteString());
        CRResendTask.addPendingMessage(builder.getPbCommData().getMsgSn(), builder);
        return builder;
    }
}

/*
 * Sends a ChairManInviteAudienceReq to live_room under the room's hash key. It carries the current
 * uid as inviter, the given invitee and the room id. The matching reply type is
 * ChairManInviteAudienceRsp, named through getResponseName.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class PRChairManInviteAudienceReq extends ResultLongLinkTask {
    public final long inviteeId;
    public long roomId;

    public PRChairManInviteAudienceReq(long roomId, long inviteeId) {
        this.roomId = roomId;
        this.inviteeId = inviteeId;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(LiveRoom.ChairManInviteAudienceReq.getDescriptor().getFullName())
                .setPbData(buildInviteRequest().toByteString());
    }

    /**
     * roomId goes into the body as well as the envelope, so both read the same field value when
     * fillPbMessage builds them. The inviter is never a parameter; it is always
     * YzUserManager.getUid().
     */
    private LiveRoom.ChairManInviteAudienceReq buildInviteRequest() {
        LiveRoom.ChairManInviteAudienceReq.Builder builder = LiveRoom.ChairManInviteAudienceReq.newBuilder();
        builder.setInviterId(YzUserManager.getUid());
        builder.setInviteeId(inviteeId);
        builder.setRoomId(roomId);
        return builder.build();
    }

    @Override
    public String getResponseName() {
        return LiveRoom.ChairManInviteAudienceRsp.getDescriptor().getFullName();
    }
}

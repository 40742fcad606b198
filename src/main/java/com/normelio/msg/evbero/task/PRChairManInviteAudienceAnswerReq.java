/*
 * Answers a chairman invitation. The body names the inviter, always sets the current uid as
 * invitee and maps agree to Agree or Refuse. It travels to live_room in a PBMessage keyed by
 * hashUserId rather than by a room id. getResponseName gives ChairManInviteAudienceAnswerRsp's
 * full name as the reply type.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class PRChairManInviteAudienceAnswerReq extends ResultLongLinkTask {
    public final boolean agree;
    public final long inviterId;
    public long hashUserId;

    public PRChairManInviteAudienceAnswerReq(boolean agree, long hashUserId, long inviterId) {
        this.agree = agree;
        this.hashUserId = hashUserId;
        this.inviterId = inviterId;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        // hashUserId fills both the hash key and the second buildCommData argument, where the
        // other tasks pass a room id. For example, hashUserId 42 gives hash key "42".
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(hashUserId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), hashUserId))
                .setPbName(LiveRoom.ChairManInviteAudienceAnswerReq.getDescriptor().getFullName())
                .setPbData(buildAnswerRequest().toByteString());
    }

    private LiveRoom.ChairManInviteAudienceAnswerReq buildAnswerRequest() {
        LiveRoom.ChairManInviteAudienceAnswerReq.Builder builder = LiveRoom.ChairManInviteAudienceAnswerReq.newBuilder();
        builder.setInviterId(inviterId);
        builder.setInviteeId(YzUserManager.getUid());
        builder.setAnswerType(agree ? LiveRoom.AnswerType.Agree : LiveRoom.AnswerType.Refuse);
        return builder.build();
    }

    @Override
    public String getResponseName() {
        return LiveRoom.ChairManInviteAudienceAnswerRsp.getDescriptor().getFullName();
    }
}

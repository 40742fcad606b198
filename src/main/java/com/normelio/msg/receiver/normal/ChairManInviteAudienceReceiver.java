package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

/**
 * Delivers a chairman's invitation to party-room receivers, skipping invitations sent by the
 * current user.
 */
public class ChairManInviteAudienceReceiver extends BaseReceiver{

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        LiveRoom.ChairManInviteAudienceReq data = CRMessageHelper.parseChairManInviteAudienceReq(message);
        if(data == null)
            return;
        // An invitation the current user sent is not echoed back to it.
        if(message.getPbCommData().getSrcId() == YzUserManager.getUid()) return;

        if(receiver instanceof IEvbeRoReceiver){
            ((IEvbeRoReceiver)receiver).onReceiveChairManInviteAudience(message.getPbCommData().getSrcId(), data);
        }
    }

    /**
     * The room key comes from the payload's roomId, not from the aimId.
     */
    @Override
    public long getRoomKey(Comm.PBMessage message) {
        return CRMessageHelper.parseChairManInviteAudienceReq(message).getRoomId();
    }

    @Override
    public String getPbName() {
        return LiveRoom.ChairManInviteAudienceReq.getDescriptor().getFullName();
    }

}

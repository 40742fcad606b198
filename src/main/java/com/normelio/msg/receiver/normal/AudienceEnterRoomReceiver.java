/*
 * Parses an audience-enter-room message and forwards it, with its group id, to each receiver that
 * BaseReceiver.dispatch picked after matching getPbName.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class AudienceEnterRoomReceiver extends BaseReceiver{

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        LiveRoom.AudienceEnterRoom data = CRMessageHelper.parseAudienceEnterRoom(message);
        if(data == null)
            return;
        // Entries sent by the logged-in user are dropped, so the user's own entry is never passed
        // back.
        if(message.getPbCommData().getSrcId() == YzUserManager.getUid()) return;

        receiver.onReceiveEnterRoom(data, getGroupId(message));
    }

    @Override
    public String getPbName() {
        return LiveRoomPbConstants.getAudienceEnterRoomName();
    }

}

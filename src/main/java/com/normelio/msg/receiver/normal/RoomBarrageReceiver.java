/*
 * Delivers room barrage messages from other users, and widens routing for type 2 barrages so that
 * dispatch, when no service-type rule applies first, hands them to the receivers under every map
 * key.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class RoomBarrageReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        LiveRoom.RoomBarrage data = CRMessageHelper.parseRoomBarrage(message);
        if(message.getPbCommData().getSrcId() == YzUserManager.getUid()) return;
        receiver.onReceiveRoomBarrage(data, false);
    }

    @Override
    public String getPbName() {
        return LiveRoomPbConstants.getRoomBarrageName();
    }

    @Override
    public boolean isBatchDispatch(Comm.PBMessage message) {
        // Parses the payload a second time here, since dispatch calls this before handle; a failed
        // parse falls back to normal routing.
        LiveRoom.RoomBarrage data = CRMessageHelper.parseRoomBarrage(message);
        if(data == null) return false;
        if(data.getType() == 2) return true;
        return false;
    }

    @Override
    public boolean isDispatchResultTrue() {
        return true;
    }

}

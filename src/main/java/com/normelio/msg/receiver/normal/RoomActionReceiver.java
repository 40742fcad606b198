/*
 * Forwards room actions with their group id to every receiver, and makes dispatch return true once
 * any receiver was handled.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class RoomActionReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
         LiveRoom.RoomAction data = CRMessageHelper.parseRoomAction(message);
         if(data == null) return;
         // The user's own actions are dropped, except UPGRADE, which is delivered even when the
         // user sent it.
         if(message.getPbCommData().getSrcId() == YzUserManager.getUid() && !LiveRoom.ACTION_TYPE.UPGRADE.equals(data.getType())) return;
         receiver.onReceiveRoomAction(data, getGroupId(message));
    }

    @Override
    public String getPbName() {
        return LiveRoomPbConstants.getRoomActionName();
    }

    @Override
    public boolean isDispatchResultTrue() {
        return true;
    }

}

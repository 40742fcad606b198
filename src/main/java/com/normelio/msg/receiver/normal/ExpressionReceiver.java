/*
 * Delivers room expression messages, with the sender id, to IEvbeRoReceiver receivers.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class ExpressionReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        LiveRoom.RoomMsgExpression data = CRMessageHelper.parseRoomMsgExpression(message);
        if (data == null)
            return;
        // Messages sent by the logged-in user are skipped, so only other users' expressions reach
        // onReceiveRoomMsgExpression; this check follows parsing, so a failed parse also ends
        // handling.
        if (message.getPbCommData().getSrcId() == YzUserManager.getUid()) return;

        if (receiver instanceof IEvbeRoReceiver) {
            ((IEvbeRoReceiver) receiver).onReceiveRoomMsgExpression(message.getPbCommData().getSrcId(), data);
        }
    }

    @Override
    public String getPbName() {
        return LiveRoom.RoomMsgExpression.getDescriptor().getFullName();
    }

}

/*
 * Parses a RoomNormal protobuf from an incoming message and forwards it, with the message's group
 * id, to the receiver's onReceiveRoomNormal callback. A message is dropped before reaching the
 * receiver when parsing returns null or when its source id equals the current user's uid.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class RoomNormalReceiver extends BaseReceiver {
    public RoomNormalReceiver() {
    }

    @Override
    public boolean isDispatchResultTrue() {
        // Fixed answer that does not depend on any message.
        return true;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        LiveRoom.RoomNormal roomNormal = CRMessageHelper.parseRoomNormal(pbMsg);
        if (roomNormal == null) {
            return;
        }
        // Ignore messages sent by the current user
        if (pbMsg.getPbCommData().getSrcId() == YzUserManager.getUid()) {
            return;
        }
        receiver.onReceiveRoomNormal(roomNormal, this.getGroupId(pbMsg));
    }

    @Override
    public String getPbName() {
        return LiveRoomPbConstants.getRoomNormalName();
    }
}

/*
 * Decodes a RoomStatusNotify from an incoming message and hands it to the receiver's
 * onUpdatedRoomInfo callback, the callback name UpdateRoomInfoReceiver also uses. A null parse
 * result ends handling with no callback.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class RoomStatusNotifyReceiver extends BaseReceiver {
    public RoomStatusNotifyReceiver() {
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        LiveRoom.RoomStatusNotify roomStatusNotify = CRMessageHelper.parseRoomStatusNotify(pbMsg);
        if (roomStatusNotify == null) {
            return;
        }
        receiver.onUpdatedRoomInfo(roomStatusNotify);
    }

    @Override
    public String getPbName() {
        return LiveRoom.RoomStatusNotify.getDescriptor().getFullName();
    }
}

/*
 * Delivers room info messages to every selected receiver and routes them by the room id inside the
 * payload rather than by the aim id.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.chatroom.LiveRoomPbConstants;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class RoomInfoReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        LiveRoom.RoomInfo info = CRMessageHelper.parseRoomInfo(message);
        if(info == null) return;
        receiver.onReceiveRoomInfo(info);
    }

    @Override
    public long getRoomKey(Comm.PBMessage message) {
        // Parses the payload only for routing; when parsing fails, the aim id from the base
        // implementation is used, e.g. a RoomInfo with room id 7 looks up key 7.
        LiveRoom.RoomInfo info = CRMessageHelper.parseRoomInfo(message);
        if(info != null){
            return info.getRoomId();
        }
        return super.getRoomKey(message);
    }

    @Override
    public String getPbName() {
        return LiveRoomPbConstants.getRoomInfoName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

}

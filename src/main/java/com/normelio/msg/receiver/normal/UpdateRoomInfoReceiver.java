/*
 * Decodes an UpdatedRoomInfo message and forwards it to the receiver's onUpdatedRoomInfo callback.
 * A null parse result from CRMessageHelper ends handling without a callback. Messages are matched
 * by the protobuf descriptor's full name.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class UpdateRoomInfoReceiver extends BaseReceiver {
    public UpdateRoomInfoReceiver() {
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        LiveRoom.UpdatedRoomInfo parseUpdatedRoomInfo = CRMessageHelper.parseUpdatedRoomInfo(pbMsg);
        if (parseUpdatedRoomInfo == null) {
            return;
        }
        receiver.onUpdatedRoomInfo(parseUpdatedRoomInfo);
    }

    @Override
    public String getPbName() {
        return LiveRoom.UpdatedRoomInfo.getDescriptor().getFullName();
    }
}

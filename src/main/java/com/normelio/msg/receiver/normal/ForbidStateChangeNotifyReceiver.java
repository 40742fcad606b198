/*
 * Parses forbid state change notifications and forwards them to IEvbeRoReceiver receivers; unlike
 * the parse helpers in the other receivers, this one is an instance method.
 */
package com.normelio.msg.receiver.normal;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class ForbidStateChangeNotifyReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        LiveRoom.ForbidStateChangeNotify data = parseForbidStateChangeNotify(message);
        if (data == null)
            return;
        if (receiver instanceof IEvbeRoReceiver) {
            ((IEvbeRoReceiver) receiver).onForbidStateChangeNotify(data);
        }
    }

    @Override
    public String getPbName() {
        return LiveRoom.ForbidStateChangeNotify.getDescriptor().getFullName();
    }

    /**
     * Returns null on an invalid payload after printing the stack trace; handle treats null as
     * nothing to deliver.
     */
    public LiveRoom.ForbidStateChangeNotify parseForbidStateChangeNotify(Comm.PBMessage message) {
        LiveRoom.ForbidStateChangeNotify data = null;
        try {
            data = LiveRoom.ForbidStateChangeNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return data;
    }
}

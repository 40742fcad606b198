/*
 * Parses background change notifications with its own helper and hands them, with the sender id,
 * to IEvbeRoReceiver receivers; dispatch matches messages by the descriptor's full name.
 */
package com.normelio.msg.receiver.normal;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class BackgroundChangeNotifyReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        if(receiver instanceof IEvbeRoReceiver){
            IEvbeRoReceiver prReceiver = (IEvbeRoReceiver) receiver;
            LiveRoom.BackgroundChangeNotify data = parseBackgroundChangeNotify(message);
            if(data == null) return;
            prReceiver.onReceiveBackgroundChange(message.getPbCommData().getSrcId(), data);
        }
    }

    @Override
    public String getPbName() {
        return LiveRoom.BackgroundChangeNotify.getDescriptor().getFullName();
    }

    /**
     * Returns null instead of throwing when the payload is not a valid BackgroundChangeNotify; the
     * stack trace is printed and handle then returns without a callback.
     */
    public static LiveRoom.BackgroundChangeNotify parseBackgroundChangeNotify(Comm.PBMessage message) {
        LiveRoom.BackgroundChangeNotify data = null;
        try {
            data = LiveRoom.BackgroundChangeNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return data;
    }

}

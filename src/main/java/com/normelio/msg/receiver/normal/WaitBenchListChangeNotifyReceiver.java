/*
 * Parses WaitBenchListChangeNotify messages and hands them to onWaitQueneChanged on receivers that
 * implement IEvbeRoReceiver. Other receiver types are ignored without parsing. isSingleReceiver is
 * overridden to return false.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class WaitBenchListChangeNotifyReceiver extends BaseReceiver {
    public WaitBenchListChangeNotifyReceiver() {
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        if (receiver instanceof IEvbeRoReceiver) {
            IEvbeRoReceiver evbeRoReceiver = (IEvbeRoReceiver)receiver;
            LiveRoom.WaitBenchListChangeNotify ntf = CRMessageHelper.parseWaitBenchListChangeNotify(pbMsg);
            evbeRoReceiver.onWaitQueneChanged(ntf);
        }
    }

    @Override
    public String getPbName() {
        // The name is reached through a fresh builder's getDescriptorForType, which in protobuf
        // returns the same message descriptor as the static getDescriptor the other receivers
        // call.
        return LiveRoom.WaitBenchListChangeNotify.newBuilder().getDescriptorForType().getFullName();
    }
}

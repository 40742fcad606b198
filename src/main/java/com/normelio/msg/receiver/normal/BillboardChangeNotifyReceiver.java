/*
 * Parses billboard change notifications and passes them to receivers implementing IEvbeRoReceiver.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class BillboardChangeNotifyReceiver extends BaseReceiver{

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        // Parsing happens before the type check, so a failed parse returns early for every
        // receiver, and a good parse is repeated once for each receiver dispatch hands in.
        LiveRoom.BillboardChangeNotify data = CRMessageHelper.parseBillboardChangeNotify(message);
        if(data == null)
            return;

        if(receiver instanceof IEvbeRoReceiver){
            ((IEvbeRoReceiver)receiver).onReceiveBillboardChangeNotify(data);
        }
    }

    @Override
    public String getPbName() {
        return LiveRoom.BillboardChangeNotify.getDescriptor().getFullName();
    }

}

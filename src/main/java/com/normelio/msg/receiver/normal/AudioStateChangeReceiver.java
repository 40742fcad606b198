/*
 * Forwards audio state change notifications, with the sender id, only to receivers that implement
 * IEvbeRoReceiver; any other receiver dispatch hands in is ignored.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class AudioStateChangeReceiver extends BaseReceiver{

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        // The type check comes before parsing, so no parse is done for receivers that cannot take
        // the callback.
        if(receiver instanceof IEvbeRoReceiver){
            IEvbeRoReceiver prReceiver = (IEvbeRoReceiver) receiver;
            LiveRoom.AudioStateChangeNotify data = CRMessageHelper.parseAudioStateChangeNotify(message);
            if(data == null)
                return;
            prReceiver.onReceiveAudioStateChangeNotify(message.getPbCommData().getSrcId(), data);
        }
    }

    @Override
    public String getPbName() {
        return LiveRoom.AudioStateChangeNotify.getDescriptor().getFullName();
    }

}

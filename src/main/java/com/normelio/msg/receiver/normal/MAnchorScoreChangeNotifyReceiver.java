/*
 * Forwards MAnchorScoreChangeNotify messages, paired with the sender id, to IEvbeRoReceiver
 * receivers; the message is parsed inline in the callback arguments, once per receiver that
 * matches.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

public class MAnchorScoreChangeNotifyReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        if (receiver instanceof IEvbeRoReceiver) {
            ((IEvbeRoReceiver) receiver).onAnchorScoreChangeNotify(message.getPbCommData().getSrcId(), CRMessageHelper.parseMAnchorScoreChangeNotify(message));
        }
    }

    @Override
    public String getPbName() {
        return LiveRoom.MAnchorScoreChangeNotify.getDescriptor().getFullName();
    }

}

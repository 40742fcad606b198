/*
 * Passes the parsed notification and the group id from the extension map to IEvbeRoReceiver
 * receivers.
 */
package com.normelio.msg.receiver.normal;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;

/**
 * 房间内麦位信息变更
 */
public class MAnchorLocChangeNotifyReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        if (receiver instanceof IEvbeRoReceiver) {
            LiveRoom.MAnchorLocChangeNotify changeNotify = CRMessageHelper.parseMAnchorLocChangeNotify(message);
            ((IEvbeRoReceiver) receiver).onAnchorLocChangeNotify(changeNotify, getGroupId(message));
        }
    }

    @Override
    public String getPbName() {
        return LiveRoom.MAnchorLocChangeNotify.getDescriptor().getFullName();
    }

    /**
     * Overrides the base default of true; dispatch itself never reads isSingleReceiver, so the
     * flag matters only to code that asks for it.
     */
    @Override
    public boolean isSingleReceiver() {
        return false;
    }
}

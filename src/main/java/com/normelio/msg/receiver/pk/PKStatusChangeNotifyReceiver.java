/*
 * Decodes a PKStatusChangeNotify via CRMessageHelper and delivers it to onPKStatusChangeNotify, or
 * does nothing when the parse result is null. isSingleReceiver returns false, and matching uses
 * the full name of the generated message descriptor.
 */
package com.normelio.msg.receiver.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;

public class PKStatusChangeNotifyReceiver extends BaseReceiver {
    public PKStatusChangeNotifyReceiver() {
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        PkRoom.PKStatusChangeNotify parse = CRMessageHelper.parsePKStatusChangeNotify(pbMsg);
        if (parse == null) {
            return;
        }
        receiver.onPKStatusChangeNotify(parse);
    }

    @Override
    public String getPbName() {
        return PkRoom.PKStatusChangeNotify.getDescriptor().getFullName();
    }
}

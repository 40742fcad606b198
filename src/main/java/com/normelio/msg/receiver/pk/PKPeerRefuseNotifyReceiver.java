/*
 * Decodes a PKPeerRefusedNotify via CRMessageHelper and forwards it to onPKPeerRefusedNotify,
 * skipping null parse results. isSingleReceiver is overridden to false, and the match name is the
 * full name of PKPeerRefusedNotify's descriptor.
 */
package com.normelio.msg.receiver.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;

public class PKPeerRefuseNotifyReceiver extends BaseReceiver {
    public PKPeerRefuseNotifyReceiver() {
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        PkRoom.PKPeerRefusedNotify parse = CRMessageHelper.parsePKPeerRefusedNotify(pbMsg);

        if (parse == null) {
            return;
        }
        receiver.onPKPeerRefusedNotify(parse);
    }

    @Override
    public String getPbName() {
        return PkRoom.PKPeerRefusedNotify.getDescriptor().getFullName();
    }
}

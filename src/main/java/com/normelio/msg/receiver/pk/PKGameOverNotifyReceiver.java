/*
 * Decodes a PKGameOverNotify via CRMessageHelper and passes it to the receiver's
 * ongetPKGameOverNotify callback, dropping messages that parse to null. isSingleReceiver returns
 * false, and messages are matched by the protobuf descriptor's full name.
 */
package com.normelio.msg.receiver.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;

public class PKGameOverNotifyReceiver extends BaseReceiver {
    public PKGameOverNotifyReceiver() {
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        PkRoom.PKGameOverNotify parse = CRMessageHelper.parsePKGameOverNotify(pbMsg);
        if (parse == null) {
            return;
        }
        receiver.ongetPKGameOverNotify(parse);
    }

    @Override
    public String getPbName() {
        return PkRoom.PKGameOverNotify.getDescriptor().getFullName();
    }
}

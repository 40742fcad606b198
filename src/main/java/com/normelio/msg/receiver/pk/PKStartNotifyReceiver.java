/*
 * Decodes a PKStartNotify through CRMessageHelper and forwards it to onPKStartNotify, returning
 * early when parsing yields null. isSingleReceiver is overridden to false, and the protobuf
 * descriptor's full name identifies the message type.
 */
package com.normelio.msg.receiver.pk;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;

public class PKStartNotifyReceiver extends BaseReceiver {
    public PKStartNotifyReceiver() {
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        PkRoom.PKStartNotify parse = CRMessageHelper.parsePKStartNotify(pbMsg);
        if (parse == null) {
            return;
        }
        receiver.onPKStartNotify(parse);
    }

    @Override
    public String getPbName() {
        return PkRoom.PKStartNotify.getDescriptor().getFullName();
    }
}

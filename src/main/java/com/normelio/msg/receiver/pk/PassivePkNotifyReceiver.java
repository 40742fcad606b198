/*
 * Decodes PassivePkNotify payloads with its own static parser and passes each successful result to
 * onPassivePkNotify. isSingleReceiver returns false.
 */
package com.normelio.msg.receiver.pk;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;

public class PassivePkNotifyReceiver extends BaseReceiver {
    public PassivePkNotifyReceiver() {
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    /**
     * Public and static, so it can be called without an instance. Malformed bytes are caught,
     * printed and turned into a null return, which handle treats as nothing to deliver.
     */
    public static PkRoom.PassivePkNotify parsePassivePkNotify(Comm.PBMessage pbMsg) {
        PkRoom.PassivePkNotify passivePkNotify = null;

        try {
            passivePkNotify = PkRoom.PassivePkNotify.parseFrom(pbMsg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return passivePkNotify;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        PkRoom.PassivePkNotify parsePassivePkNotify = parsePassivePkNotify(pbMsg);
        if (parsePassivePkNotify == null) {
            return;
        }
        receiver.onPassivePkNotify(parsePassivePkNotify);
    }

    @Override
    public String getPbName() {
        return PkRoom.PassivePkNotify.getDescriptor().getFullName();
    }
}

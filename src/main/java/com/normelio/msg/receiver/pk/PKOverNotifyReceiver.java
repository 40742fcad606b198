/*
 * Decodes PKOverNotify payloads with its own static parser rather than CRMessageHelper and
 * forwards each successful result to onPKOverNotify. isSingleReceiver returns false.
 */
package com.normelio.msg.receiver.pk;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;

public class PKOverNotifyReceiver extends BaseReceiver {
    public PKOverNotifyReceiver() {
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    /**
     * Parses the raw payload bytes with the generated parseFrom. A malformed payload prints the
     * InvalidProtocolBufferException and returns null, which handle turns into a silent drop.
     */
    public static PkRoom.PKOverNotify parsePKOverNotify(Comm.PBMessage pbMsg) {
        PkRoom.PKOverNotify pkOverNotify = null;

        try {
            pkOverNotify = PkRoom.PKOverNotify.parseFrom(pbMsg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return pkOverNotify;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        PkRoom.PKOverNotify parsePKOverNotify = parsePKOverNotify(pbMsg);
        if (parsePKOverNotify == null) {
            return;
        }
        receiver.onPKOverNotify(parsePKOverNotify);
    }

    @Override
    public String getPbName() {
        return PkRoom.PKOverNotify.getDescriptor().getFullName();
    }
}

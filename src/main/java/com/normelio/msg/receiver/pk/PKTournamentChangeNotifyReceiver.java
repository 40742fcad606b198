/*
 * Decodes PKTournamentChangeNotify payloads with a local static parser and forwards each
 * successful result to onPKTournamentChangeNotify. isSingleReceiver is overridden to false.
 */
package com.normelio.msg.receiver.pk;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;

public class PKTournamentChangeNotifyReceiver extends BaseReceiver {
    public PKTournamentChangeNotifyReceiver() {
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    /**
     * Reads the raw payload bytes with the generated parseFrom. On InvalidProtocolBufferException
     * the stack trace is printed and null is returned, so handle drops the message instead of
     * propagating the error.
     */
    public static PkRoom.PKTournamentChangeNotify parsePKTournamentChangeNotify(Comm.PBMessage pbMsg) {

        PkRoom.PKTournamentChangeNotify tourneyNotify = null;

        try {
            tourneyNotify = PkRoom.PKTournamentChangeNotify.parseFrom(pbMsg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return tourneyNotify;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMsg) {
        PkRoom.PKTournamentChangeNotify notify = parsePKTournamentChangeNotify(pbMsg);
        if (notify == null) {
            return;
        }
        receiver.onPKTournamentChangeNotify(notify);
    }

    @Override
    public String getPbName() {
        return PkRoom.PKTournamentChangeNotify.getDescriptor().getFullName();
    }
}

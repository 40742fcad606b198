/*
 * Parses Game.UCGameStartNotify payloads and passes each one to
 * IEvbeRoReceiver.onUCGameStartNotify. A payload that fails to parse is dropped after its stack
 * trace is printed.
 */
package com.normelio.msg.receiver.game;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_live_room.Game;

import sollelio.Comm;

public class UCGameStartNotifyReceiver extends BaseReceiver {

    /**
     * Any InvalidProtocolBufferException is caught and printed, so callers see null instead of an
     * exception.
     */
    public static Game.UCGameStartNotify parseUCGameStartNotify(Comm.PBMessage pbMessage) {
        Game.UCGameStartNotify ucGameStartNotify = null;
        try {
            ucGameStartNotify = Game.UCGameStartNotify.parseFrom(pbMessage.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return ucGameStartNotify;
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    /**
     * The payload is parsed again on every call, so each receiver handled gets its own parsed
     * instance.
     */
    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMessage) {
        Game.UCGameStartNotify ucGameStartNotify = parseUCGameStartNotify(pbMessage);
        if (ucGameStartNotify == null) {
            return;
        }
        // The start notice only goes to IEvbeRoReceiver instances. The room key keeps the base
        // behaviour, and the message can be handled for several receivers.
        if (receiver instanceof IEvbeRoReceiver) {
            ((IEvbeRoReceiver) receiver).onUCGameStartNotify(ucGameStartNotify);
        }
    }

    /**
     * Full protobuf name of the handled type, read from its descriptor so it matches the .proto
     * definition.
     */
    @Override
    public String getPbName() {
        return Game.UCGameStartNotify.getDescriptor().getFullName();
    }
}

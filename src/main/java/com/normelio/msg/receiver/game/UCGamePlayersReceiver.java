/*
 * Parses Game.UCGamePlayers payloads and passes them to IEvbeRoReceiver.onUCGamePlayers. It takes
 * its room key from the message's common data, as UCGamePlayerInfoReceiver does.
 */
package com.normelio.msg.receiver.game;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_live_room.Game;

import sollelio.Comm;

public class UCGamePlayersReceiver extends BaseReceiver {
    /**
     * Returns null on an invalid payload, after printing the stack trace.
     */
    public static Game.UCGamePlayers parseUCGamePlayers(Comm.PBMessage pbMessage) {
        Game.UCGamePlayers ucGamePlayers = null;
        try {
            ucGamePlayers = Game.UCGamePlayers.parseFrom(pbMessage.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return ucGamePlayers;
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    /**
     * A failed parse returns early. Receivers that are not IEvbeRoReceiver are skipped.
     */
    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMessage) {
        Game.UCGamePlayers ucGamePlayers = parseUCGamePlayers(pbMessage);
        if (ucGamePlayers == null) {
            return;
        }
        if (receiver instanceof IEvbeRoReceiver) {
            ((IEvbeRoReceiver) receiver).onUCGamePlayers(ucGamePlayers);
        }
    }

    /**
     * The key is the source id from the common data, not a value from the payload.
     */
    @Override
    public long getRoomKey(Comm.PBMessage pbMessage) {
        return pbMessage.getPbCommData().getSrcId();
    }

    /**
     * The name comes from the generated descriptor.
     */
    @Override
    public String getPbName() {
        return Game.UCGamePlayers.getDescriptor().getFullName();
    }
}

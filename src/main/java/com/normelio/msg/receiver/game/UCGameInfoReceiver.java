/*
 * Parses Game.UCGameInfo payloads and passes each one to receivers that implement IEvbeRoReceiver.
 * Other receivers are skipped. A payload that fails to parse is dropped after its stack trace is
 * printed.
 */
package com.normelio.msg.receiver.game;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_live_room.Game;

import sollelio.Comm;

public class UCGameInfoReceiver extends BaseReceiver {
    /**
     * Returns null on invalid protobuf bytes, and handle then returns without notifying anyone.
     */
    public static Game.UCGameInfo parseUCGameInfo(Comm.PBMessage pbMessage) {
        Game.UCGameInfo ucGameInfo = null;
        try {
            ucGameInfo = Game.UCGameInfo.parseFrom(pbMessage.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return ucGameInfo;
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMessage) {
        Game.UCGameInfo ucGameInfo = parseUCGameInfo(pbMessage);
        if (ucGameInfo == null) {
            return;
        }
        if (receiver instanceof IEvbeRoReceiver) {
            ((IEvbeRoReceiver) receiver).onUCGameInfo(ucGameInfo);
        }
    }

    /**
     * The name comes from the generated descriptor, so it follows the .proto package and message
     * name.
     */
    @Override
    public String getPbName() {
        return Game.UCGameInfo.getDescriptor().getFullName();
    }
}

/*
 * Parses Game.UCGamePlayerInfo payloads and passes them to IEvbeRoReceiver.onUCGamePlayerInfo.
 * Unlike UCGameInfoReceiver, it takes the room key from the message's common data.
 */
package com.normelio.msg.receiver.game;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_live_room.Game;

import sollelio.Comm;

public class UCGamePlayerInfoReceiver extends BaseReceiver {
    /**
     * Returns null when parsing fails. handle treats that as nothing to deliver.
     */
    public static Game.UCGamePlayerInfo parseUCGamePlayerInfo(Comm.PBMessage pbMessage) {
        Game.UCGamePlayerInfo ucGamePlayerInfo = null;
        try {
            ucGamePlayerInfo = Game.UCGamePlayerInfo.parseFrom(pbMessage.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return ucGamePlayerInfo;
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    /**
     * Uses the source id from the message's common data, so the key depends on who sent the
     * message, not on its payload.
     */
    @Override
    public long getRoomKey(Comm.PBMessage pbMessage) {
        return pbMessage.getPbCommData().getSrcId();
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMessage) {
        Game.UCGamePlayerInfo ucGamePlayerInfo = parseUCGamePlayerInfo(pbMessage);
        if (ucGamePlayerInfo == null) {
            return;
        }
        if (receiver instanceof IEvbeRoReceiver) {
            ((IEvbeRoReceiver) receiver).onUCGamePlayerInfo(ucGamePlayerInfo);
        }
    }

    /**
     * The descriptor's full name includes the .proto package.
     */
    @Override
    public String getPbName() {
        return Game.UCGamePlayerInfo.getDescriptor().getFullName();
    }
}

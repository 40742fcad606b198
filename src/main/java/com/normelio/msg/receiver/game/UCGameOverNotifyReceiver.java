/*
 * Parses Game.UCGameOverNotify payloads and hands the result to
 * IEvbeRoReceiver.onUCGameOverNotify. It keeps BaseReceiver's room key. A payload that cannot be
 * parsed reaches no receiver.
 */
package com.normelio.msg.receiver.game;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_live_room.Game;

import sollelio.Comm;

public class UCGameOverNotifyReceiver extends BaseReceiver {
    /**
     * Returns null instead of throwing when the bytes are not a valid UCGameOverNotify, and the
     * stack trace is printed.
     */
    public static Game.UCGameOverNotify parseUCGameOverNotify(Comm.PBMessage pbMessage) {
        Game.UCGameOverNotify ucGameOverNotify = null;
        try {
            ucGameOverNotify = Game.UCGameOverNotify.parseFrom(pbMessage.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return ucGameOverNotify;
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMessage) {
        Game.UCGameOverNotify ucGameOverNotify = parseUCGameOverNotify(pbMessage);
        if (ucGameOverNotify == null) {
            return;
        }
        // Only IEvbeRoReceiver instances are notified. isSingleReceiver returning false lets
        // the same message be handled for more than one receiver.
        if (receiver instanceof IEvbeRoReceiver) {
            ((IEvbeRoReceiver) receiver).onUCGameOverNotify(ucGameOverNotify);
        }
    }

    /**
     * Full protobuf name from the generated descriptor, including the .proto package.
     */
    @Override
    public String getPbName() {
        return Game.UCGameOverNotify.getDescriptor().getFullName();
    }
}

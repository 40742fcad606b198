/*
 * Handles TtkGame.DealStartNotify messages. It parses the payload, and for an IEvbeRoReceiver it
 * only writes a log line. It overrides isDispatchResultTrue to false, isSingleReceiver to false
 * and isBatchDispatch to true.
 */
package com.normelio.msg.receiver.game;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.yz.live.basicres.utils.YzLogUtils;

import pb_msg_ttk_game.TtkGame;

import sollelio.Comm;

public class DemoReceiver extends BaseReceiver {
    /**
     * Returns null when the payload is not a valid DealStartNotify. The exception is only printed.
     */
    public static TtkGame.DealStartNotify parseDealStartNotify(Comm.PBMessage pbMessage) {
        TtkGame.DealStartNotify dealStartNotify = null;
        try {
            dealStartNotify = TtkGame.DealStartNotify.parseFrom(pbMessage.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return dealStartNotify;
    }

    /**
     * Always false, whatever the message.
     */
    @Override
    public boolean isDispatchResultTrue() {
        return false;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage pbMessage) {
        TtkGame.DealStartNotify dealStartNotify = parseDealStartNotify(pbMessage);
        if (dealStartNotify == null) {
            return;
        }
        if (receiver instanceof IEvbeRoReceiver) {
            YzLogUtils.logMessage("哈哈哈");
        }
    }

    @Override
    public String getPbName() {
        return TtkGame.DealStartNotify.getDescriptor().getFullName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }

    /**
     * Returns true for every message, without looking at it.
     */
    @Override
    public boolean isBatchDispatch(Comm.PBMessage pbMessage) {
        return true;
    }
}

/*
 * Decodes a BalanceChangeNotify payload from a PBMessage and forwards only its coin balance to
 * receivers that implement IEvbeRoReceiver. handle runs parseMessage first and stops when it gets
 * null, so a malformed payload reaches no callback.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.evbero.IEvbeRoReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class BalanceChangeNotifyReceiver extends BaseReceiver {


    /**
     * Returns null instead of throwing when the bytes are not a valid BalanceChangeNotify, after
     * printing the stack trace.
     */
    private ObneVo.BalanceChangeNotify parseMessage(Comm.PBMessage msg) {
        ObneVo.BalanceChangeNotify pb = null;
        try {
            pb = ObneVo.BalanceChangeNotify.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.BalanceChangeNotify pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // This check targets IEvbeRoReceiver, not IObneVoReceiver, and any other receiver type is
        // skipped without notice.
        if (receiver instanceof IEvbeRoReceiver) {
            ((IEvbeRoReceiver) receiver).onBalanceChangeNotify(pb.getCoinBalance());
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.BalanceChangeNotify.newBuilder().getDescriptorForType().getFullName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }


}

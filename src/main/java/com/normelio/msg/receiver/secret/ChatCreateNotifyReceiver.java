/*
 * Decodes a ChatCreateNotify payload and passes the whole parsed message to IObneVoReceiver
 * implementations, leaving field access to the callback. Parsing comes before the receiver type
 * check.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class ChatCreateNotifyReceiver extends BaseReceiver {

    /**
     * Malformed bytes end in null after printStackTrace; the exception does not reach the caller.
     */
    private ObneVo.ChatCreateNotify parseMessage(Comm.PBMessage msg) {
        ObneVo.ChatCreateNotify pb = null;
        try {
            pb = ObneVo.ChatCreateNotify.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.ChatCreateNotify pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // Any receiver outside IObneVoReceiver is skipped, and envelope data such as the sender id
        // or the time is not forwarded.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onChatCreateNotify(pb);
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.ChatCreateNotify.newBuilder().getDescriptorForType().getFullName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }


}

/*
 * Decodes a ChatStartNotify payload and forwards only its info field plus the envelope time to
 * IObneVoReceiver.onChatStartNotify. handle checks the parse result for null before it checks the
 * receiver type.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class ChatStartNotifyReceiver extends BaseReceiver {


    /**
     * Invalid bytes produce a printed stack trace and a null return rather than an exception.
     */
    private ObneVo.ChatStartNotify parseMessage(Comm.PBMessage msg) {
        ObneVo.ChatStartNotify pb = null;
        try {
            pb = ObneVo.ChatStartNotify.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.ChatStartNotify pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // The outer ChatStartNotify is discarded once pb.getInfo() is read; the time is taken from
        // getPbCommData of the envelope.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onChatStartNotify(pb.getInfo(), message.getPbCommData().getTime());
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.ChatStartNotify.newBuilder().getDescriptorForType().getFullName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }


}

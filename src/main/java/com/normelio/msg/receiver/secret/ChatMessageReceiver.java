/*
 * Parses the payload bytes into Gate.ChatMessage and forwards it, with the envelope's sender id,
 * to IObneVoReceiver.onReceiveChatMessage. On a parse failure handle returns before any receiver
 * check.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_gate.Gate;

import sollelio.Comm;

/**
 * Handles the gate's ChatMessage type, not a ObneVo type, yet delivers it only to secret room
 * receivers.
 */
public class ChatMessageReceiver extends BaseReceiver {

    /**
     * Returns null once InvalidProtocolBufferException is caught and its trace printed.
     */
    private Gate.ChatMessage parseMessage(Comm.PBMessage msg) {
        Gate.ChatMessage pb = null;
        try {
            pb = Gate.ChatMessage.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        Gate.ChatMessage pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onReceiveChatMessage(pb, message.getPbCommData().getSrcId());
        }
    }

    /**
     * Reads the descriptor statically rather than through a new builder, as the other receivers
     * do; both ways yield the message's fully qualified protobuf name.
     */
    @Override
    public String getPbName() {
        return Gate.ChatMessage.getDescriptor().getFullName();
    }

}

/*
 * Decodes a ChatCancelReq payload and forwards it with the envelope's sender id to IObneVoReceiver
 * implementations. isSingleReceiver is not overridden here, so the BaseReceiver value applies.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class ChatCancelReceiver extends BaseReceiver {


    /**
     * Null stands for a payload that parseFrom rejected with InvalidProtocolBufferException; the
     * trace is printed and nothing is rethrown.
     */
    private ObneVo.ChatCancelReq parseMessage(Comm.PBMessage msg) {
        ObneVo.ChatCancelReq pb = null;
        try {
            pb = ObneVo.ChatCancelReq.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.ChatCancelReq pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // Receivers of any other type are ignored without notice.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onChatCancel(pb, message.getPbCommData().getSrcId());
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.ChatCancelReq.newBuilder().getDescriptorForType().getFullName();
    }
}

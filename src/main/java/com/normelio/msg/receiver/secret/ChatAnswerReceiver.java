/*
 * Decodes a ChatAnswerReq payload and hands it to IObneVoReceiver implementations together with
 * the sender id from the message envelope. Parsing happens before the type check, so a bad payload
 * is dropped even for a matching receiver.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class ChatAnswerReceiver extends BaseReceiver {


    /**
     * Yields null on InvalidProtocolBufferException and prints the trace; handle treats null as a
     * signal to drop the message.
     */
    private ObneVo.ChatAnswerReq parseMessage(Comm.PBMessage msg) {
        ObneVo.ChatAnswerReq pb = null;
        try {
            pb = ObneVo.ChatAnswerReq.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.ChatAnswerReq pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // The sender id comes from getPbCommData, the envelope's common data, not from the
        // ChatAnswerReq itself.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onChatAnswer(pb, message.getPbCommData().getSrcId());
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.ChatAnswerReq.newBuilder().getDescriptorForType().getFullName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }


}

/*
 * Decodes a ChatCloseNotify payload and unpacks it into three arguments, the caller id, the callee
 * id and the close type, for IObneVoReceiver.onChatCloseNotify. handle parses first and returns
 * early on null, so a malformed payload produces no callback.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class ChatCloseNotifyReceiver extends BaseReceiver {

    /**
     * Converts InvalidProtocolBufferException into a null result after printing its trace.
     */
    private ObneVo.ChatCloseNotify parseMessage(Comm.PBMessage msg) {
        ObneVo.ChatCloseNotify pb = null;
        try {
            pb = ObneVo.ChatCloseNotify.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.ChatCloseNotify pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // Only these three fields are passed on; the parsed message itself is not forwarded.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver)
                    .onChatCloseNotify(pb.getCallerId(), pb.getCalleeId(), pb.getCloseType());
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.ChatCloseNotify.newBuilder().getDescriptorForType().getFullName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }


}

/*
 * Decodes a ChatRoomInfo payload and forwards it, together with the time field of the message
 * envelope, to IObneVoReceiver implementations. A payload that does not parse is dropped, with
 * only a printed stack trace to show for it.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class ChatRoomInfoReceiver extends BaseReceiver {

    /**
     * A null result here always means ChatRoomInfo.parseFrom rejected the bytes.
     */
    private ObneVo.ChatRoomInfo parseMessage(Comm.PBMessage msg) {
        ObneVo.ChatRoomInfo pb = null;
        try {
            pb = ObneVo.ChatRoomInfo.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.ChatRoomInfo pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // The time comes from getPbCommData, not from the ChatRoomInfo payload.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onChatRoomInfo(pb, message.getPbCommData().getTime());
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.ChatRoomInfo.newBuilder().getDescriptorForType().getFullName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }


}

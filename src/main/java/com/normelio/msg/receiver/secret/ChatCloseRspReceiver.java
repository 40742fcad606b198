/*
 * Tells IObneVoReceiver implementations that a ChatCloseRsp arrived, without ever decoding its
 * payload.
 */
package com.normelio.msg.receiver.secret;

import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class ChatCloseRspReceiver extends BaseReceiver {

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        // The PBMessage contents are never read, so the callback fires even when the payload bytes
        // would not parse.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onChatCloseRsp();
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.ChatCloseRsp.newBuilder().getDescriptorForType().getFullName();
    }
}

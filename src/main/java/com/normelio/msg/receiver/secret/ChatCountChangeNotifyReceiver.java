/*
 * Decodes a ChatCountChangeNotify payload and forwards only its count to IObneVoReceiver
 * implementations. A payload that fails to parse is dropped before any receiver is looked at.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class ChatCountChangeNotifyReceiver extends BaseReceiver {



    /**
     * Prints the InvalidProtocolBufferException trace and returns null so that handle can stop
     * early.
     */
    private ObneVo.ChatCountChangeNotify parseMessage(Comm.PBMessage msg) {
        ObneVo.ChatCountChangeNotify pb = null;
        try {
            pb = ObneVo.ChatCountChangeNotify.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.ChatCountChangeNotify pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // Receivers of other types are skipped, and no envelope field such as the sender id or the
        // time is passed along.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onChatCountChangeNotify(pb.getCount());
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.ChatCountChangeNotify.newBuilder().getDescriptorForType().getFullName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }


}

/*
 * Decodes a HostCloseSoonNotify payload and hands the whole parsed message to IObneVoReceiver
 * implementations. handle returns at once when parsing fails and skips receivers of any other
 * type.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class HostCloseSoonNotifyReceiver extends BaseReceiver {

    /**
     * Turns InvalidProtocolBufferException into a null result after printing the trace.
     */
    private ObneVo.HostCloseSoonNotify parseMessage(Comm.PBMessage msg) {
        ObneVo.HostCloseSoonNotify pb = null;
        try {
            pb = ObneVo.HostCloseSoonNotify.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.HostCloseSoonNotify pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // No envelope field, such as the sender id or the time, is forwarded with this notify.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onHostCloseSoonNotify(pb);
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.HostCloseSoonNotify.newBuilder().getDescriptorForType().getFullName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }
}

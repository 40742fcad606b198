/*
 * Decodes a SetLeaveState payload and forwards the parsed message as it is to IObneVoReceiver
 * implementations. Unlike several receivers in this package, it keeps the isSingleReceiver value
 * from BaseReceiver.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class SetLeaveStateReceiver extends BaseReceiver {
    /**
     * A payload that parseFrom rejects yields null after a printed stack trace; nothing is
     * rethrown.
     */
    private ObneVo.SetLeaveState parseMessage(Comm.PBMessage msg) {
        ObneVo.SetLeaveState pb = null;
        try {
            pb = ObneVo.SetLeaveState.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.SetLeaveState pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // Only the payload is forwarded; envelope data such as the sender id stays behind.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onSetLeaveState(pb);
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.SetLeaveState.newBuilder().getDescriptorForType().getFullName();
    }
}

/*
 * Decodes a SetMicrophoneState payload and hands the parsed message to
 * IObneVoReceiver.onSetMicrophoneState. Parsing comes before the receiver type check, and
 * isSingleReceiver is inherited from BaseReceiver.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class SetMicrophoneStateReceiver extends BaseReceiver {
    /**
     * Returns null instead of propagating InvalidProtocolBufferException; the trace is printed to
     * standard error.
     */
    private ObneVo.SetMicrophoneState parseMessage(Comm.PBMessage msg) {
        ObneVo.SetMicrophoneState pb = null;
        try {
            pb = ObneVo.SetMicrophoneState.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.SetMicrophoneState pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // Receivers of any other type are skipped, and no envelope field is forwarded with the
        // payload.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onSetMicrophoneState(pb);
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.SetMicrophoneState.newBuilder().getDescriptorForType().getFullName();
    }



}

/*
 * Decodes a SetAutoRenewal payload and passes the whole parsed message to
 * IObneVoReceiver.onSetAutoRenewal. isSingleReceiver is not overridden, so the BaseReceiver value
 * applies.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class SetAutoRenewalReceiver extends BaseReceiver {
    /**
     * Prints the InvalidProtocolBufferException trace and returns null, which handle uses to drop
     * the message.
     */
    private ObneVo.SetAutoRenewal parseMessage(Comm.PBMessage msg) {
        ObneVo.SetAutoRenewal pb = null;
        try {
            pb = ObneVo.SetAutoRenewal.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.SetAutoRenewal pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // Receivers of other types are skipped, and the sender id from the envelope is not
        // forwarded.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onSetAutoRenewal(pb);
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.SetAutoRenewal.newBuilder().getDescriptorForType().getFullName();
    }

}

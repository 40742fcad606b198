/*
 * Decodes a DeadlineChangeNotify payload and passes its deadline together with the envelope time
 * to IObneVoReceiver implementations. Parsing happens before the receiver type check, so a bad
 * payload never reaches a callback.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class DeadLineChangeNotifyReceiver extends BaseReceiver {

    /**
     * Catches InvalidProtocolBufferException, prints its trace and returns null for handle to
     * test.
     */
    private ObneVo.DeadlineChangeNotify parseMessage(Comm.PBMessage msg) {
        ObneVo.DeadlineChangeNotify pb = null;
        try {
            pb = ObneVo.DeadlineChangeNotify.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.DeadlineChangeNotify pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // Both values go to onDeadlineChangeNotify as they are, the deadline from the payload and
        // the time from getPbCommData; neither is converted here.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver)
                    .onDeadlineChangeNotify(pb.getDeadline(), message.getPbCommData().getTime());
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.DeadlineChangeNotify.newBuilder().getDescriptorForType().getFullName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }


}

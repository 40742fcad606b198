/*
 * Turns an incoming PBMessage whose payload is a SetOneMore into a callback on the chat-room
 * receiver. handle first decodes the bytes with parseSetOneMore and returns early when decoding
 * fails. Otherwise it forwards the message to onSetOneMore, but only if the receiver implements
 * IObneVoReceiver. getPbName supplies the full protobuf type name for SetOneMore.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

public class SetOneMoreReceiver extends BaseReceiver {

    /**
     * Returns null instead of throwing when the bytes are not a valid SetOneMore, so handle can
     * end quietly on a bad payload.
     */
    private pb_msg_live_room.ObneVo.SetOneMore parseSetOneMore(sollelio.Comm.PBMessage msg) {
        pb_msg_live_room.ObneVo.SetOneMore ret = null;
        try {
            ret = pb_msg_live_room.ObneVo.SetOneMore.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    @Override
    public void handle(ICRReceiver r, sollelio.Comm.PBMessage pbMsg) {
        pb_msg_live_room.ObneVo.SetOneMore setOneMore = parseSetOneMore(pbMsg);
        if (setOneMore == null) {
            return;
        }

        // Only receivers implementing IObneVoReceiver get the callback; any other ICRReceiver
        // ignores this message.
        if (r instanceof IObneVoReceiver) {
            ((IObneVoReceiver) r).onSetOneMore(setOneMore);
        }

    }

    @Override
    public String getPbName() {
        // A throwaway builder is created only to reach the descriptor, giving the same full name
        // as the type's static descriptor.
        return pb_msg_live_room.ObneVo.SetOneMore.newBuilder().getDescriptorForType().getFullName();
    }
}

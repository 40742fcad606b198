/*
 * Same decode-then-dispatch path as SetOneMoreReceiver, for UpdateChatPrice payloads. handle
 * parses the PBMessage bytes and returns on failure. It then calls onUpdateChatPrice when the
 * receiver implements IObneVoReceiver. This class also overrides isSingleReceiver with a fixed
 * false, while SetOneMoreReceiver keeps BaseReceiver's version.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

public class UpdateChatPriceReceiver extends BaseReceiver {

    /**
     * An InvalidProtocolBufferException is printed and turned into null, which handle treats as
     * "drop this message".
     */
    private pb_msg_live_room.ObneVo.UpdateChatPrice parseUpdateChatPrice(sollelio.Comm.PBMessage msg) {
        pb_msg_live_room.ObneVo.UpdateChatPrice ret = null;
        try {
            ret = pb_msg_live_room.ObneVo.UpdateChatPrice.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    @Override
    public void handle(ICRReceiver r, sollelio.Comm.PBMessage pbMsg) {
        pb_msg_live_room.ObneVo.UpdateChatPrice updateChatPrice = parseUpdateChatPrice(pbMsg);
        if (updateChatPrice == null) {
            return;
        }

        // Receivers that do not implement IObneVoReceiver get nothing.
        if (r instanceof IObneVoReceiver) {
            ((IObneVoReceiver) r).onUpdateChatPrice(updateChatPrice);
        }

    }

    @Override
    public boolean isSingleReceiver() {
        // Constant regardless of the message contents.
        return false;
    }


    @Override
    public String getPbName() {
        // Derived from the descriptor, so the string follows the protobuf definition if the
        // message is renamed or moved to another package.
        return pb_msg_live_room.ObneVo.UpdateChatPrice.newBuilder().getDescriptorForType().getFullName();
    }
}

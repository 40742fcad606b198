/*
 * Decodes a ChatApplyReq payload and passes the whole parsed message to IObneVoReceiver
 * implementations, with no envelope fields. The class does not override isSingleReceiver, so it
 * keeps whatever BaseReceiver returns.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class ChatApplyReceiver extends BaseReceiver {


    /**
     * A payload that fails to parse is reported with printStackTrace and turned into null, which
     * handle uses to skip dispatch.
     */
    private ObneVo.ChatApplyReq parseMessage(Comm.PBMessage msg) {
        ObneVo.ChatApplyReq pb = null;
        try {
            pb = ObneVo.ChatApplyReq.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.ChatApplyReq pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onChatApply(pb);
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.ChatApplyReq.newBuilder().getDescriptorForType().getFullName();
    }
}

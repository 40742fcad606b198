/*
 * Decodes a FetchChatRoomsRsp payload and forwards its rooms list to IObneVoReceiver
 * implementations. A malformed payload is dropped after its stack trace is printed.
 */
package com.normelio.msg.receiver.secret;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.chatroom.ICRReceiver;
import com.normelio.msg.receiver.normal.BaseReceiver;
import com.normelio.msg.secret.IObneVoReceiver;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;

public class FetchChatRoomsRspReceiver extends BaseReceiver {

    /**
     * Null is returned only when parseFrom throws InvalidProtocolBufferException.
     */
    private ObneVo.FetchChatRoomsRsp parseMessage(Comm.PBMessage msg) {
        ObneVo.FetchChatRoomsRsp pb = null;
        try {
            pb = ObneVo.FetchChatRoomsRsp.parseFrom(msg.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
        return pb;
    }

    @Override
    public void handle(ICRReceiver receiver, Comm.PBMessage message) {
        ObneVo.FetchChatRoomsRsp pb = parseMessage(message);
        if (pb == null) {
            return;
        }
        // getRoomsList is passed directly, so a response with no rooms still reaches the callback,
        // as an empty list under protobuf's repeated-field rules.
        if (receiver instanceof IObneVoReceiver) {
            ((IObneVoReceiver) receiver).onFetchChatRoomsRsp(pb.getRoomsList());
        }
    }

    @Override
    public String getPbName() {
        return ObneVo.FetchChatRoomsRsp.newBuilder().getDescriptorForType().getFullName();
    }

    @Override
    public boolean isSingleReceiver() {
        return false;
    }


}

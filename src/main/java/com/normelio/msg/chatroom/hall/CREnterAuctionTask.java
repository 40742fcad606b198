/*
 * Enters a user into the auction hall on the comm_room service by sending an empty EnterRoomReq.
 * The hash key is derived from the TypeDef.PubRoomId.CommRoomAuctionHouse constant. The common
 * data names room 4 together with the given user id. The reply is matched by the shared enter-room
 * response name.
 */
package com.normelio.msg.chatroom.hall;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import sollelio.Comm;
import sollelio.ServiceOuterClass;
import sollelio.TypeDef;

/**
 * 说明:进入拍卖大厅
 */
public class CREnterAuctionTask extends ResultLongLinkTask {
    public long userId;

    public CREnterAuctionTask(long userId) {
        this.userId = userId;
    }

    /**
     * No fields are set, so the user type is left at its default.
     */
    private Comm.EnterRoomReq buildRequest() {
        Comm.EnterRoomReq.Builder builder = Comm.EnterRoomReq.newBuilder();
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        // The key text is whatever String.valueOf produces for that constant. The room in the
        // common data is the literal 4.
        return builder.setService(ServiceOuterClass.Service.comm_room.name())
                .setHashKey(String.valueOf(TypeDef.PubRoomId.CommRoomAuctionHouse))
                .setPbCommData(CRMessageHelper.buildCommDataForService(userId, 4L, ServiceOuterClass.Service.comm_room))
                .setPbName(Comm.EnterRoomReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getEnterRoomRspName();
    }
}

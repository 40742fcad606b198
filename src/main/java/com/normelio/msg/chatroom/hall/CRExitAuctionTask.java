/*
 * Takes a user out of the auction hall by sending an empty ExitRoomReq to the comm_room service.
 * The hash key is the text "1". The common data names room 4 with the user id from construction.
 * The reply uses the shared exit-room response name.
 */
package com.normelio.msg.chatroom.hall;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:离开拍卖大厅
 */
public class CRExitAuctionTask extends ResultLongLinkTask {
    public long userId;

    public CRExitAuctionTask(long userId) {
        this.userId = userId;
    }

    /**
     * The request is empty, and who leaves is carried only in the common data.
     */
    private Comm.ExitRoomReq buildRequest() {
        Comm.ExitRoomReq.Builder builder = Comm.ExitRoomReq.newBuilder();
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        return builder.setService(ServiceOuterClass.Service.comm_room.name())
                .setHashKey(String.valueOf(1))
                .setPbCommData(CRMessageHelper.buildCommDataForService(userId, 4L, ServiceOuterClass.Service.comm_room))
                .setPbName(Comm.ExitRoomReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getExitRoomRspName();
    }
}

/*
 * Takes a user out of the wish hall by sending an empty ExitRoomReq to the wish_hall service. The
 * hall id 3 serves as both hash key and common-data room, matching the wish hall entry tasks. The
 * reply uses the shared exit-room response name.
 */
package com.normelio.msg.chatroom.hall;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:用于退出心愿大厅
 */
public class CRExitWishHallTask extends ResultLongLinkTask {
    public long userId;

    public CRExitWishHallTask(long userId) {
        this.userId = userId;
    }

    /**
     * The request is empty, and the leaving user is named only in the common data.
     */
    private Comm.ExitRoomReq buildRequest() {
        Comm.ExitRoomReq.Builder builder = Comm.ExitRoomReq.newBuilder();
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        // Key "3" and room 3L must match CREnterWishHallTask and H5Task for exit to target the
        // same hall.
        return builder.setService(ServiceOuterClass.Service.wish_hall.name())
                .setHashKey(String.valueOf(3))
                .setPbCommData(CRMessageHelper.buildCommDataForService(userId, 3L, ServiceOuterClass.Service.wish_hall))
                .setPbName(Comm.ExitRoomReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getExitRoomRspName();
    }
}

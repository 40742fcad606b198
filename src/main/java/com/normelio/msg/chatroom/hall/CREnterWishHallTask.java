/*
 * Enters a user into the wish hall by sending an empty EnterRoomReq to the wish_hall service. The
 * fixed hall id 3 serves both as hash key and as the room in the common data. The reply is matched
 * with the shared enter-room response name.
 */
package com.normelio.msg.chatroom.hall;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:用于进入心愿大厅
 */
public class CREnterWishHallTask extends ResultLongLinkTask {
    public long userId;

    public CREnterWishHallTask(long userId) {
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
        // The service, key "3" and room 3L are the same as in CRExitWishHallTask and H5Task, so
        // all three address one hall.
        return builder.setService(ServiceOuterClass.Service.wish_hall.name())
                .setHashKey(String.valueOf(3))
                .setPbCommData(CRMessageHelper.buildCommDataForService(userId, 3L, ServiceOuterClass.Service.wish_hall))
                .setPbName(Comm.EnterRoomReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getEnterRoomRspName();
    }
}

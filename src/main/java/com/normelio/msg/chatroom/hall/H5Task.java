/*
 * Enters a user into the wish hall the same way CREnterWishHallTask does. It sends an empty
 * EnterRoomReq to the wish_hall service with key "3", room 3 in the common data with the given
 * user id, and the shared enter-room response name.
 */
package com.normelio.msg.chatroom.hall;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:进入心愿大厅
 */
public class H5Task extends ResultLongLinkTask {
    public long userId;

    public H5Task(long userId) {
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
        // The fixed hall id 3 here is what ties this task to the hall that CRExitWishHallTask
        // leaves.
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

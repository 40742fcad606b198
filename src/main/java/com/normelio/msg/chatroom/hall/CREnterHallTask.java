/*
 * Enters a user into the multi-anchor hall by sending an empty EnterRoomReq to the
 * multi_anchor_hall service under the fixed hall id 1. The same id 1 goes into the common data
 * with the user id. The reply uses the shared enter-room response name.
 */
package com.normelio.msg.chatroom.hall;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:进入多主播大厅
 */
public class CREnterHallTask extends ResultLongLinkTask {
    public long userId;

    public CREnterHallTask(long userId) {
        this.userId = userId;
    }

    /**
     * The request is empty, and the hall and user travel only in the envelope.
     */
    private Comm.EnterRoomReq buildRequest() {
        Comm.EnterRoomReq.Builder builder = Comm.EnterRoomReq.newBuilder();
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        // Key "1" and room 1L match the values CRExitHallTask uses, so entry and exit address the
        // same hall.
        return builder.setService(ServiceOuterClass.Service.multi_anchor_hall.name())
                .setHashKey(String.valueOf(1))
                .setPbCommData(CRMessageHelper.buildCommDataForService(userId, 1L, ServiceOuterClass.Service.multi_anchor_hall))
                .setPbName(Comm.EnterRoomReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getEnterRoomRspName();
    }
}

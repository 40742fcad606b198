/*
 * Takes a user out of the multi-anchor hall by sending an empty ExitRoomReq to the
 * multi_anchor_hall service under hall id 1. It uses the same key and common-data room as
 * CREnterHallTask. The reply is matched with the shared exit-room response name.
 */
package com.normelio.msg.chatroom.hall;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:离开多主播大厅
 */
public class CRExitHallTask extends ResultLongLinkTask {
    public long userId;
    public CRExitHallTask(long userId) {
        this.userId = userId;
    }

    /**
     * No fields are set, so the user and hall are given only by the envelope.
     */
    private Comm.ExitRoomReq buildRequest() {
        Comm.ExitRoomReq.Builder builder = Comm.ExitRoomReq.newBuilder();
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        // The fixed values "1" and 1L must stay in step with CREnterHallTask to address the hall
        // that was entered.
        return builder.setService(ServiceOuterClass.Service.multi_anchor_hall.name())
                .setHashKey(String.valueOf(1))
                .setPbCommData(CRMessageHelper.buildCommDataForService(userId, 1L, ServiceOuterClass.Service.multi_anchor_hall))
                .setPbName(Comm.ExitRoomReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getExitRoomRspName();
    }
}

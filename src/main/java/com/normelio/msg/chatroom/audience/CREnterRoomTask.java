/*
 * Requests that the current user enter a live room as either a visitor or a regular user. No user
 * id is stored. fillPbMessage reads it from the IMKVUtil singleton at build time, so the id held
 * there at that moment is the one sent. The room id supplies both the hash key and the room in the
 * common data, and the reply uses the shared enter-room response name.
 */
package com.normelio.msg.chatroom.audience;

import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:主播间观众进入房间请求
 */
public class CREnterRoomTask extends ResultLongLinkTask {
    public long roomId;
    public final boolean isVisitor;

    public CREnterRoomTask(long roomId, boolean isVisitor) {
        this.roomId = roomId;
        this.isVisitor = isVisitor;
    }

    private Comm.EnterRoomReq buildRequest() {
        Comm.EnterRoomReq.Builder builder = Comm.EnterRoomReq.newBuilder();
        // The flag maps onto the two user types: true sends VISITOR and false sends REGULAR. No
        // other type can be produced here.
        if (isVisitor) {
            builder.setUserType(Comm.EnterRoomReq.UserType.VISITOR);
        } else {
            builder.setUserType(Comm.EnterRoomReq.UserType.REGULAR);
        }
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        // The user id is fetched again on every call rather than captured when the task is
        // created.
        return builder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(IMKVUtil.getInstance().getUserId(), roomId))
                .setPbName(Comm.EnterRoomReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getEnterRoomRspName();
    }
}

/*
 * Requests the stored chat history of a live room from the live_room service. Only the room id is
 * kept. The user id for the common data is read from IMKVUtil each time the envelope is filled.
 * The request body is empty, so the room is named only through the hash key and common data, and
 * getResponseName names the history response.
 */
package com.normelio.msg.chatroom.audience;

import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 说明:获取直播间历史消息请求
 */
public class CRHistoryListTask extends ResultLongLinkTask {
    public long roomId;

    public CRHistoryListTask(long roomId) {
        this.roomId = roomId;
    }

    /**
     * The request is empty because no fields are set on the history request builder.
     */
    private LiveRoom.HistoryYXCommMsgReq buildRequest() {
        LiveRoom.HistoryYXCommMsgReq.Builder builder = LiveRoom.HistoryYXCommMsgReq.newBuilder();
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder builder) {
        // The user id is taken from the IMKVUtil singleton at call time, not at construction.
        return builder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(IMKVUtil.getInstance().getUserId(), roomId))
                .setPbName(LiveRoom.HistoryYXCommMsgReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getHistoryYXCommMsgRspName();
    }
}

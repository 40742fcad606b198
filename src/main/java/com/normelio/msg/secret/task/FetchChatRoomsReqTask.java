/*
 * Asks for the list of chat rooms tied to a room and expects a FetchChatRoomsRsp. The request body
 * is empty. The room is conveyed only by the hash key and the common data that fillPbMessage adds
 * with live_room service routing.
 */
package com.normelio.msg.secret.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class FetchChatRoomsReqTask extends ResultLongLinkTask {

    public long roomId;

    public FetchChatRoomsReqTask(long roomId) {
        this.roomId = roomId;
    }

    /**
     * An empty FetchChatRoomsReq; all context the server receives comes from the envelope fields.
     */
    private ObneVo.FetchChatRoomsReq buildRequest() {
        ObneVo.FetchChatRoomsReq.Builder builder = ObneVo.FetchChatRoomsReq.newBuilder();
        return builder.build();

    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder msgBuilder) {
        // The hash key is roomId as decimal text and matches the room id placed in the common data
        // with the current uid.
        return msgBuilder
                .setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(ObneVo.FetchChatRoomsReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());

    }


    @Override
    public String getResponseName() {
        return ObneVo.FetchChatRoomsRsp.getDescriptor().getFullName();
    }
}

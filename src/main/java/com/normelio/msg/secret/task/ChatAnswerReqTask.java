/*
 * Sends an answer to a chat request over the long link and names ChatAnswerRsp as the response it
 * waits for. The constructor stores the room, caller and answer. fillPbMessage serializes a
 * ChatAnswerReq from callerId and answer, then wraps it with live_room service routing keyed by
 * the room id.
 */
package com.normelio.msg.secret.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.ObneVo;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class ChatAnswerReqTask extends ResultLongLinkTask {
    public long roomId;
    public long callerId;
    public ObneVo.CHAT_ANSWER answer;

    public ChatAnswerReqTask(long roomId, long callerId, ObneVo.CHAT_ANSWER answer) {
        this.roomId = roomId;
        this.callerId = callerId;
        this.answer = answer;
    }

    /**
     * roomId is not written into the request body; it is used only for the hash key and the common
     * data in fillPbMessage.
     */
    private ObneVo.ChatAnswerReq buildRequest() {
        ObneVo.ChatAnswerReq.Builder builder = ObneVo.ChatAnswerReq.newBuilder();
        builder.setCallerId(callerId).setAnswer(answer);
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder msgBuilder) {
        // The hash key is the room id as decimal text, so roomId 1001 gives "1001". The common
        // data pairs the current uid from YzUserManager with that room. buildRequest runs on each
        // call, so changes to the public fields made before filling are picked up.
        return msgBuilder
                .setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(ObneVo.ChatAnswerReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());

    }

    @Override
    public String getResponseName() {
        return ObneVo.ChatAnswerRsp.getDescriptor().getFullName();
    }
}

/*
 * Sends an empty HeartBeat message for a PK link between two ids to the pk_room service. Unlike
 * the room tasks, its common data comes from buildCommDataForService with pk_room named
 * explicitly, and the hash key is built from fromId and toId.
 */
package com.normelio.msg.chatroom.pk;

import cn.brivovia.im.sdk.util.Lg;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class CRPKHeartBeatTask extends ResultLongLinkTask {
    public long fromId;
    public long toId;

    public CRPKHeartBeatTask(long fromId, long toId) {
        this.fromId = fromId;
        this.toId = toId;
    }

    private Comm.HeartBeat buildHeartBeatReq() {
        Comm.HeartBeat.Builder builder = Comm.HeartBeat.newBuilder();

        // The heartbeat carries no fields, so the two ids reach the server only through the hash
        // key and the common data.
        return builder.build();
    }




    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder requestPbMessage) {
        Lg.e("pk_debug", "yim-->发送PK心跳消息" +fromId + " to " + toId);
        return requestPbMessage
                .setService(ServiceOuterClass.Service.pk_room.name())
                .setHashKey(combineIds(fromId, toId) + "")
                .setPbCommData(CRMessageHelper.buildCommDataForService(fromId, toId, ServiceOuterClass.Service.pk_room))
                .setPbName(Comm.HeartBeat.getDescriptor().getFullName())
                .setPbData(buildHeartBeatReq().toByteString());
    }
}

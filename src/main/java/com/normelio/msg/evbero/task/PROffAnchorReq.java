/*
 * Sends an OffAnchorReq to live_room for roomId and names OffAnchorRsp as the expected reply. Only
 * the envelope's comm data, built from the current uid, says who sends it.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class PROffAnchorReq extends ResultLongLinkTask {
    public long roomId;

    public PROffAnchorReq(long roomId) {
        this.roomId = roomId;
    }


    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(LiveRoom.OffAnchorReq.getDescriptor().getFullName())
                .setPbData(buildOffAnchorRequest().toByteString());
    }

    /**
     * The body is built with no fields set. The request is told apart only by its pbName and by
     * the hash key and comm data the envelope carries.
     */
    private LiveRoom.OffAnchorReq buildOffAnchorRequest() {
        LiveRoom.OffAnchorReq.Builder builder = LiveRoom.OffAnchorReq.newBuilder();
        return builder.build();
    }

    @Override
    public String getResponseName() {
        return LiveRoom.OffAnchorRsp.getDescriptor().getFullName();
    }
}

/*
 * Sends a ChairManOffAnchorReq naming the target user aimId to live_room and expects a
 * ChairManOffAnchorRsp. The body holds only aimId, so the room reaches the server only through the
 * hash key and the comm data.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class PRChairManOffAnchorReq extends ResultLongLinkTask {
    public final long aimId;
    public long roomId;

    /**
     * Parameters come aimId first, then roomId, the reverse of PRChairManPutOnAnchorReq. Both are
     * long, so a swapped call compiles and sends the wrong ids.
     */
    public PRChairManOffAnchorReq(long aimId, long roomId) {
        this.roomId = roomId;
        this.aimId = aimId;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(LiveRoom.ChairManOffAnchorReq.getDescriptor().getFullName())
                .setPbData(buildOffAnchorRequest().toByteString());
    }

    private LiveRoom.ChairManOffAnchorReq buildOffAnchorRequest() {
        LiveRoom.ChairManOffAnchorReq.Builder builder = LiveRoom.ChairManOffAnchorReq.newBuilder();
        builder.setAimId(aimId);
        return builder.build();
    }

    @Override
    public String getResponseName() {
        return LiveRoom.ChairManOffAnchorRsp.getDescriptor().getFullName();
    }
}

/*
 * Sends an OnAnchorReq holding one int loc to live_room, keyed by roomId, and names OnAnchorRsp as
 * its reply type.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class PROnAnchorReq extends ResultLongLinkTask {
    public int loc;
    public long roomId;

    /**
     * Unlike the payload fields of the other tasks here, loc is not final. Both fields stay public
     * and mutable until fillPbMessage reads them.
     */
    public PROnAnchorReq(long roomId, int loc) {
        this.loc = loc;
        this.roomId = roomId;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(LiveRoom.OnAnchorReq.getDescriptor().getFullName())
                .setPbData(buildOnAnchorRequest().toByteString());
    }

    /**
     * loc passes through unchanged; for example, loc 3 yields an OnAnchorReq whose loc is 3.
     */
    private LiveRoom.OnAnchorReq buildOnAnchorRequest() {
        return LiveRoom.OnAnchorReq.newBuilder().setLoc(loc).build();
    }

    @Override
    public String getResponseName() {
        return LiveRoom.OnAnchorRsp.getDescriptor().getFullName();
    }

}

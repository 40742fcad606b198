/*
 * Sends a ChairManPutOnAnchorReq naming the target user aimId to live_room and expects a
 * ChairManPutOnAnchorRsp. The body holds only aimId; the room id reaches the server only through
 * the hash key and the comm data built with the current uid.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class PRChairManPutOnAnchorReq extends ResultLongLinkTask {
    public final long aimId;
    public long roomId;

    /**
     * Takes roomId first and aimId second. Both are long, so a swapped call compiles silently: for
     * example, (7, 99) targets user 99 in room 7, while (99, 7) targets user 7 in room 99.
     */
    public PRChairManPutOnAnchorReq(long roomId, long aimId) {
        this.roomId = roomId;
        this.aimId = aimId;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(LiveRoom.ChairManPutOnAnchorReq.getDescriptor().getFullName())
                .setPbData(buildPutOnAnchorRequest().toByteString());
    }

    private LiveRoom.ChairManPutOnAnchorReq buildPutOnAnchorRequest() {
        LiveRoom.ChairManPutOnAnchorReq.Builder builder = LiveRoom.ChairManPutOnAnchorReq.newBuilder();
        builder.setAimId(aimId);
        return builder.build();
    }

    @Override
    public String getResponseName() {
        return LiveRoom.ChairManPutOnAnchorRsp.getDescriptor().getFullName();
    }
}

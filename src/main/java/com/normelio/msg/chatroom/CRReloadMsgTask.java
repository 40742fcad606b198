/*
 * Asks the live-room service to reload room messages from the last sn this client recorded for the
 * room. The envelope is routed by room id and carries the current user's id. The reply is matched
 * through the ReloadYXCommMsgRsp name.
 */
package com.normelio.msg.chatroom;

import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.normelio.msg.receiver.YqChatRoomMsgReceiver;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class CRReloadMsgTask extends ResultLongLinkTask {

    public long roomId;

    /**
     * The sn is read when the envelope is filled, not in the constructor, so it reflects messages
     * received up to that moment.
     */
    private LiveRoom.ReloadYXCommMsgReq buildRequest() {
        return LiveRoom.ReloadYXCommMsgReq.newBuilder().setSn(YqChatRoomMsgReceiver.getLastSn(roomId)).build();
    }

    public CRReloadMsgTask(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder destBuilder) {
        return destBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(IMKVUtil.getInstance().getUserId(), roomId))
                .setPbName(LiveRoom.ReloadYXCommMsgReq.getDescriptor().getFullName())
                .setPbData(buildRequest().toByteString());
    }

    @Override
    public String getResponseName() {
        return LiveRoomPbConstants.getReloadYXCommMsgRspName();
    }
}

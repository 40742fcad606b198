/*
 * Sends a chat-room barrage as a LiveRoom.RoomBarrage over the live_room service, routed by aimId.
 * createResult builds the barrage from msg. fillPbMessage puts its bytes into the shared PBMessage
 * builder and registers that builder with CRResendTask.
 */
package com.normelio.msg.chatroom;

import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 聊天室弹幕消息
 *
 */
public class CRBarrageMessageTask extends ResultLongLinkTask<LiveRoom.RoomBarrage> {

    public String msg; // 消息内容
    public long srcId;
    public long aimId;

    public CRBarrageMessageTask(String msg,
                                long srcId,
                                long aimId) {
        super();
        this.msg = msg;
        this.srcId = srcId;
        this.aimId = aimId;
    }

    /**
     * 构建弹幕消息体
     *
     * @param body 弹幕内容
     * @return
     */
    private LiveRoom.RoomBarrage buildRoomBarrage(String body) {
        // The header image comes from YzUserManager.getUserInfo() each time the barrage is built;
        // the task itself does not store it.
        return LiveRoom.RoomBarrage.newBuilder().setType(1)
                .setHeaderImageOriginal(YzUserManager.getUserInfo().getHeaderImageOriginal())
                .setMsg(body)
                .build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder pbMessageBuilder) {
        // buildCommData passes sequence number 0, so every barrage draws a fresh number from
        // MsgSender, and that number is the key used for addPendingMessage below.
        Comm.PBMessage.Builder builder = pbMessageBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(aimId))
                .setPbCommData(CRMessageHelper.buildCommData(srcId, aimId))
                .setPbName(LiveRoom.RoomBarrage.getDescriptor().getFullName())
                .setPbData(createResult().toByteString());

        CRResendTask.addPendingMessage(builder.getPbCommData().getMsgSn(), builder);
        return builder;
    }

    @Override
    public LiveRoom.RoomBarrage createResult() {
        return buildRoomBarrage(msg);
    }
}

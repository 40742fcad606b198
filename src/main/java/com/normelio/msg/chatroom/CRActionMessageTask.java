/*
 * Builds an outgoing live_room packet carrying a LiveRoom.RoomAction, made from an action type and
 * an optional string map, sent from srcId to aimId. fillPbMessage fills the shared PBMessage
 * builder and calls createResult to serialize the action. It then registers the finished builder
 * with CRResendTask under its sequence number.
 */
package com.normelio.msg.chatroom;

import java.util.Map;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class CRActionMessageTask extends ResultLongLinkTask<LiveRoom.RoomAction> {

    // 交互动作类型
    public final LiveRoom.ACTION_TYPE type;
    // 额外的键值对信息
    public final Map<String, String> exp;
    public long srcId;
    public long aimId;
    public long msgSn;

    /**
     * msgSn is passed through to buildCommDataWithSn, so a value of zero or less makes the header
     * take a fresh number from MsgSender.
     */
    public CRActionMessageTask(Map<String, String> exp,
                               LiveRoom.ACTION_TYPE type,
                               long srcId,
                               long aimId,
                               long msgSn) {
        super();
        this.exp = exp;
        this.srcId = srcId;
        this.aimId = aimId;
        this.type = type;
        this.msgSn = msgSn;
    }

    private LiveRoom.RoomAction buildRoomAction(LiveRoom.ACTION_TYPE type) {
        LiveRoom.RoomAction.Builder builder = LiveRoom.RoomAction.newBuilder().setType(type);
        // A null or empty map adds no exp entries, so the action then carries only its type.
        if (exp != null && exp.size() > 0) {
            builder.putAllExp(exp);
        }
        return builder.build();
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder pbMessageBuilder) {
        Comm.PBMessage.Builder builder = pbMessageBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(aimId))
                .setPbCommData(CRMessageHelper.buildCommDataWithSn(srcId, aimId,msgSn))
                .setPbName(LiveRoom.RoomAction.getDescriptor().getFullName())
                .setPbData(createResult().toByteString());

        // The key is read back from the built header rather than taken from msgSn, so a generated
        // number is the one registered.
        CRResendTask.addPendingMessage(builder.getPbCommData().getMsgSn(), builder);
        return builder;
    }

    @Override
    public LiveRoom.RoomAction createResult() {
        return buildRoomAction(this.type);
    }
}

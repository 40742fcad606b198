/*
 * Sends a RoomMsgExpression with an expression id and a string map to live_room under roomId. It
 * is the same type IEvbeRoReceiver receives in onReceiveRoomMsgExpression. createResult builds the
 * message and also serves as the task's typed result.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import java.util.Map;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class PRRoomMsgExpressionTask extends ResultLongLinkTask<LiveRoom.RoomMsgExpression> {
    public final int expressionId;
    public final Map<String, String> expressions;
    public long roomId;

    /**
     * The map is kept by reference, so entries changed in it before fillPbMessage runs are the
     * ones that get sent.
     */
    public PRRoomMsgExpressionTask(long roomId, int expressionId, Map<String, String> expressions) {
        this.roomId = roomId;
        this.expressionId = expressionId;
        this.expressions = expressions;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(LiveRoom.RoomMsgExpression.getDescriptor().getFullName())
                .setPbData(createResult().toByteString());
    }

    @Override
    public LiveRoom.RoomMsgExpression createResult() {
        LiveRoom.RoomMsgExpression.Builder builder = LiveRoom.RoomMsgExpression.newBuilder();
        builder.setExpressionId(expressionId);
        // A null map leaves exp empty. putAllExp itself rejects null keys or values with a
        // NullPointerException.
        if (expressions != null) {
            builder.putAllExp(expressions);
        }
        return builder.build();
    }

}

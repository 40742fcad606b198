/*
 * Reports a result code to live_room as an Enter3TChannelResultNotifyToServer, keyed by roomId.
 * The class is typed on that message. createResult both supplies the typed result and builds the
 * payload that fillPbMessage serializes.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ErrorCode;
import sollelio.ServiceOuterClass;

public class PREnter3TChannelResultNotifyToServerTask
        extends ResultLongLinkTask<LiveRoom.Enter3TChannelResultNotifyToServer> {

    public final int resultCode;
    public long roomId;

    public PREnter3TChannelResultNotifyToServerTask(long roomId, int resultCode) {
        this.roomId = roomId;
        this.resultCode = resultCode;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(LiveRoom.Enter3TChannelResultNotifyToServer.getDescriptor().getFullName())
                .setPbData(createResult().toByteString());
    }

    @Override
    public LiveRoom.Enter3TChannelResultNotifyToServer createResult() {
        LiveRoom.Enter3TChannelResultNotifyToServer.Builder builder = LiveRoom.Enter3TChannelResultNotifyToServer.newBuilder();
        // resultCode must be a number defined in ErrCode. forNumber returns null for any other
        // value, and the generated setter rejects null with a NullPointerException.
        builder.setResult(ErrorCode.ErrCode.forNumber(resultCode));
        return builder.build();
    }


}

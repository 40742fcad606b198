/*
 * Sends a ForbidStateChangeNotify for user aimId with an int state to live_room, routed by roomId.
 * It is the same message type IEvbeRoReceiver receives in onForbidStateChangeNotify. No response
 * name is overridden.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class PRForbidStateChangeNotifyTask extends ResultLongLinkTask {
    public final long aimId;
    public final int state;
    public long roomId;

    /**
     * aimId and roomId are both long, so a call with the two swapped compiles and routes to the
     * wrong room. state goes into the body unchecked.
     */
    public PRForbidStateChangeNotifyTask(long roomId, long aimId, int state) {
        this.roomId = roomId;
        this.state = state;
        this.aimId = aimId;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(LiveRoom.ForbidStateChangeNotify.getDescriptor().getFullName())
                .setPbData(buildForbidStateNotify().toByteString());
    }

    private LiveRoom.ForbidStateChangeNotify buildForbidStateNotify() {
        LiveRoom.ForbidStateChangeNotify.Builder builder = LiveRoom.ForbidStateChangeNotify.newBuilder();
        builder.setAimId(aimId);
        builder.setState(state);
        return builder.build();
    }

}

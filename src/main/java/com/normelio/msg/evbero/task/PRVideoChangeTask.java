/*
 * Sends a VideoStateChangeNotify holding one int state to live_room under roomId. It is the same
 * type IEvbeRoReceiver takes in onReceiveVideoStateChangeNotify. It mirrors PRAudioChangeTask,
 * with the video message in place of the audio one.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class PRVideoChangeTask extends ResultLongLinkTask {
    public final int state;
    public long roomId;

    public PRVideoChangeTask(long roomId, int state) {
        this.roomId = roomId;
        this.state = state;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(LiveRoom.VideoStateChangeNotify.getDescriptor().getFullName())
                .setPbData(buildVideoStateNotify().toByteString());
    }

    /**
     * The body holds only state. Who changed it, and in which room, is carried by the comm data
     * built from the current uid and roomId.
     */
    private LiveRoom.VideoStateChangeNotify buildVideoStateNotify() {
        LiveRoom.VideoStateChangeNotify.Builder builder = LiveRoom.VideoStateChangeNotify.newBuilder();
        builder.setState(state);
        return builder.build();
    }

}

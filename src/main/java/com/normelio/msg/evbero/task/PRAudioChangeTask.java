/*
 * Sends an AudioStateChangeNotify holding one int state to live_room. It goes in a PBMessage whose
 * hash key is the room id and whose comm data pairs the current uid with that room. No response
 * name is overridden, and state goes into the body unchecked.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.LiveRoom;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class PRAudioChangeTask extends ResultLongLinkTask {
    public final int state;
    public long roomId;

    /**
     * state is final, but roomId stays public and mutable. The envelope uses whatever roomId holds
     * when fillPbMessage runs.
     */
    public PRAudioChangeTask(long roomId, int state) {
        this.roomId = roomId;
        this.state = state;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(LiveRoom.AudioStateChangeNotify.getDescriptor().getFullName())
                .setPbData(buildAudioStateNotify().toByteString());
    }

    private LiveRoom.AudioStateChangeNotify buildAudioStateNotify() {
        LiveRoom.AudioStateChangeNotify.Builder builder = LiveRoom.AudioStateChangeNotify.newBuilder();
        builder.setState(state);
        return builder.build();
    }

}

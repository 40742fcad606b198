/*
 * Sends a UCGameOverNotify carrying a winner value to live_room under roomId. No response name is
 * overridden.
 */
package com.normelio.msg.evbero.task;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.Game;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class UCGameOverNotifyTask extends ResultLongLinkTask {
    public final int winner;
    /**
     * roomId is final here, unlike in the PR tasks, so the routing key is fixed once the task is
     * built.
     */
    public final long roomId;

    public UCGameOverNotifyTask(long roomId, int winner) {
        this.roomId = roomId;
        this.winner = winner;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        // Sent under the UCGameOverNotify name, the same type IEvbeRoReceiver receives in
        // onUCGameOverNotify.
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(Game.UCGameOverNotify.getDescriptor().getFullName())
                .setPbData(buildGameOverNotify().toByteString());
    }

    /**
     * Only winner is set. For example, winner 2 serializes a notify whose winner field is 2 and
     * nothing else; the int is not checked.
     */
    private Game.UCGameOverNotify buildGameOverNotify() {
        Game.UCGameOverNotify.Builder builder = Game.UCGameOverNotify.newBuilder();
        builder.setWinner(winner);
        return builder.build();
    }
}

/*
 * Sends a game-scene ping heartbeat over the long link, routed to the game service with the
 * invitee id as hash key and common-data source, and logs each send.
 */
package com.yz.avchatbiz.msg.game;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.util.Lg;

import com.yz.avchatbiz.msg.constant.Constants;
import com.yz.avchatbiz.msg.sender.MsgSender;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * 游戏心跳消息发送
 */
public class GameHeartBeatTask extends LongLinkTask{
    public static final String TAG = GameHeartBeatTask.class.getSimpleName();
    public Long inviteeId;//被邀请人
    public long inviterId;//主动邀请人

    /**
     * Takes the inviter first, the reverse of the other game tasks' constructors, so callers must
     * watch the argument order.
     */
    public GameHeartBeatTask(long inviterId, long inviteeId) {
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        // The heartbeat itself carries only a type and a state, no user ids; only the routing
        // fields tie it to the pair.
        Comm.HeartBeat heartBeat=Comm.HeartBeat.newBuilder()
                .setType(Comm.HEART_BEAT_TYPE.GAME_SCENE)
                .setState(Comm.HEART_BEAT_MSG_STATE.PING)
                .build();
        builder.setHashKey(String.valueOf(inviteeId))
                .setService(Constants.GAME_SERVICE)
                .setPbCommData(MsgSender.createGamePbCommData(inviteeId.longValue()))
                .setPbName(heartBeat.getDescriptorForType().getFullName())
                .setPbData(heartBeat.toByteString());
        // inviterId reaches only this log line, never the message.
        Lg.e(TAG,"yim-->发送游戏心跳消息："+ ServiceOuterClass.Service.game_scene.name()+"HashKey"+inviteeId+" inviterId "+inviterId);
    }
}

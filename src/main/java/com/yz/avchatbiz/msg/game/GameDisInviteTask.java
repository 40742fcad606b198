/*
 * Withdraws a game invitation over the long link: onPreEncode fills the outgoing message for the
 * game service, keys it and its common data on the invitee id, names it GameDisinviteReq and
 * attaches that request carrying both ids.
 */
package com.yz.avchatbiz.msg.game;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;

import com.yz.avchatbiz.msg.constant.Constants;
import com.yz.avchatbiz.msg.sender.MsgSender;

import pb_msg_game_scene.GameScene;

import sollelio.Comm;

/**
 * 播放小游戏-》取消邀请任务
 */
public class GameDisInviteTask extends LongLinkTask {

    public long inviteeId;
    public long inviterId;

    public GameDisInviteTask(long inviteeId, long inviterId) {
        this.inviteeId = inviteeId;
        this.inviterId = inviterId;
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        // Both the hash key and the common data come from the invitee, not the inviter, the same
        // routing the other game tasks use.
        builder.setService(Constants.GAME_SERVICE)
                .setHashKey(String.valueOf(inviteeId))
                .setPbCommData(MsgSender.createGamePbCommData(inviteeId))
                .setPbName(GameScene.GameDisinviteReq.getDescriptor().getFullName())
                .setPbData(createPbGameDisInviteReqInfo(inviteeId, inviterId).toByteString());
    }

    private GameScene.GameDisinviteReq createPbGameDisInviteReqInfo(long inviteeId, long inviterId) {
        return GameScene.GameDisinviteReq.newBuilder()
                .setInviteeId(inviteeId)
                .setInviterId(inviterId)
                .build();
    }
}

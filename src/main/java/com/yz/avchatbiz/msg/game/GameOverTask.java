/*
 * Reports the end of a game over the long link: onPreEncode routes to the game service, keys the
 * message and its common data on the invitee id and attaches a GameOverReq carrying both ids.
 */
package com.yz.avchatbiz.msg.game;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;

import com.yz.avchatbiz.msg.constant.Constants;
import com.yz.avchatbiz.msg.sender.MsgSender;

import pb_msg_game_scene.GameScene;

import sollelio.Comm;

public class GameOverTask extends LongLinkTask {

    public long inviteeId;
    public long inviterId;

    public GameOverTask(long inviteeId, long inviterId) {
        this.inviteeId = inviteeId;
        this.inviterId = inviterId;
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        builder.setService(Constants.GAME_SERVICE)
                .setHashKey(String.valueOf(inviteeId))
                .setPbCommData(MsgSender.createGamePbCommData(inviteeId))
                .setPbName(GameScene.GameOverReq.getDescriptor().getFullName())
                .setPbData(createPbGameOverReqInfo(inviteeId, inviterId).toByteString());
    }

    private GameScene.GameOverReq createPbGameOverReqInfo(long inviteeId, long inviterId) {
        // Only the two ids are set; every other request field keeps its protobuf default.
        return GameScene.GameOverReq.newBuilder().setInviteeId(inviteeId).setInviterId(inviterId).build();
    }
}

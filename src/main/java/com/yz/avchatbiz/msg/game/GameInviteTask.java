/*
 * Starts a game invitation over the long link: the constructor keeps both ids and a game type, and
 * onPreEncode routes the message to the game service keyed on the invitee and attaches a
 * GameInviteReq built from those values plus one extra flag.
 */
package com.yz.avchatbiz.msg.game;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;

import com.yz.avchatbiz.msg.constant.Constants;
import com.yz.avchatbiz.msg.sender.MsgSender;

import java.util.HashMap;
import java.util.Map;

import pb_msg_game_scene.GameScene;

import sollelio.Comm;

/**
 * 播放小游戏-》发起邀请任务
 */
public class GameInviteTask extends LongLinkTask {

    public long inviteeId;     //被邀请人
    public long inviterId;     //邀请人
    public int gameType;       //游戏类型

    public GameInviteTask(long inviteeId, long inviterId, int gameType) {
        this.inviteeId = inviteeId;
        this.inviterId = inviterId;
        this.gameType = gameType;
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        builder.setService(Constants.GAME_SERVICE)
                .setHashKey(String.valueOf(inviteeId))
                .setPbCommData(MsgSender.createGamePbCommData(inviteeId))
                .setPbName(GameScene.GameInviteReq.getDescriptor().getFullName())
                .setPbData(createPbGameInviteReqInfo(inviteeId, inviterId).toByteString());
    }

    /**
     * The ids come in as parameters but gameType is read from the field. The exps map always holds
     * the single entry isAvchat2 = "1", merged into the request by putAllExps.
     */
    private GameScene.GameInviteReq createPbGameInviteReqInfo(long inviteeId, long inviterId) {
        Map<String, String> exps = new HashMap<>();
        exps.put("isAvchat2", "1");
        return GameScene.GameInviteReq.newBuilder()
                .setInviteeId(inviteeId)
                .setInviterId(inviterId)
                .setGameType(gameType)
                .putAllExps(exps)
                .build();
    }
}

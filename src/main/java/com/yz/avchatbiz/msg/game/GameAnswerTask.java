/*
 * Sends a reply to a game invitation over the long link. The constructor keeps both user ids and
 * the answer, and onPreEncode fills the outgoing message with the game service, a hash key and
 * common data both taken from the invitee id, the GameAnswerReq type name, and that request
 * serialized by the private helper.
 */
package com.yz.avchatbiz.msg.game;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;

import com.yz.avchatbiz.msg.constant.Constants;
import com.yz.avchatbiz.msg.sender.MsgSender;

import pb_msg_game_scene.GameScene;

import sollelio.Comm;

public class GameAnswerTask extends LongLinkTask {

    public long inviteeId;
    public long inviterId;
    public GameScene.GAME_ANSWER_TYPE type;

    public GameAnswerTask(long inviteeId, long inviterId, GameScene.GAME_ANSWER_TYPE type) {
        this.inviteeId = inviteeId;
        this.inviterId = inviterId;
        this.type = type;
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        // The hash key is the invitee id in decimal, so invitee 1024 gives "1024"; the type name
        // set here must name the same message that setPbData serializes.
        builder.setService(Constants.GAME_SERVICE)
                .setHashKey(String.valueOf(inviteeId))
                .setPbCommData(MsgSender.createGamePbCommData(inviteeId))
                .setPbName(GameScene.GameAnswerReq.getDescriptor().getFullName())
                .setPbData(createPbGameAnswerReqInfo(inviteeId, inviterId, type).toByteString());

    }

    private GameScene.GameAnswerReq createPbGameAnswerReqInfo(long inviteeId, long inviterId,
            GameScene.GAME_ANSWER_TYPE type) {
        return GameScene.GameAnswerReq.newBuilder()
                .setInviteeId(inviteeId)
                .setInviterId(inviterId)
                .setAnswer(type)
                .build();
    }
}

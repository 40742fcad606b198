/*
 * Lets a secret-chat dialog be dismissed and, optionally, forward chat requests. Every request
 * method defaults to doing nothing, so an implementer overrides only the ones it serves.
 */
package com.yz.secret.im;

import com.normelio.msg.chatroom.ISendResult;

import pb_msg_live_room.ObneVo;

public interface ISecretDialogProvider {
    void dismissSecretDialog();

    default void chatCancelReq(long calleeId, ISendResult<ObneVo.ChatCancelRsp> sendResult) {
    }

    default void chatAnswerReq(long calleeId, ObneVo.CHAT_ANSWER answer, ISendResult<ObneVo.ChatAnswerRsp> sendResult) {
    }

    default void fetchChatRooms() {
    }

    default void chatApplyReq(long calleeId, long secretType, long peirod, final ISendResult<ObneVo.ChatApplyRsp> sendResult) {
    }
}

package com.yz.secret.im;

import com.normelio.msg.chatroom.ISendResult;

import pb_msg_live_room.ObneVo;

/**
 * Secret-room requests a dialog can issue, plus dismissing that dialog.
 */
public interface ISecretDialogProvider {
    void dismissSecretDialog();

    void chatCancelReq(long calleeId, ISendResult<ObneVo.ChatCancelRsp> sendResult);

    void chatAnswerReq(long calleeId, ObneVo.CHAT_ANSWER answer, ISendResult<ObneVo.ChatAnswerRsp> sendResult);

    void fetchChatRooms();

    void chatApplyReq(long calleeId, long secretType, long peirod, final ISendResult<ObneVo.ChatApplyRsp> sendResult);
}

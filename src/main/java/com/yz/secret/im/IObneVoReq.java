/*
 * Declares the request calls for private chat rooms: applying for, answering, cancelling and
 * closing a chat, fetching rooms, sending messages, and setting per-user room states.
 */
package com.yz.secret.im;

import com.normelio.msg.chatroom.ISendResult;
import com.normelio.msg.secret.task.ChatMessageReqTask;

import pb_msg_live_room.ObneVo;

public interface IObneVoReq {


    /**
     * Only the answer, apply and cancel calls take a callback for the typed reply.
     */
    void chatAnswerReq(long calleeId, ObneVo.CHAT_ANSWER answer, ISendResult<ObneVo.ChatAnswerRsp> sendResult);

    void chatApplyReq(long calleeId, long secretType, long peirod, ISendResult<ObneVo.ChatApplyRsp> sendResult);

    void chatCancelReq(long price, ISendResult<ObneVo.ChatCancelRsp> sendResult);

    void chatCloseReq(long calleeId, long roomId);

    void fetchChatRooms();

    void sendMsg(ChatMessageReqTask task);

    void setAutoRenewalReq(long roomId, long userId, boolean autoRenewal);

    void setLeaveStateReq(long roomId, long userId, int state);

    void setMicrophoneStateReq(long roomId, long userId, int state);

    void setOneMoreReq(long compereId, long roomId, boolean isHost);
}

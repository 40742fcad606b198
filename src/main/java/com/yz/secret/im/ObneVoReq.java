/*
 * Turns each chat-room call into a request task stamped with the local user id and hands it to the
 * shared IMClient instance for sending. Methods return at once. Replies to apply, answer and
 * cancel arrive through the optional ISendResult callback; the other calls take no callback.
 */
package com.yz.secret.im;

import cn.brivovia.im.sdk.IMClient;

import com.normelio.msg.chatroom.ISendResult;
import com.normelio.msg.secret.task.ChatAnswerReqTask;
import com.normelio.msg.secret.task.ChatApplyReqTask;
import com.normelio.msg.secret.task.ChatCancelReqTask;
import com.normelio.msg.secret.task.ChatCloseReqTask;
import com.normelio.msg.secret.task.ChatMessageReqTask;
import com.normelio.msg.secret.task.FetchChatRoomsReqTask;
import com.normelio.msg.secret.task.SetAutoRenewalReqTask;
import com.normelio.msg.secret.task.SetLeaveStateReqTask;
import com.normelio.msg.secret.task.SetMicrophoneStateReqTask;
import com.normelio.msg.secret.task.SetOneMoreReqTask;

import pb_msg_live_room.ObneVo;

public class ObneVoReq implements IObneVoReq {
    /**
     * Read each time a task is built, so changing it affects later requests but not tasks already
     * built.
     */
    public long userId;

    public ObneVoReq(long userId) {
        this.userId = userId;
    }

    @Override
    public void setMicrophoneStateReq(long channelId, long targetUserId, int state) {
        // The caller's arguments follow userId in the task constructor in the order received, so
        // the interface's room and user parameters arrive here as channelId and targetUserId.
        SetMicrophoneStateReqTask task = new SetMicrophoneStateReqTask(userId, channelId,
                targetUserId, state);
        IMClient.getInstance().sendMsg(task);
    }

    @Override
    public void setAutoRenewalReq(long channelId, long targetUserId, boolean state) {
        SetAutoRenewalReqTask task = new SetAutoRenewalReqTask(userId, channelId,
                targetUserId, state);
        IMClient.getInstance().sendMsg(task);
    }

    @Override
    public void setOneMoreReq(long channelId, long targetUserId, boolean state) {
        SetOneMoreReqTask task = new SetOneMoreReqTask(userId, channelId, targetUserId, state);
        IMClient.getInstance().sendMsg(task);
    }

    @Override
    public void setLeaveStateReq(long channelId, long targetUserId, int state) {
        SetLeaveStateReqTask task = new SetLeaveStateReqTask(userId, channelId,
                targetUserId, state);
        IMClient.getInstance().sendMsg(task);
    }

    @Override
    public void chatCloseReq(long channelId, long targetUserId) {
        ChatCloseReqTask req = new ChatCloseReqTask(userId, channelId, targetUserId);
        IMClient.getInstance().sendMsg(req);
    }

    @Override
    public void chatCancelReq(long channelId, ISendResult<ObneVo.ChatCancelRsp> sendResult) {
        // The first argument goes into the task as the channel id, and no target user is passed.
        ChatCancelReqTask req = new ChatCancelReqTask(userId, channelId);

        // The callback is attached only when one is given; with null, the task keeps whatever
        // result handler it already has.
        if (sendResult != null) {
            req.setSendResult(sendResult);
        }

        IMClient.getInstance().sendMsg(req);
    }

    @Override
    public void chatAnswerReq(long channelId, ObneVo.CHAT_ANSWER answerState, ISendResult<ObneVo.ChatAnswerRsp> sendResult) {
        ChatAnswerReqTask req = new ChatAnswerReqTask(userId, channelId, answerState);
        if (sendResult != null) {
            req.setSendResult(sendResult);
        }

        IMClient.getInstance().sendMsg(req);
    }

    @Override
    public void chatApplyReq(long calleeId, long secretType, long period, ISendResult<ObneVo.ChatApplyRsp> sendResult) {
        // Unlike the room-state calls, this names the callee directly rather than a channel, and
        // passes secretType and period as given.
        ChatApplyReqTask req = new ChatApplyReqTask(userId, calleeId, secretType, period);
        if (sendResult != null) {
            req.setSendResult(sendResult);
        }

        IMClient.getInstance().sendMsg(req);
    }

    @Override
    public void fetchChatRooms() {
        // Carries only the local user id.
        FetchChatRoomsReqTask req = new FetchChatRoomsReqTask(userId);
        IMClient.getInstance().sendMsg(req);
    }


    @Override
    public void sendMsg(ChatMessageReqTask req) {
        // The task arrives fully built, so userId is not added here.
        IMClient.getInstance().sendMsg(req);
    }
}

/*
 * Builds the long-link request a callee sends to answer an incoming call. The constructor stores
 * the answer and the caller's IM id. When onPreEncode is called with the outgoing PBMessage
 * builder, it packs both into an AnswerCallReq and fills in the call service, the hash key, common
 * data addressed to the caller, and the request's proto name and bytes.
 */
package com.yz.avchatbiz.msg.call;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.yz.avchatbiz.msg.constant.Constants;
import com.yz.avchatbiz.msg.sender.MsgSender;

import pb_msg_call_scene.CallScene;

import sollelio.Comm;

/**
 * 音视频通话-》被叫应答（接听、拒接、忙线、无应答）任务
 */
public class RespondCallTask extends LongLinkTask {

    public CallScene.ANSWER_OF_CALL answer;
    public long callerImId; //主叫

    public RespondCallTask(CallScene.ANSWER_OF_CALL answer, long callerImId) {
        this.answer = answer;
        this.callerImId = callerImId;
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        // Sent by the callee to the caller; keyed on the callee's own id like the rest of the call.
        long selfImId = IMKVUtil.getInstance().getUserId();
        CallScene.AnswerCallReq answerCallReq = CallScene.AnswerCallReq.newBuilder()
                .setAnswer(answer)
                .setCaller(callerImId)
                .build();
        // pbName and pbData go together: pbName is the request's full proto descriptor name and
        // pbData holds its serialized bytes.
        builder.setService(Constants.CALL_SERVICE)
                .setHashKey(String.valueOf(selfImId))
                .setPbCommData(MsgSender.createPbCommData(callerImId))
                .setPbName(CallScene.AnswerCallReq.getDescriptor().getFullName())
                .setPbData(answerCallReq.toByteString());
    }
}

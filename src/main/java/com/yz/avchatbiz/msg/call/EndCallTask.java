/*
 * Builds a HangUpReq for one callee and writes it, with its routing fields, into the outgoing
 * message envelope before encoding.
 */
package com.yz.avchatbiz.msg.call;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;

import com.yz.avchatbiz.msg.constant.Constants;
import com.yz.avchatbiz.msg.sender.MsgSender;

import pb_msg_call_scene.CallScene;

import sollelio.Comm;

/**
 * 音视频通话-》挂断（取消呼叫）任务
 */
public class EndCallTask extends LongLinkTask {

    public long calleeImId; //被叫

    public EndCallTask(long calleeImId) {
        this.calleeImId = calleeImId;
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        // The hash key, the common data and the request all use the callee id, as RequestCallTask
        // does, so a hang-up carries the same hash key as the dial to that callee; pbName carries
        // the protobuf full name of the payload type.
        CallScene.HangUpReq hangUpReq = CallScene.HangUpReq.newBuilder()
                .setCallee(calleeImId)
                .build();
        builder.setService(Constants.CALL_SERVICE)
                .setHashKey(String.valueOf(calleeImId))
                .setPbCommData(MsgSender.createPbCommData(calleeImId))
                .setPbName(CallScene.HangUpReq.getDescriptor().getFullName())
                .setPbData(hangUpReq.toByteString());
    }
}

/*
 * Tells the call service, over the long link, that the caller has joined the audio/video channel.
 * onPreEncode packs the callee's IM id and the channel id from the constructor into a
 * StartCallReq. Unlike RespondCallTask, this task uses the peer's id, here the callee, for both
 * the hash key and the common data.
 */
package com.yz.avchatbiz.msg.call;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;

import com.yz.avchatbiz.msg.constant.Constants;
import com.yz.avchatbiz.msg.sender.MsgSender;

import pb_msg_call_scene.CallScene;

import sollelio.Comm;

/**
 * 音视频通话-》主叫已进入音视频频道，通知服务端开始通话（计时计费）
 */
public class StartCallTask extends LongLinkTask {

    public long calleeImId; //被叫
    public long channelId;  //音视频频道 id

    public StartCallTask(long calleeImId, long channelId) {
        this.calleeImId = calleeImId;
        this.channelId = channelId;
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        CallScene.StartCallReq startCallReq = CallScene.StartCallReq.newBuilder()
                .setCallee(calleeImId)
                .setChannelId(channelId)
                .build();
        builder.setService(Constants.CALL_SERVICE)
                .setHashKey(String.valueOf(calleeImId))
                .setPbCommData(MsgSender.createPbCommData(calleeImId))
                .setPbName(CallScene.StartCallReq.getDescriptor().getFullName())
                .setPbData(startCallReq.toByteString());
    }
}

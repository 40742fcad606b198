/*
 * Encodes a DialReq for one callee, call type and check flag, plus an optional channel name, into
 * the outgoing message envelope under the call service.
 */
package com.yz.avchatbiz.msg.call;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;

import com.yz.avchatbiz.msg.constant.Constants;
import com.yz.avchatbiz.msg.sender.MsgSender;

import pb_msg_call_scene.CallScene;

import sollelio.Comm;

/**
 * 音视频通话-》发起呼叫（拨打）任务
 */
public class RequestCallTask extends LongLinkTask {

    public long receiverImId;           //被叫
    public CallScene.CALL_TYPE callType; //通话类型
    public int check;                    //是否需要服务端检查（余额、开关等），1 为检查
    public String channelName;           //音视频频道名

    public RequestCallTask(long receiverImId, CallScene.CALL_TYPE callType, int check) {
        // The short constructor sends an empty channel name.
        this(receiverImId, callType, check, "");
    }

    public RequestCallTask(long receiverImId, CallScene.CALL_TYPE callType, int check, String channelName) {
        this.receiverImId = receiverImId;
        this.callType = callType;
        this.check = check;
        this.channelName = channelName;
    }

    /**
     * A null channelName is sent as an empty string, because generated protobuf setters throw
     * NullPointerException on null.
     */
    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        // Every call-scene message is keyed on the callee id, so all messages of one call share a
        // hash key.
        CallScene.DialReq dialReq = CallScene.DialReq.newBuilder()
                .setCallee(receiverImId)
                .setCallType(callType)
                .setCheck(check)
                .setChannelName(channelName == null ? "" : channelName)
                .build();
        // pbName is the DialReq descriptor's full name and pbData its serialized bytes, so the
        // name tells the receiver which type to parse the data as.
        builder.setService(Constants.CALL_SERVICE)
                .setHashKey(String.valueOf(receiverImId))
                .setPbCommData(MsgSender.createPbCommData(receiverImId))
                .setPbName(CallScene.DialReq.getDescriptor().getFullName())
                .setPbData(dialReq.toByteString());
    }
}

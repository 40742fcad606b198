/*
 * Thin subclass that passes the login user id, service and callee IM id straight to HeartBeatTask
 * without adding any behavior.
 */
package com.yz.avchatbiz.msg.call;

import cn.brivovia.im.sdk.msg.send.HeartBeatTask;

import sollelio.ServiceOuterClass;

/**
 * 音视频通话心跳：发往通话（以被叫 id 标识）的心跳，回执经 IMClient.keepHeartBeat 交给通话的超时监听
 */
public class AvChatHeartBeatTask extends HeartBeatTask {

    public AvChatHeartBeatTask(long loginUserId, ServiceOuterClass.Service service, long calleeImId) {
        super(loginUserId, service, calleeImId);
    }
}

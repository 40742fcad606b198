/*
 * Builds the common protobuf header carried by outgoing call-scene and game-scene messages, using
 * two factory methods that differ only in the service type they set. Each call takes the next
 * value of the shared MsgHelper sequence counter, so every header gets its own msgSn. The sender
 * id is read from IMKVUtil when the method runs.
 */
package com.yz.avchatbiz.msg.sender;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class MsgSender {

    public static final String TAG = "MsgSender";

    /**
     * Header addressed to userId with service type call_scene; it uses up one sequence number even
     * if the result is never sent.
     */
    public static Comm.PBCommData createPbCommData(long userId) {
        return Comm.PBCommData.newBuilder()
                .setNeedReadReceipt(false)
                .setMsgSn(MsgHelper.sSequenceNumber.incrementAndGet())
                .setSrcId(IMKVUtil.getInstance().getUserId())
                .setAimId(userId)
                .setTime(MsgHelper.currentTime())
                .setServiceType(ServiceOuterClass.Service.call_scene)
                .setNeedPushMsg(false)
                .build();
    }

    public static Comm.PBCommData createGamePbCommData(long userId) {
        return Comm.PBCommData.newBuilder()
                .setNeedReadReceipt(false)
                .setMsgSn(MsgHelper.sSequenceNumber.incrementAndGet())
                .setSrcId(IMKVUtil.getInstance().getUserId())
                .setAimId(userId)
                .setTime(MsgHelper.currentTime())
                .setServiceType(ServiceOuterClass.Service.game_scene)
                .setNeedPushMsg(false)
                .build();
    }


}

/*
 * Queries offline messages for a user over the long link. The constructor stores count, time and
 * user id, and onPreEncode addresses the request to the offline_msg service, keys it by the user
 * id's decimal string, and attaches the serialized ReadOfflineMsgReq built from those three
 * fields.
 */
package com.normelio.msg.offline;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.util.Lg;

import com.normelio.msg.sender.MsgSender;

import welraDex.OfflineMsg;

import sollelio.Comm;

/**
 * 离线消息查询请求
 */
public class OfflineMsgTask extends LongLinkTask {
    public int num;
    public long time;
    public long userId;

    public OfflineMsgTask(int num, long time, long userId) {
        Lg.d(TAG, "构建 离线查询消息，数量 ：" +num + " | 时间：" + time);
        this.num = num;
        this.time = time;
        this.userId = userId;

    }

    private OfflineMsg.ReadOfflineMsgReq buildReadReq() {
        OfflineMsg.ReadOfflineMsgReq.Builder builder = OfflineMsg.ReadOfflineMsgReq.newBuilder();
        return builder.setUserid(userId)
                .setNum(num)
                .setTime(time)
                .build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder requestProtoBuf) {
        requestProtoBuf.setService("offline_msg")
                .setHashKey(String.valueOf(userId));
        // Common data is built from 0 and false passed to MsgSender.buildCommData, not from the
        // user id, which travels only in the hash key and the payload.
        requestProtoBuf
                .setPbCommData(MsgSender.buildCommData(0L, false))
                .setPbName(OfflineMsg.ReadOfflineMsgReq.getDescriptor().getFullName())
                .setPbData(buildReadReq().toByteString());
        Lg.d(TAG, "编码 离线查询消息 ：" + requestProtoBuf);
    }
}

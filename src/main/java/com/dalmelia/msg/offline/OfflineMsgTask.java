/*
 * A long-link task that requests up to num offline messages for a given user from the
 * "offline_msg" service. The constructor stores the values. onPreEncode packs them into a
 * ReadOfflineMsgReq and adds a fresh header from MsgSender.
 */
package com.dalmelia.msg.offline;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.util.Lg;

import com.dalmelia.msg.sender.MsgSender;

import welraDex.OfflineMsg;

import sollelio.Comm;

public class OfflineMsgTask extends LongLinkTask {

    public int num;
    public long time;
    public long userId;

    public OfflineMsgTask(int num, long time, long userId) {
        Lg.d(TAG, "构建 离线查询消息，数量 ：" + num + " | 时间：" + time);
        this.num = num;
        this.time = time;
        this.userId = userId;
    }

    private OfflineMsg.ReadOfflineMsgReq buildOfflineReq() {
        return OfflineMsg.ReadOfflineMsgReq.newBuilder()
                .setUserid(userId)
                .setNum(num)
                .setTime(time)
                .build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        // Unlike the history and user-info tasks, the hash key is the userId passed in, not the id
        // read from IMKVUtil.
        builder.setService("offline_msg")
                .setHashKey(String.valueOf(userId));

        builder.setPbCommData(MsgSender.buildCommData(0, false))
                .setPbName(OfflineMsg.ReadOfflineMsgReq.getDescriptor().getFullName())
                .setPbData(buildOfflineReq().toByteString());
        Lg.d(TAG, "编码 离线查询消息 ：" + builder);
    }
}

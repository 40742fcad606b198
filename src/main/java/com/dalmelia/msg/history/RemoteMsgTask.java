/*
 * A long-link task that asks the "msg_analyze" service for chat history between two users. The
 * constructor only stores the query values. When the base task calls onPreEncode, they are packed
 * into a ReadMsgHistoryReq and written into the outgoing envelope together with a fresh header
 * from MsgSender.
 */
package com.dalmelia.msg.history;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.dalmelia.msg.sender.MsgSender;
import com.yz.baselib.utils.LogUtils;

import pb_msg_msgAnalyze.MsgAnalyze;

import sollelio.Comm;

public class RemoteMsgTask extends LongLinkTask {
    /**
     * All five values are copied unchanged into the request, with no checks or defaults applied
     * here.
     */
    public long userIdA, userIdB, num, time, sn;

    public RemoteMsgTask(long userIdA, long userIdB, long num, long time, long sn) {
        this.userIdA = userIdA;
        this.userIdB = userIdB;
        this.num = num;
        this.time = time;
        this.sn = sn;
    }

    private MsgAnalyze.ReadMsgHistoryReq buildHistoryReq() {

        return MsgAnalyze.ReadMsgHistoryReq.newBuilder()
                .setUseridA(userIdA)
                .setUseridB(userIdB)
                .setNum(num)
                .setTime(time)
                .setSn(sn)
                .build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        // The hash key is the logged-in user's id, not either queried id. buildCommData uses up
        // one sequence number on every encode. The full protobuf type name tells the receiver how
        // to read pbData.
        builder.setService("msg_analyze")
                .setHashKey(String.valueOf(IMKVUtil.getInstance().getUserId()))
                .setPbCommData(MsgSender.buildCommData(0, false))
                .setPbName(MsgAnalyze.ReadMsgHistoryReq.getDescriptor().getFullName())
                .setPbData(buildHistoryReq().toByteString());
        LogUtils.debug("ccc0515", "编码 历史消息 消息\n" + builder);
    }

}

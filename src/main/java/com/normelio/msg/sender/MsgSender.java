/*
 * Builds the common header carried by outgoing protobuf messages and hands out message sequence
 * numbers. buildCommData stamps each header with a new sequence number, the current user id, the
 * target id, the current time and the read-receipt flag. nextSequenceNumber first reconciles the
 * shared counter in MsgHelper, which is set at login, with the largest sn among this user's stored
 * sent messages, and then increments it.
 */
package com.normelio.msg.sender;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.normelio.storage.ChatBeanDb;
import com.normelio.storage.ChatDb;
import com.yz.live.basicres.entity.db.ImChatBean;

import sollelio.Comm;

/**
 * Describe:消息基础数据构建
 */

public class MsgSender {

    public static final String TAG = "MsgSender";

    /**
     * Shared static store; this class uses it only to read the last stored sequence number.
     */
    public final static ChatDb<ImChatBean> chatDb = new ChatBeanDb();


    /**
     * Each call consumes one sequence number, so building two headers for one message would skip a
     * value.
     */
    public static Comm.PBCommData buildCommData(long toId, boolean needReadReceipt) {
        return Comm.PBCommData.newBuilder()
                .setMsgSn(nextSequenceNumber())
                .setSrcId(IMKVUtil.getInstance().getUserId())
                .setAimId(toId)
                .setTime(MsgHelper.currentTime())
                .setNeedReadReceipt(needReadReceipt)
                .build();
    }


    /**
     * 获取最新的序列号
     *
     * @return seq
     */
    public static long nextSequenceNumber() {
        // A result of 0 means no own sent message is stored, so the high-32-bit check below is
        // skipped.
        long sn = chatDb.queryLastSn();
        Lg.d(TAG, "数据库最新的一条sn : " + sn + " | 登录获取的sn ：" + MsgHelper.sSequenceNumber);
        //数据库中存储的sn与登录获取的sn高32位不一致
        if (0 != sn && (sn >> 32) != (MsgHelper.sSequenceNumber.get() >> 32)) {
            Lg.e(TAG, "sn 错误，是否是覆盖安装？");
        }
        //登录获取的sn小于数据库中存储的sn时，以数据库中的为准
        else if (MsgHelper.sSequenceNumber.get() < sn) {
            MsgHelper.sSequenceNumber.set(sn);
        }
        // When the high 32 bits differ, the stored sn is ignored and the login value is kept.
        // Example: login 0x500000010 and stored 0x500000020 make the counter jump to the stored
        // value and return 0x500000021. The atomic increment gives each caller a distinct value.
        return MsgHelper.sSequenceNumber.incrementAndGet();
    }
}

/*
 * Supplies the shared header attached to outgoing requests and the sequence numbers in it. nextSn
 * checks the in-memory counter in MsgHelper.sSequenceNumber against the newest sn stored in the
 * chat database before incrementing it.
 */
package com.dalmelia.msg.sender;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.storage.ChatDb;

import sollelio.Comm;

public class MsgSender {
    public static final String TAG = MsgSender.class.getSimpleName();
    /**
     * One shared ChatBeanDb; this class uses it only to read the last stored sn.
     */
    public static final ChatDb<ImChatBean> chatDb = new ChatBeanDb();

    /**
     * 创建 PBCommData
     */
    public static Comm.PBCommData buildCommData(long aimId, boolean needReadReceipt) {
        return Comm.PBCommData
                .newBuilder()
                .setMsgSn(nextSn())
                .setSrcId(IMKVUtil.getInstance().getUserId())
                .setAimId(aimId)
                .setTime(MsgHelper.currentTime())
                .setNeedReadReceipt(needReadReceipt)
                .build();
    }

    /**
     * 获取下一个
     */
    public static long nextSn() {
        long sndb = chatDb.queryLastSn();
        Lg.d(TAG, "数据库最新的一条sn : " + sndb + " | 登录获取的sn ：" + MsgHelper.sSequenceNumber);
        //如果sndb不为0，且高32位与当前sn不同，只记录错误；否则取两者中较大的值
        if (0 != sndb && sndb >> 32 != MsgHelper.sSequenceNumber.get() >> 32) {
            Lg.e(TAG, "sn 错误，是否是覆盖安装？");
        } else if (MsgHelper.sSequenceNumber.get() < sndb) {
            MsgHelper.sSequenceNumber.set(sndb);
        }
        // The returned sn is always one above the counter's value after the check above.
        return MsgHelper.sSequenceNumber.incrementAndGet();
    }



}

/*
 * Turns one entry of an offline-message read response into an ImChatBean that holds its sequence
 * number, two user ids and time.
 */
package com.normelio.msg.offline;

import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.yz.live.basicres.entity.db.ImChatBean;

import javax.annotation.Nullable;

import welraDex.OfflineMsg;

public class OfflineMsgHelper {
    public static final String TAG = "OfflineMsgHelper";

    @Nullable
    public static ImChatBean buildChatBean(OfflineMsg.ReadOfflineMsgRsp.MsgList msg) {
        Lg.d(TAG, "创建聊天消息基本信息，基于：" +msg);

        // target is the entry's aim user id; it is stored as the bean's source id and then
        // compared with the logged-in user id.
        long target = msg.getAimUserid();
        long uid = IMKVUtil.getInstance().getUserId();

        ImChatBean imChatBean = new ImChatBean();
        imChatBean.setSequenceNumber(msg.getSn());
        imChatBean.setSrcId(target);
        imChatBean.setTargetId(msg.getSrcUserid());
        imChatBean.setTime(msg.getTime());

        Lg.d(TAG, "创建聊天消息基本信息，结果：" + imChatBean);
        // A mismatch is only logged as a warning, and the bean is returned either way.
        if (target != uid) {
            Lg.w(TAG, "用户 ：" +uid + "收到了应该发给 " + target + " 的离线消息");
        }

        return  imChatBean;
    }

}

/*
 * Builds a local chat entity from one entry of an offline-message response, copying its sn and
 * time and filling the two ids. If the entry's recipient is not the logged-in user, it only logs a
 * warning and still returns the entity.
 */
package com.dalmelia.msg.offline;

import androidx.annotation.Nullable;

import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.com.yz.beijing.greendao.entity.ImChatBean;

import welraDex.OfflineMsg;

public class OfflineMsgHelper {
    public static final String TAG = OfflineMsgHelper.class.getSimpleName();

    /**
     * 通过 pb 消息创建实体类信息
     */
    @Nullable
    public static ImChatBean createChatBean(OfflineMsg.ReadOfflineMsgRsp.MsgList data) {
        Lg.d(TAG, "创建聊天消息基本信息，基于：" + data);
        long targetId = data.getAimUserid();
        long myId = IMKVUtil.getInstance().getUserId();
        ImChatBean chatBean = new ImChatBean();
        // sequence_number
        chatBean.setSequenceNumber(data.getSn());
        // src_id 和 target_id 应该放入 chatBean
        chatBean.setSrcId(targetId);
        // 只有有自己直接有关的才是src
        chatBean.setTargetId(data.getSrcUserid());
        // time
        chatBean.setTime(data.getTime());

        Lg.d(TAG, "创建聊天消息基本信息，结果：" + chatBean);
        // 检查 用户id 和 目标id 是否一致
        if (targetId != myId) {
            Lg.w(TAG, "用户 ：" + myId + "收到了应该发给 " + targetId + " 的离线消息");
        }
        return chatBean;
    }
}

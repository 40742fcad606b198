/*
 * Turns one history record from the server into a local chat entity. It copies the sequence
 * number, read-receipt flag and time from the shared header, and sets srcId, targetId and fromMine
 * by comparing the sender with the logged-in user. It then hands the raw payload to ChatHelper to
 * fill in the message content.
 */
package com.dalmelia.msg.history;

import androidx.annotation.Nullable;

import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.msg.chat.ChatHelper;
import com.yz.baselib.utils.LogUtils;

import pb_msg_msgAnalyze.MsgAnalyze;

import sollelio.Comm;

public class RemoteMsgHelper {

    /**
     * 通过 pb 消息创建实体类信息
     */
    @Nullable
    public static ImChatBean createChatBean(MsgAnalyze.MsgHistory data) {
        Comm.PBCommData commData = data.getPbCommData();
        ImChatBean chatBean = new ImChatBean();
        // sequence_number
        chatBean.setSequenceNumber(commData.getMsgSn());
        // src_id 和 target_id 应该放入 chatBean
        long srcId = commData.getSrcId();
        long targetId = commData.getAimId();
        long myId = IMKVUtil.getInstance().getUserId();

        // For a message the current user did not send, the two ids are swapped, so srcId holds the
        // recipient. Example: myId 10, sender 20, aim 10 gives srcId 10, targetId 20, fromMine
        // false.
        if (srcId == myId) {
            chatBean.setSrcId(srcId);
            chatBean.setTargetId(targetId);
            // isFromMine 是我发的
            chatBean.setFromMine(true);
        } else {
            // src_id 和 target_id 反过来
            chatBean.setSrcId(targetId);
            chatBean.setTargetId(srcId);
            // isFromMine 是 不是我发的
            chatBean.setFromMine(false);
        }
        chatBean.setNeedReadReceipt(commData.getNeedReadReceipt());
        chatBean.setTime(commData.getTime());
        // 从消息中解析chat
        ChatHelper.parseChatText(chatBean, data.getPbData());
        LogUtils.debug("ccc0515", "创建聊天消息基本信息，结果：" + chatBean);
        return chatBean;
    }

}

/*
 * Removes targetUserId from the current user's blacklist. onPreEncode fills the long-link message
 * builder with the current uid as hash key, the blacklist service and common data. It also sets
 * the delete request's full type name together with its serialized bytes, built fresh from the
 * current uid and the target.
 */
package com.normelio.msg.blacklist;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.util.Lg;

import com.normelio.msg.sender.MsgSender;
import com.yz.live.basicres.YzUserManager;

import pb_msg_blackList.BlackList;

import sollelio.Comm;

/**
 * 删除 黑名单
 * 编码
 * 请求包
 *
 */
public class DeleteBlacklistTask extends LongLinkTask {
    public long targetUserId;

    public DeleteBlacklistTask(long targetUserId) {
        Lg.d(TAG, "构建 黑名单移除 消息:" + targetUserId);
        this.targetUserId = targetUserId;
    }

    /**
     * The source id is read when this runs, so it follows whoever is logged in at encode time.
     */
    private BlackList.DeleteBlackListReq buildDeleteRequest() {
        return BlackList.DeleteBlackListReq.newBuilder()
                .setSrcUserid(YzUserManager.getUid())
                .setAimUserid(targetUserId)
                .build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder msgBuilder) {
        msgBuilder.setHashKey(String.valueOf(YzUserManager.getUid()))
                .setService(BlackListHelper.BLACK_LIST_SERVICE)
                .setPbCommData(MsgSender.buildCommData(0L, false))
                .setPbName(BlackList.DeleteBlackListReq.getDescriptor().getFullName())
                .setPbData(buildDeleteRequest().toByteString());
        Lg.d(TAG, "编码 黑名单移除 消息:" + msgBuilder);
    }

}

/*
 * Adds targetUserId to the current user's blacklist. onPreEncode fills the long-link message
 * builder with the current uid as hash key, the blacklist service and common data, plus the save
 * request's full type name and its serialized bytes. The request pairs the current uid with the
 * target.
 */
package com.normelio.msg.blacklist;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.util.Lg;

import com.normelio.msg.sender.MsgSender;
import com.yz.live.basicres.YzUserManager;

import pb_msg_blackList.BlackList;

import sollelio.Comm;

/**
 * 黑名单消息
 * 构造请求包
 * 编码
 *
 */
public class SaveBlacklistTask extends LongLinkTask {

    public long targetUserId;

    public SaveBlacklistTask(long targetUserId) {
        Lg.d(TAG, "构建 黑名单添加 消息 :" + targetUserId);
        this.targetUserId = targetUserId;
    }

    private BlackList.SaveBlackListReq buildSaveRequest() {
        return BlackList.SaveBlackListReq.newBuilder()
                .setSrcUserid(YzUserManager.getUid())
                .setAimUserid(targetUserId)
                .build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder msgBuilder) {
        // The hash key is the current uid as decimal text, as in the other blacklist tasks.
        msgBuilder.setHashKey(String.valueOf(YzUserManager.getUid()))
                .setService(BlackListHelper.BLACK_LIST_SERVICE)
                .setPbCommData(MsgSender.buildCommData(0L, false))
                .setPbName(BlackList.SaveBlackListReq.getDescriptor().getFullName())
                .setPbData(buildSaveRequest().toByteString());
        Lg.d(TAG, "编码 黑名单添加 消息:" + msgBuilder);
    }
}

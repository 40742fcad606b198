/*
 * Asks whether targetUserId is on the current user's blacklist. onPreEncode fills the long-link
 * message builder with a hash key taken from the current uid, the blacklist service name and
 * common data. It then adds the request type's full name and that request's serialized bytes, so
 * the name always matches the payload.
 */
package com.normelio.msg.blacklist;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.util.Lg;

import com.normelio.msg.sender.MsgSender;
import com.yz.live.basicres.YzUserManager;

import pb_msg_blackList.BlackList;

import sollelio.Comm;

/**
 * 获取黑名单状态
 * 编码
 * 请求包
 *
 */
public class BlacklistStateTask extends LongLinkTask {
    public long targetUserId;

    public BlacklistStateTask(long targetUserId) {
        Lg.d(TAG, "构建 黑名单状态 消息:" + targetUserId);
        this.targetUserId = targetUserId;
    }

    /**
     * The source id is read from YzUserManager at encode time, not in the constructor.
     */
    private BlackList.JudgeBlackListReq buildJudgeRequest() {
        return BlackList.JudgeBlackListReq.newBuilder()
                .setSrcUserid(YzUserManager.getUid())
                .setAimUserid(targetUserId)
                .build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder msgBuilder) {
        msgBuilder.setHashKey(String.valueOf(YzUserManager.getUid()))
                .setService(BlackListHelper.BLACK_LIST_SERVICE)
                .setPbCommData(MsgSender.buildCommData(0L, false))
                .setPbName(BlackList.JudgeBlackListReq.getDescriptor().getFullName())
                .setPbData(buildJudgeRequest().toByteString());
        Lg.d(TAG, "编码 黑名单状态 消息" + msgBuilder);
    }

}

/*
 * Asks whether a target user is on the current user's blacklist, as a long-link task that fills in
 * its message envelope only when encoding begins.
 */
package com.dalmelia.msg.blacklist;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.dalmelia.msg.sender.MsgSender;

import pb_msg_blackList.BlackList;

import sollelio.Comm;

public class BlacklistStateTask extends LongLinkTask {
    public long aimUserId;

    public BlacklistStateTask(long aimUserId) {
        Lg.d(TAG,"构建 黑名单状态 消息" + ":" + aimUserId);
        this.aimUserId = aimUserId;
    }

    /**
     * The source id is read at call time, so it reflects the user who is logged in when encoding
     * runs.
     */
    private BlackList.JudgeBlackListReq buildRequest() {
        return BlackList.JudgeBlackListReq.newBuilder().setSrcUserid(IMKVUtil.getInstance().getUserId())
                .setAimUserid(aimUserId).build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        // Routes by the current user's id and the black_list service; pbName names the request
        // type so the receiver can parse pbData.
        builder.setHashKey(String.valueOf(IMKVUtil.getInstance().getUserId())).setService(BlackListHelper.BLACK_LIST_SERVICE)
                .setPbCommData(MsgSender.buildCommData(0L, false))
                .setPbName(BlackList.JudgeBlackListReq.getDescriptor().getFullName()).setPbData(buildRequest().toByteString());
        Lg.d(TAG, "编码 黑名单状态 消息" + builder);
    }

}

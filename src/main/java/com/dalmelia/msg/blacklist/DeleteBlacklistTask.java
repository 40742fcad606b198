/*
 * Removes a target user from the current user's blacklist, sent as a long-link task whose envelope
 * is built in onPreEncode.
 */
package com.dalmelia.msg.blacklist;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.dalmelia.msg.sender.MsgSender;

import pb_msg_blackList.BlackList;

import sollelio.Comm;

public class DeleteBlacklistTask extends LongLinkTask {
    public DeleteBlacklistTask(long aimUserId) {
        Lg.d(TAG, "构建 黑名单移除 消息" + ":" + aimUserId);
        this.aimUserId = aimUserId;
    }

    /**
     * Read when the request is built, so a change made before encoding reaches the server.
     */
    public long aimUserId;

    private BlackList.DeleteBlackListReq buildRequest() {
        return BlackList.DeleteBlackListReq.newBuilder().setSrcUserid(IMKVUtil.getInstance().getUserId()).setAimUserid(aimUserId).build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        // The hash key is the current user id as text, pbName is the request's full protobuf name
        // and pbData holds its serialized bytes, the same envelope the other blacklist tasks
        // build.
        builder.setHashKey(String.valueOf(IMKVUtil.getInstance().getUserId())).setService(BlackListHelper.BLACK_LIST_SERVICE)
                .setPbCommData(MsgSender.buildCommData(0L, false))
                .setPbName(BlackList.DeleteBlackListReq.getDescriptor().getFullName()).setPbData(buildRequest().toByteString());
        Lg.d(TAG, "编码 黑名单移除 消息:" + builder);
    }

}

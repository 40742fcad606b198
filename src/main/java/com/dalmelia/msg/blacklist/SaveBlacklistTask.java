/*
 * Adds a target user to the current user's blacklist through a long-link task that encodes its
 * request on demand.
 */
package com.dalmelia.msg.blacklist;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.storage.IMKVUtil;
import cn.brivovia.im.sdk.util.Lg;

import com.dalmelia.msg.sender.MsgSender;

import pb_msg_blackList.BlackList;

import sollelio.Comm;

public class SaveBlacklistTask extends LongLinkTask {
    public long aimUserId;

    public SaveBlacklistTask(long aimUserId) {
        Lg.d(TAG, "构建 黑名单添加 消息 :" + aimUserId);
        this.aimUserId = aimUserId;
    }

    /**
     * Both ids are read here at encode time; the source id comes from the stored login state
     * rather than from the constructor.
     */
    private BlackList.SaveBlackListReq buildRequest() {
        return BlackList.SaveBlackListReq.newBuilder().setSrcUserid(IMKVUtil.getInstance().getUserId())
                .setAimUserid(aimUserId).build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        // buildCommData gets 0L and false, the same arguments all three blacklist tasks pass; the
        // descriptor name tells the receiver which message pbData holds.
        builder.setHashKey(String.valueOf(IMKVUtil.getInstance().getUserId())).setService(BlackListHelper.BLACK_LIST_SERVICE)
                .setPbCommData(MsgSender.buildCommData(0L, false))
                .setPbName(BlackList.SaveBlackListReq.getDescriptor().getFullName()).setPbData(buildRequest().toByteString());
        Lg.d(TAG, "编码 黑名单添加 消息:" + builder);
    }

}

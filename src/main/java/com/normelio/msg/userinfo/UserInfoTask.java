/*
 * A long-link task that asks the "user_center" service for friend profiles, either for a list of
 * ids or for one id. The constructor chosen fixes requestMode. onPreEncode later fills the
 * outgoing message envelope with the service name, the current uid as hash key, a common header
 * and the encoded FriendInfoReq. The request type name is sent with it.
 */
package com.normelio.msg.userinfo;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;

import com.normelio.msg.sender.MsgSender;
import com.yz.live.basicres.YzUserManager;

import java.util.List;

import pb_msg_userCenter.UserCenter;

import sollelio.Comm;

/**
 * Describe:用户信息查询任务
 */

public class UserInfoTask extends LongLinkTask {

    /**
     * 查询模式
     * 1.多个批量查询
     * 2.单个用户查询
     */
    public static final int MODE_BATCH = 1;
    public static final int MODE_SINGLE = 2;
    /**
     * Read only in batch mode. It goes straight into addAllFriendUserIds, which rejects a null
     * list or null elements.
     */
    public List<Long> userIds;
    public long singleUserId;
    /**
     * With the default 0, which neither constructor leaves in place, onPreEncode would set no
     * pbData at all.
     */
    public int requestMode = 0;

    // users
    public UserInfoTask(List<Long> userIds) {
        super();
        this.userIds = userIds;
        requestMode = MODE_BATCH;
    }

    // single user
    public UserInfoTask(long userId) {
        super();
        this.singleUserId = userId;
        requestMode = MODE_SINGLE;
    }

    private UserCenter.FriendInfoReq buildSingleRequest(long userId) {
        return UserCenter.FriendInfoReq.newBuilder()
                .addFriendUserIds(userId)
                .build();
    }

    private UserCenter.FriendInfoReq buildBatchRequest(List<Long> userIds) {
        return UserCenter.FriendInfoReq.newBuilder()
                .addAllFriendUserIds(userIds)
                .build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder pbMsg) {
        pbMsg.setService("user_center")
                .setHashKey(String.valueOf(YzUserManager.getUid()));

        // Target id 0 and no read receipt. Each encode takes a fresh sequence number from
        // MsgSender.
        pbMsg.setPbCommData(MsgSender.buildCommData(0L, false))
                .setPbName(UserCenter.FriendInfoReq.getDescriptor().getFullName());


        // Only the field matching the mode is read, so the unused id field keeps its default.
        if (requestMode == MODE_BATCH) {
            pbMsg.setPbData(buildBatchRequest(userIds).toByteString());
        } else if (requestMode == MODE_SINGLE) {
            pbMsg.setPbData(buildSingleRequest(singleUserId).toByteString());
        }
    }


}

/*
 * A long-link task that fetches friend profiles from the "user_center" service, either for a list
 * of ids or for one id. The constructor used sets type, and onPreEncode reads type to decide which
 * FriendInfoReq to encode as the payload.
 */
package com.dalmelia.msg.userinfo;

import cn.brivovia.im.sdk.msg.send.LongLinkTask;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.dalmelia.msg.sender.MsgSender;

import java.util.List;

import pb_msg_userCenter.UserCenter;

import sollelio.Comm;

public class UserInfoTask extends LongLinkTask {

    public static final int TYPE_LIST = 1;
    public static final int TYPE_SINGLE = 2;
    /**
     * Each constructor sets this to TYPE_LIST or TYPE_SINGLE. If it holds any other value,
     * onPreEncode sets no payload data.
     */
    public int type = 0;
    /**
     * Only the list constructor sets userIds, and only the single constructor sets userId; the
     * other field stays at its default.
     */
    public List<Long> userIds;
    public long userId;

    public UserInfoTask(List<Long> userIds) {
        this.userIds = userIds;
        this.type = TYPE_LIST;
    }

    public UserInfoTask(long userId) {
        this.userId = userId;
        this.type = TYPE_SINGLE;
    }

    private UserCenter.FriendInfoReq buildSingleReq(long userId) {
        return UserCenter.FriendInfoReq.newBuilder().addFriendUserIds(userId).build();
    }

    private UserCenter.FriendInfoReq buildListReq(List<Long> userIds) {
        return UserCenter.FriendInfoReq.newBuilder().addAllFriendUserIds(userIds).build();
    }

    @Override
    public void onPreEncode(Comm.PBMessage.Builder builder) {
        builder.setService("user_center")
                .setHashKey(String.valueOf(IMKVUtil.getInstance().getUserId()));
        // The header and type name are set before the branch, so they are present even when no
        // payload is set. Each encode uses up one sequence number.
        builder.setPbCommData(MsgSender.buildCommData(0, false))
                .setPbName(UserCenter.FriendInfoReq.getDescriptor().getFullName());
        if (type == TYPE_LIST) {
            builder.setPbData(buildListReq(userIds).toByteString());
        } else if (type == TYPE_SINGLE) {
            builder.setPbData(buildSingleReq(userId).toByteString());
        }

    }
}

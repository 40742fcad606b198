/*
 * Converts a protobuf FriendInfo into a local ImUserInfoBean. It copies auth access, gender, sign,
 * nickname, user id and the original header image, which becomes the avatar, and it parses the
 * level string to an int. It returns null when every copied field except the user id is empty and
 * the level is 0.
 */
package com.normelio.msg.userinfo;

import android.text.TextUtils;

import cn.brivovia.im.sdk.util.Lg;

import com.yz.live.basicres.entity.db.ImUserInfoBean;

import pb_msg_userCenter.UserCenter;

public class UserInfoHelper {

    public static final String TAG = "UserInfoHelper";


    public static ImUserInfoBean fromFriendInfo(UserCenter.FriendInfo pbFriendInfo) {
        ImUserInfoBean infoBean = new ImUserInfoBean();
        String authAccess = pbFriendInfo.getAuthAccess();
        infoBean.setAuthAccess(authAccess);
        String gender = pbFriendInfo.getGender();
        infoBean.setGender(gender);
        String sign = pbFriendInfo.getSign();
        infoBean.setSign(sign);
        String headerImageOriginal = pbFriendInfo.getHeaderImageOriginal();
        infoBean.setUserAvatar(headerImageOriginal);
        infoBean.setUserId(pbFriendInfo.getUserId());
        int userLevel;
        try {
            // A level string that does not parse, including an empty one, falls back to 0. That 0
            // then counts as empty in the validity check below.
            userLevel = Integer.parseInt(pbFriendInfo.getUserLevel());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            userLevel = 0;
        }
        infoBean.setUserLevel(userLevel);
        String nickName = pbFriendInfo.getNickName();
        infoBean.setUserName(nickName);
        // Logged before the validity check, so beans that are later discarded still appear in the
        // log.
        Lg.d(TAG, "当前解析到用户信息 ：" + infoBean);
        //所有字段均为空时视为无效数据
        if (TextUtils.isEmpty(authAccess)
                && TextUtils.isEmpty(gender)
                && TextUtils.isEmpty(sign)
                && TextUtils.isEmpty(headerImageOriginal)
                && userLevel == 0
                && TextUtils.isEmpty(nickName)) {
            // The user id is not part of the check, so a response that carries only an id still
            // gives null.
            return null;
        } else {
            return infoBean;
        }
    }
}

/*
 * Converts a friend profile from the user-center service into a local ImUserInfoBean. It returns
 * null when the profile carries none of the displayable fields.
 */
package com.dalmelia.msg.userinfo;

import android.text.TextUtils;

import cn.brivovia.im.sdk.util.Lg;

import com.com.yz.beijing.greendao.entity.ImUserInfoBean;

import java.util.Map;

import pb_msg_userCenter.UserCenter;

public class UserInfoHelper {

    public static final String TAG = UserInfoHelper.class.getSimpleName();

    /**
     * 将 UserCenter.FriendInfo 封装成 ImUserInfoBean
     */
    public static ImUserInfoBean toUserInfoBean(UserCenter.FriendInfo friendInfo) {
        ImUserInfoBean userInfoBean = new ImUserInfoBean();

        String gender = friendInfo.getGender();
        userInfoBean.setGender(gender);

        // Appending an empty string turns the app id into its string form.
        userInfoBean.setAppId(friendInfo.getAppId() + "");

        String sign = friendInfo.getSign();
        userInfoBean.setSign(sign);

        String headerImageOriginal = friendInfo.getHeaderImageOriginal();
        userInfoBean.setUserAvatar(headerImageOriginal);

        userInfoBean.setUserId(friendInfo.getUserId());

        String nickName = friendInfo.getNickName();
        userInfoBean.setUserName(nickName);

        // The alias comes from the "remark" entry of the extra map; if that key is absent, the
        // alias is null.
        Map<String, String> mapfield = friendInfo.getExpMap();
        if (mapfield != null)
            userInfoBean.setUserAlias(mapfield.get("remark"));

        Lg.d(TAG, "当前解析到用户信息 ：" + userInfoBean);
        // userId, appId and alias are not part of this check. Example: a profile with only userId
        // 42 and empty gender, sign, avatar and nickname returns null, so callers must handle
        // null.
        if (TextUtils.isEmpty(gender)
                && TextUtils.isEmpty(sign)
                && TextUtils.isEmpty(headerImageOriginal)
                && TextUtils.isEmpty(nickName)) {
            return null;
        }
        return userInfoBean;
    }
}

/*
 * Holds a user's profile as public fields with getters and setters, and offers two static checks
 * that accept a null bean: hasNoInfo treats a profile as missing when it has no user name, and
 * isYx reads imType, stored as a String, against the int constants. toString prints each field
 * except nobilityId.
 */
package com.yz.live.basicres.entity.db;

import android.text.TextUtils;

public class ImUserInfoBean {

    /** 用户id */
    public Long userId;
    /** 用户头像 */
    public String  userAvatar;
    /** 用户名称 */
    public String  userName;

    /** 用户性别 */
    public String gender;

    /** 直播分成等级（vip礼物高低等级）*/
    public int actorGrade;

    /** 接口原本的粉丝等级 */
    public int userLevel;

    /**鉴权access*/
    public String authAccess;

    /** 个性签名*/
    public String sign;

    /** im sdk类型*/
    public String imType;

    /** 贵族等级id */
    public int nobilityId;

    /**
     * Kept as an int while imType is a String, so comparisons go through String.valueOf, as isYx
     * does.
     */
    public static final int IM_TYPE_YXIM   = 1;
    public static final int IM_TYPE_YZIM   = 0;
    /**
     * Leaves every field at its default, so userName is null and hasNoInfo reports true until a
     * name is set.
     */
    public ImUserInfoBean() {
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as missing, so a null bean, a null
     * name and "" all give true; no other field is looked at.
     */
    public static boolean hasNoInfo(ImUserInfoBean infoBean) {
        if (null == infoBean || TextUtils.isEmpty(infoBean.getUserName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for a null bean, a null imType or imType equal to "0", and true for any other
     * string: "1" gives true, and so do "" or "2".
     */
    public static boolean isYx(ImUserInfoBean infoBean) {
        if (null == infoBean || null == infoBean.imType || infoBean.imType.equals(String.valueOf(IM_TYPE_YZIM))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores every argument as given; userId is a boxed Long and may be null.
     */
    public ImUserInfoBean(Long userId, String userAvatar, String userName,
                          String gender, int actorGrade, int userLevel, String authAccess,
                          String sign, String imType, int nobilityId) {
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.gender = gender;
        this.actorGrade = actorGrade;
        this.userLevel = userLevel;
        this.authAccess = authAccess;
        this.sign = sign;
        this.imType = imType;
        this.nobilityId = nobilityId;
    }

    public int getActorGrade() {
        return this.actorGrade;
    }

    public String getAuthAccess() {
        return this.authAccess;
    }

    public String getGender() {
        return this.gender;
    }

    public String getImType() {
        return this.imType;
    }

    public int getNobilityId() {
        return this.nobilityId;
    }

    public String getSign() {
        return this.sign;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public Long getUserId() {
        return this.userId;
    }

    public int getUserLevel() {
        return this.userLevel;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setActorGrade(int actorGrade) {
        this.actorGrade = actorGrade;
    }

    public void setAuthAccess(String authAccess) {
        this.authAccess = authAccess;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImType(String imType) {
        this.imType = imType;
    }

    public void setNobilityId(int nobilityId) {
        this.nobilityId = nobilityId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "ImUserInfoBean{" +
                "userId=" + userId +
                ", userAvatar='" + userAvatar + '\'' +
                ", userName='" + userName + '\'' +
                ", gender='" + gender + '\'' +
                ", actorGrade=" + actorGrade +
                ", userLevel=" + userLevel +
                ", authAccess='" + authAccess + '\'' +
                ", sign='" + sign + '\'' +
                ", imType='" + imType + '\'' +
                '}';
    }
}

/*
 * Holds a user's profile as a mutable record that can pass between Android components as a Parcel.
 * writeToParcel and the Parcel constructor handle the fields in one shared order. userId is a
 * boxed Long, so it goes through writeValue and readValue and a null value survives the trip. Two
 * static helpers accept a possibly null bean: one checks for a missing name, the other for an
 * imType other than the default code.
 */
package com.com.yz.beijing.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ImUserInfoBean implements Parcelable {

    /**
     * 默认的客服类型
     */
    public static final int IM_TYPE_DEFAULT = 0;
    /**
     * 其它客服
     */
    public static final int IM_TYPE_OTHER = 1;
    // 用户id
    public Long userId;
    //用户头像
    public String userAvatar;
    // 用户昵称
    public String userName;
    //性别
    public String gender;
    // 主播级别
    public int actorGrade;
    // 用户等级
    public int userLevel;
    //认证资料
    public String authAccess;
    //签名
    public String sign;
    //Im工具类型 0是默认im
    public String imType;
    // 用户别名
    public String userAlias;
    //用户的账号表示
    public String appId;
    // IM扩展字段。当使用默认的IM进行收发消息时，要求该字段可以转为Map<String, String>类型
    public String extras;

    public ImUserInfoBean(Long userId, String userAvatar, String userName, String gender, int actorGrade, int userLevel,
            String authAccess, String sign, String imType, String userAlias, String appId, String extras) {
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.gender = gender;
        this.actorGrade = actorGrade;
        this.userLevel = userLevel;
        this.authAccess = authAccess;
        this.sign = sign;
        this.imType = imType;
        this.userAlias = userAlias;
        this.appId = appId;
        this.extras = extras;
    }

    /**
     * Leaves every reference field, userId included, null and both ints at 0.
     */
    public ImUserInfoBean() {

    }

    /**
     * Reads in the same order writeToParcel writes. userId uses readValue with Long's class loader
     * because writeValue stored it with a type tag, which also lets null through.
     */
    public ImUserInfoBean(Parcel in) {
        userId = (Long) in.readValue(Long.class.getClassLoader());
        userAvatar = in.readString();
        userName = in.readString();
        gender = in.readString();
        actorGrade = in.readInt();
        userLevel = in.readInt();
        authAccess = in.readString();
        sign = in.readString();
        imType = in.readString();
        userAlias = in.readString();
        appId = in.readString();
        extras = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong, so a null userId is written as is and never
        // unboxed.
        dest.writeValue(userId);
        dest.writeString(userAvatar);
        dest.writeString(userName);
        dest.writeString(gender);
        dest.writeInt(actorGrade);
        dest.writeInt(userLevel);
        dest.writeString(authAccess);
        dest.writeString(sign);
        dest.writeString(imType);
        dest.writeString(userAlias);
        dest.writeString(appId);
        dest.writeString(extras);
    }


    /**
     * Lets a Parcel rebuild instances through the Parcel constructor.
     */
    public static final Creator<ImUserInfoBean> CREATOR = new Creator<ImUserInfoBean>() {
        @Override
        public ImUserInfoBean createFromParcel(Parcel source) {
            return new ImUserInfoBean(source);
        }

        @Override
        public ImUserInfoBean[] newArray(int size) {
            return new ImUserInfoBean[size];
        }
    };


    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return this.gender;
    }

    public String getAuthAccess() {
        return authAccess;
    }

    public String getImType() {
        return imType;
    }

    public String getSign() {
        return sign;
    }

    public void setAuthAccess(String authAccess) {
        this.authAccess = authAccess;
    }

    public void setImType(String imType) {
        this.imType = imType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getActorGrade() {
        return actorGrade;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setActorGrade(int actorGrade) {
        this.actorGrade = actorGrade;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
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
                ", userAlias='" + userAlias + '\'' +
                ", appId='" + appId + '\'' +
                ", extras='" + extras + '\'' +
                '}';
    }

    /**
     * True for a null bean, or for a name that is null or has length zero. A name made only of
     * spaces counts as present, because TextUtils.isEmpty checks length only.
     */
    public static boolean isNameEmpty(ImUserInfoBean imUserInfoBean) {
        return imUserInfoBean == null || TextUtils.isEmpty(imUserInfoBean.getUserName());
    }

    /**
     * 是不是别的客服
     */
    public static boolean hasCustomImType(ImUserInfoBean imUserInfoBean) {
        // Returns false for a null bean or a null imType. Otherwise it returns true for any imType
        // that is not exactly "0": "1", "" and " 0" all give true, while "0" gives false.
        return imUserInfoBean != null && imUserInfoBean.getImType() != null && !imUserInfoBean.getImType().equals(String.valueOf(ImUserInfoBean.IM_TYPE_DEFAULT));
    }
}

/*
 * Plain holder of a user name and user id with getters and setters. The no-argument constructor
 * leaves both null. The fields are public, so they can also change without the setters.
 */
package com.yz.live.basiclib.widget.textutillib.model;

/**
 * 被 @ 的用户. 插入输入框后 userName 是框里的那段文字(前后带标记).
 */
public class UserModel {
    public String userName;
    public String userId;

    public UserModel() {
    }

    public UserModel(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Wraps one int, avatarCheckStatus, exposed directly and through a getter and setter.
 */
package com.yz.zl.bean;

public class AvatarStatusBean {

    public int avatarCheckStatus;

    public int getAvatarCheckStatus() {
        return avatarCheckStatus;
    }

    public void setAvatarCheckStatus(int avatarCheckStatus) {
        this.avatarCheckStatus = avatarCheckStatus;
    }
}

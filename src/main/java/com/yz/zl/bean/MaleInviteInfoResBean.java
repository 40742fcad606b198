/*
 * Read-only data for the invite page of a male user. It differs from InviteInfoResBean only in
 * that copywriting stands where welfare is.
 */
package com.yz.zl.bean;

/**
 * Invite page of a male user.
 */
public class MaleInviteInfoResBean {
    public String picUrl;
    public String shareUrl;
    public String copywriting;

    public String getPicUrl() {
        return picUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCopywriting() {
        return copywriting;
    }
}

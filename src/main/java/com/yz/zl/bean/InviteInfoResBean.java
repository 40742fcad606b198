/*
 * Read-only data for the invite page: a picture url, a url to share and a welfare text, with
 * getters only.
 */
package com.yz.zl.bean;

/**
 * Invite page of a female user.
 */
public class InviteInfoResBean {
    public String picUrl;
    public String shareUrl;
    public String welfare;

    public String getPicUrl() {
        return picUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getWelfare() {
        return welfare;
    }
}

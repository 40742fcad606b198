/*
 * Request body for a video verification: a background picture, a background video and an invite
 * video, each a String set through its own setter. VideoAuthInfoBean reads back the same three
 * fields.
 */
package com.yz.zl.bean;

/**
 * Body of a video verification.
 */
public class UploadIdentifyVideoRequestBean {
    public String backgroundPic;
    public String backgroundVideo;
    public String inviteVideo;

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public void setBackgroundVideo(String backgroundVideo) {
        this.backgroundVideo = backgroundVideo;
    }

    public void setInviteVideo(String inviteVideo) {
        this.inviteVideo = inviteVideo;
    }
}

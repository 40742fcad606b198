/*
 * Holds the same three fields as UploadIdentifyVideoRequestBean (background picture, background
 * video and invite video), to be read back through getters.
 */
package com.yz.zl.bean;

/**
 * The files of a video verification already sent.
 */
public class VideoAuthInfoBean {
    public String backgroundPic;
    public String backgroundVideo;
    public String inviteVideo;

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public String getBackgroundVideo() {
        return backgroundVideo;
    }

    public String getInviteVideo() {
        return inviteVideo;
    }
}

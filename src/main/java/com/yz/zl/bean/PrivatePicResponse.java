/*
 * Carries a response made of a picture URL, a blurred picture URL, a video URL and a long
 * privateId. Each accessor reads or writes its own field with no cross-checks, so any field that
 * is absent stays null, or 0 for privateId.
 */
package com.yz.zl.bean;

public class PrivatePicResponse {

    public String picUrl;
    public String blurredPic;
    public String videoUrl;
    /**
     * privateId is a long, so it keeps ids beyond the int range without truncation.
     */
    public long privateId;

    public String getBlurredPic() {
        return blurredPic;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getPrivateId() {
        return privateId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBlurredPic(String blurredPic) {
        this.blurredPic = blurredPic;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrivateId(long privateId) {
        this.privateId = privateId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

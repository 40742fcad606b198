/*
 * Four text fields for one video: its content, cover, title and URL, each with a getter and
 * setter. No defaults are applied, so each stays null until set.
 */
package com.yz.live.livecp.bean;

public class YouthVideoBean {

    public String videoContent;
    public String videoCover;
    public String videoTitle;
    public String videoUrl;

    public String getVideoContent() {
        return videoContent;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

/*
 * Describes a video message by both remote URLs and local paths for a video and a picture, plus a
 * duration. Unlike the CustomAttachment classes, it extends FileAttachment and overrides toJson
 * and parseJsonString, so it builds and parses the JSON text itself. Both methods use the same key
 * constants, so a string from toJson feeds straight back into parseJsonString.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 视频消息附件
 */
public class VideoAttachment extends FileAttachment {

    public final String PIC_URL_KEY = "picUrl";
    public final String PIC_PATH_KEY = "picPath";
    public final String VIDEO_URL_KEY = "videoUrl";
    public final String VIDEO_PATH_KEY = "videoPath";
    public final String DURATION_KEY = "duration";

    public String picUrl;
    public String picPath;
    public String videoUrl;
    public String videoPath;
    public long duration;

    public VideoAttachment() {
    }

    public VideoAttachment(String data) {
        super(data);
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is not consulted, so the same five keys are written whether send is true
        // or false.
        JSONObject obj = new JSONObject();
        obj.put(VIDEO_URL_KEY, videoUrl);
        obj.put(VIDEO_PATH_KEY, videoPath);
        obj.put(PIC_URL_KEY, picUrl);
        obj.put(PIC_PATH_KEY, picPath);
        obj.put(DURATION_KEY, duration);
        return obj.toJSONString();
    }

    @Override
    public void parseJsonString(String jsonStr) {
        // jsonStr must hold a JSON object. When a key is absent, duration defaults to 0 and the
        // string fields to null.
        JSONObject obj = JSON.parseObject(jsonStr);
        picUrl = obj.getString(PIC_URL_KEY);
        picPath = obj.getString(PIC_PATH_KEY);
        videoUrl = obj.getString(VIDEO_URL_KEY);
        videoPath = obj.getString(VIDEO_PATH_KEY);
        duration = obj.getLongValue(DURATION_KEY);
    }

    public long getDuration() {
        return duration;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

/*
 * Holds one message being edited before it is sent, keyed by a message type and a time given to
 * the constructor. It keeps local paths, File objects, remote URLs and extensions for pictures,
 * video, audio and the video cover, alongside text, sizes and durations. Nothing links these
 * fields, so a caller filling one must fill the matching ones itself. It implements Serializable
 * and has no transient fields, so every field, the Files included, is written when the object is
 * serialized.
 */
package com.yz.zl.bean;

import java.io.File;
import java.io.Serializable;

/**
 * des 类型，消息文字，图片本地路径，视频本地路径，声音本地路径，间隔时间
 */

public class HSLXEditTempBean implements Serializable {
    public int msgType;
    public String text;
    public String localVideo;
    public String localAudio;
    public String localCover;
    /**
     * time, audioTime and videoTime are three separate ints; setting one never updates the others.
     */
    public int time;
    public int audioTime;
    public String picUrl;
    public String videoUrl;
    public String audioUrl;
    public int width;//视频宽度
    public int height;//视频高度
    public int videoTime;//视频时长
    /**
     * fileSize is an int, so sizes above 2147483647 cannot be represented.
     */
    public int fileSize;//文件大小
    public String name; //文件名
    public String picExt;
    public String videoExt;
    public String audioExt;
    public String videoPicUrl;
    /**
     * Each File field sits beside a String path or URL for the same media. The class never
     * compares them, so they can disagree if only one is updated.
     */
    public File picFile;
    public File videoFile;
    public File audioFile;
    public File videoPicFile;

    /**
     * Only msgType and time are set here; all other Strings and Files start as null and the other
     * ints as 0. Callers must therefore check which fields a given message type filled.
     */
    public HSLXEditTempBean(int msgType, int time) {
        this.msgType = msgType;
        this.time = time;
    }

    public String getAudioExt() {
        return audioExt;
    }

    public File getAudioFile() {
        return audioFile;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getHeight() {
        return height;
    }

    public String getLocalAudio() {
        return localAudio;
    }

    public String getLocalCover() {
        return localCover;
    }

    public String getLocalVideo() {
        return localVideo;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getName() {
        return name;
    }

    public String getPicExt() {
        return picExt;
    }

    public File getPicFile() {
        return picFile;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getText() {
        return text;
    }

    public int getTime() {
        return time;
    }

    public String getVideoExt() {
        return videoExt;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public File getVideoPicFile() {
        return videoPicFile;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setAudioExt(String audioExt) {
        this.audioExt = audioExt;
    }

    public void setAudioFile(File audioFile) {
        this.audioFile = audioFile;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocalAudio(String localAudio) {
        this.localAudio = localAudio;
    }

    public void setLocalCover(String localCover) {
        this.localCover = localCover;
    }

    public void setLocalVideo(String localVideo) {
        this.localVideo = localVideo;
    }

    /**
     * msgType can be changed after construction, but the media fields filled for the old type are
     * left as they were.
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicExt(String picExt) {
        this.picExt = picExt;
    }

    public void setPicFile(File picFile) {
        this.picFile = picFile;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setVideoExt(String videoExt) {
        this.videoExt = videoExt;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    public void setVideoPicFile(File videoPicFile) {
        this.videoPicFile = videoPicFile;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

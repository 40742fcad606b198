/*
 * Holds the server's reply about a cover image, with the file path, reminder texts, a message, an
 * image review status and the live mode.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class CoverImageResponseBean extends BaseResponse.ErrorResponse {
    //图片的路径
    public String filePath;
    //开播提醒
    public String startLive;
    //举报提醒
    public String reportStatus;
    //消息
    public String message;
    //图片审核状态 0:否 1:是
    public int reviewStatus;
    //  直播模式:0 密室直播 1 语音直播
    public Integer liveMode;

    public String getFilePath() {
        return filePath;
    }

    /**
     * liveMode is a boxed Integer, so it stays null when never set. Unboxing it into an int in
     * that case throws NullPointerException.
     */
    public Integer getLiveMode() {
        return liveMode;
    }

    public String getMessage() {
        return message;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    /**
     * A primitive int, so an unset value reads as 0, the same as the documented "no" value.
     */
    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getStartLive() {
        return startLive;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLiveMode(Integer liveMode) {
        this.liveMode = liveMode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setStartLive(String startLive) {
        this.startLive = startLive;
    }
}

/*
 * Builds the body for a log upload: the user id, the url, the time window and the source, all as
 * strings.
 */
package com.yz.live.basicres.entity;

public class UploadLogRequestBean {

    /**
     * startTime : 2020-11-1 11:11:00.000
     * endTime : 2020-11-1 11:59:00.000
     * source : 2
     */

    public String userId;
    public String url;
    public String startTime;
    public String endTime;
    public String source;

    /**
     * The only constructor, so every field must be supplied up front; values are stored as given
     * with no checks, and a null argument stays null.
     */
    public UploadLogRequestBean(String userId, String url, String startTime, String endTime, String source) {
        this.userId = userId;
        this.url = url;
        this.startTime = startTime;
        this.endTime = endTime;
        this.source = source;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSource() {
        return source;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

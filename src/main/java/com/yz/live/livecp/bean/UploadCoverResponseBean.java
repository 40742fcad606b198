/*
 * Holds an upload reply: the stored file path, a message, and an upload status kept as text. Any
 * success check is therefore a string comparison that must allow for null.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class UploadCoverResponseBean extends BaseResponse.ErrorResponse {

    public String filePath;
    public String message;
    public String uploadStatus;

    public String getFilePath() {
        return filePath;
    }

    public String getMessage() {
        return message;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}

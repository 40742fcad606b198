/*
 * Carries the reply to an avatar upload: the stored file path, an optional message and an
 * uploadStatus string, on top of BaseResponse.ErrorResponse.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class UpdateAvatarResponseBean extends BaseResponse.ErrorResponse {

    /**
     * filePath
     * message : null
     * uploadStatus : yes
     */
    public String filePath;
    public String message;
    /**
     * uploadStatus is free text ("yes" in the sample), so callers compare strings rather than test
     * a flag.
     */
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

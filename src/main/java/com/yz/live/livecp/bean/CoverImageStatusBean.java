/*
 * Describes a cover image's review record, on top of the error fields inherited from
 * BaseResponse.ErrorResponse. The fields cover the image, the uploader, the operator, a reason, a
 * status code and an upload time.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class CoverImageStatusBean extends BaseResponse.ErrorResponse {
    public String actorCover;
    public long actorId;
    public String actorName;
    public long id;
    /**
     * Operator is kept as text, not as an id.
     */
    public String operator;
    /**
     * Free text; it may be null when no reason was given.
     */
    public String reason;
    /**
     * Int status code whose values are not defined in this class, so callers must know the
     * mapping.
     */
    public int reviewStatus;
    /**
     * Raw string; no time parsing happens here.
     */
    public String uploadTime;

    public String getActorCover() {
        return this.actorCover;
    }

    public long getActorId() {
        return this.actorId;
    }

    public String getActorName() {
        return this.actorName;
    }

    public long getId() {
        return this.id;
    }

    public String getOperator() {
        return this.operator;
    }

    public String getReason() {
        return this.reason;
    }

    public int getReviewStatus() {
        return this.reviewStatus;
    }

    public String getUploadTime() {
        return this.uploadTime;
    }

    public void setActorCover(String actorCover) {
        this.actorCover = actorCover;
    }

    public void setActorId(long actorId) {
        this.actorId = actorId;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}

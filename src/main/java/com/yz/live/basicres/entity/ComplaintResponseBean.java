/*
 * Holds one complaint record returned by the server, extending the shared error-response base.
 * Unlike the request bean, the ids stay as longs, the image is a String rather than a File, and
 * the status and report time are kept as unparsed strings.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class ComplaintResponseBean extends BaseResponse.ErrorResponse {

    public long id;
    public long informerId;
    public String processStatus;
    public String reason;
    /**
     * A string from the server, not a local File as in ComplaintRequestBean.
     */
    public String reasonImage;
    /**
     * Kept as the raw text the server sends. No date parsing happens here.
     */
    public String reportTime;
    public long reportedId;

    public long getId() {
        return id;
    }

    public long getInformerId() {
        return informerId;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonImage() {
        return reasonImage;
    }

    public String getReportTime() {
        return reportTime;
    }

    public long getReportedId() {
        return reportedId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInformerId(long informerId) {
        this.informerId = informerId;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonImage(String reasonImage) {
        this.reasonImage = reasonImage;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setReportedId(long reportedId) {
        this.reportedId = reportedId;
    }
}

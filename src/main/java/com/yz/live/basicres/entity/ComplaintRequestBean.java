/*
 * Carries a complaint report about one user by another: two numeric ids, a text reason and an
 * optional image file. The id getters return the longs as decimal strings, while the setters take
 * longs.
 */
package com.yz.live.basicres.entity;

import java.io.File;

public class ComplaintRequestBean {

    /**
     * A fixed string constant. Nothing in this class reads it.
     */
    public static final String IDENTITY_SYSTEM = "4";
    public long informerId;
    public long reportedId;
    public String reason;
    /**
     * Only a File reference is held here. This class never opens or reads the file.
     */
    public File reasonImage;

    public ComplaintRequestBean(long informerId, long reportedId, String reason, File reasonImage) {
        this.informerId = informerId;
        this.reportedId = reportedId;
        this.reason = reason;
        this.reasonImage = reasonImage;
    }

    /**
     * Converts with String.valueOf, so 123L becomes "123". The default 0 becomes "0", not an empty
     * string.
     */
    public String getInformerId() {
        return String.valueOf(informerId);
    }

    public String getReason() {
        return reason;
    }

    public File getReasonImage() {
        return reasonImage;
    }

    public String getReportedId() {
        return String.valueOf(reportedId);
    }

    public void setInformerId(long informerId) {
        this.informerId = informerId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonImage(File reasonImage) {
        this.reasonImage = reasonImage;
    }

    public void setReportedId(long reportedId) {
        this.reportedId = reportedId;
    }
}

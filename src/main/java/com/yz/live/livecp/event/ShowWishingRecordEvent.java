/*
 * Carries a long issue number from the constructor, read through getIssueNo or the public field.
 */
package com.yz.live.livecp.event;

public class ShowWishingRecordEvent {
    public ShowWishingRecordEvent(long issueNo) {
        this.issueNo = issueNo;
    }

    public long getIssueNo() {
        return issueNo;
    }

    public long issueNo;


}

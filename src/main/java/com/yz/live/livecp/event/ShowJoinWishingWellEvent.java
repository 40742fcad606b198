/*
 * Event with an isShow flag from the constructor, plus amount, issueNo and cancelTtl that are
 * filled in afterwards through setters or public fields. amount is a boxed Long and stays null
 * until it is set, while issueNo and cancelTtl start at 0; unboxing an unset amount throws
 * NullPointerException.
 */
package com.yz.live.livecp.event;

public class ShowJoinWishingWellEvent {
    public boolean isShow() {
        return isShow;
    }

    public ShowJoinWishingWellEvent(boolean isShow) {
        this.isShow = isShow;
    }
    public boolean isShow;
    public Long amount;

    public long getIssueNo() {
        return issueNo;
    }

    public void setIssueNo(long issueNo) {
        this.issueNo = issueNo;
    }

    public long issueNo;

    public long getCancelTtl() {
        return cancelTtl;
    }

    public void setCancelTtl(long cancelTtl) {
        this.cancelTtl = cancelTtl;
    }

    public long cancelTtl;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }


}

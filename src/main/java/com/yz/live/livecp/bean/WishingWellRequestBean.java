/*
 * Request payload holding an issue number and a list of AddWishItemBean entries. Its fields have
 * plain getters and setters with no validation, so a null or empty list passes through unchanged.
 */
package com.yz.live.livecp.bean;

import java.util.List;

public class WishingWellRequestBean {

    public List<AddWishItemBean> giftVmList;
    public long issueNo;

    public List<AddWishItemBean> getGiftVmList() {
        return giftVmList;
    }

    public long getIssueNo() {
        return issueNo;
    }

    public void setGiftVmList(List<AddWishItemBean> giftVmList) {
        this.giftVmList = giftVmList;
    }

    public void setIssueNo(long issueNo) {
        this.issueNo = issueNo;
    }
}

/*
 * One wish entry: a gift's id, image and name, the required and actual counts, a wish id, and the
 * users who contributed. Its only derived value caps the actual count at the required count.
 */
package com.yz.live.livecp.bean;

import java.util.List;

public class WishListItemBean {

    /**
     * A long, while requiredNum is an int; comparisons widen requiredNum to long.
     */
    public long actualNum;
    public List<WishContributionBean> contributionList;
    public String giftId;
    public String giftImg;
    public String giftName;
    public String repaymentWay;
    public int requiredNum;
    public long wishId;

    public long getActualNum() {
        return actualNum;
    }

    /**
     * Returns the smaller of actualNum and requiredNum. With requiredNum 10, an actualNum of 12
     * gives 10 and an actualNum of 7 gives 7. No lower bound is applied, so a negative actualNum
     * comes back unchanged.
     */
    public long getActuralNumWithMax() {
        return actualNum > requiredNum ? requiredNum : actualNum;
    }

    public List<WishContributionBean> getContributionList() {
        return contributionList;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getRepaymentWay() {
        return repaymentWay;
    }

    public int getRequiredNum() {
        return requiredNum;
    }

    public long getWishId() {
        return wishId;
    }

    public void setActualNum(long actualNum) {
        this.actualNum = actualNum;
    }

    public void setContributionList(List<WishContributionBean> contributionList) {
        this.contributionList = contributionList;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setRepaymentWay(String repaymentWay) {
        this.repaymentWay = repaymentWay;
    }

    public void setRequiredNum(int requiredNum) {
        this.requiredNum = requiredNum;
    }

    public void setWishId(long wishId) {
        this.wishId = wishId;
    }
}

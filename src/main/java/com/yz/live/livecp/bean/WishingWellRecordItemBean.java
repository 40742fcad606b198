/*
 * Groups the wishing-well data types: a record row pairing a contributing user with its reward
 * gifts and pool info, the pool info itself, a detail response with a gift list, and a shared gift
 * entry. The record row and WishingWellDetailBean both reuse WishingWellInfoBean, and both gift
 * lists use InnerGiftBean, so changing either type changes both parsed shapes. Only
 * WishingWellInfoBean keeps local state: a timestamp taken when each instance is built.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class WishingWellRecordItemBean {

    public WishContributionBean baseUserVo;
    public List<InnerGiftBean> rewardGiftList;
    public WishingWellInfoBean wishPoolBaseInfoVo;
    /**
     * The field keeps the is prefix while the setter is setSeeAll, so field-based binding uses the
     * key isSeeAll.
     */
    public boolean isSeeAll;

    public WishContributionBean getBaseUserVo() {
        return baseUserVo;
    }

    public List<InnerGiftBean> getRewardGiftList() {
        return rewardGiftList;
    }

    public WishingWellInfoBean getWishPoolBaseInfoVo() {
        return wishPoolBaseInfoVo;
    }

    public boolean isSeeAll() {
        return isSeeAll;
    }

    public void setBaseUserVo(WishContributionBean baseUserVo) {
        this.baseUserVo = baseUserVo;
    }

    public void setRewardGiftList(List<InnerGiftBean> rewardGiftList) {
        this.rewardGiftList = rewardGiftList;
    }

    public void setSeeAll(boolean seeAll) {
        isSeeAll = seeAll;
    }

    public void setWishPoolBaseInfoVo(WishingWellInfoBean wishPoolBaseInfoVo) {
        this.wishPoolBaseInfoVo = wishPoolBaseInfoVo;
    }

    /**
     * Extends BaseResponse.ErrorResponse and is Serializable, so it can stand as a response of its
     * own and be passed where Java serialization is needed. Serialization carries createBeanTime
     * along rather than resetting it.
     */
    public static class WishingWellInfoBean extends BaseResponse.ErrorResponse implements Serializable {

        /**
         * cancelTtl, ttl, issueNo, poolAmount and userAmount are longs that default to 0; nothing
         * in this class turns the ttl values into times.
         */
        public long cancelTtl;
        public String imRoomId;
        public long issueNo;
        public String openTime;
        public long poolAmount;
        public long ttl;
        public long userAmount;
        /**
         * An integer status code returned as is; no states are defined here.
         */
        public int wishPoolStatus;
        //对象创建时的本地时间戳
        public long createBeanTime = System.currentTimeMillis();

        public long getCancelTtl() {
            return cancelTtl;
        }

        /**
         * Holds System.currentTimeMillis() from construction, so an instance built through its
         * no-argument constructor by a JSON parser records the moment of parsing on this device. A
         * createBeanTime key in the input, or a call to setCreateBeanTime, overwrites it.
         */
        public long getCreateBeanTime() {
            return createBeanTime;
        }

        public String getImRoomId() {
            return imRoomId;
        }

        public long getIssueNo() {
            return issueNo;
        }

        public String getOpenTime() {
            return openTime;
        }

        public long getPoolAmount() {
            return poolAmount;
        }

        public long getTtl() {
            return ttl;
        }

        public long getUserAmount() {
            return userAmount;
        }

        public int getWishPoolStatus() {
            return wishPoolStatus;
        }

        public void setCancelTtl(long cancelTtl) {
            this.cancelTtl = cancelTtl;
        }

        public void setCreateBeanTime(long createBeanTime) {
            this.createBeanTime = createBeanTime;
        }

        public void setImRoomId(String imRoomId) {
            this.imRoomId = imRoomId;
        }

        public void setIssueNo(long issueNo) {
            this.issueNo = issueNo;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public void setPoolAmount(long poolAmount) {
            this.poolAmount = poolAmount;
        }

        public void setTtl(long ttl) {
            this.ttl = ttl;
        }

        public void setUserAmount(long userAmount) {
            this.userAmount = userAmount;
        }

        public void setWishPoolStatus(int wishPoolStatus) {
            this.wishPoolStatus = wishPoolStatus;
        }
    }


    /**
     * Detail response made of the pool info and the pool's gifts; both stay null when absent from
     * the input.
     */
    public static class WishingWellDetailBean extends BaseResponse.ErrorResponse{

        public List<InnerGiftBean> giftList;
        public WishingWellInfoBean wishPoolBaseInfoVo;

        public List<InnerGiftBean> getGiftList() {
            return giftList;
        }

        public WishingWellInfoBean getWishPoolBaseInfoVo() {
            return wishPoolBaseInfoVo;
        }

        public void setGiftList(List<InnerGiftBean> giftList) {
            this.giftList = giftList;
        }

        public void setWishPoolBaseInfoVo(WishingWellInfoBean wishPoolBaseInfoVo) {
            this.wishPoolBaseInfoVo = wishPoolBaseInfoVo;
        }
    }

    /**
     * Shared gift entry; giftPrice is a String here, unlike the int giftPrice in
     * WeekStarResponseBean.ContentBean, so numeric use needs parsing.
     */
    public static class InnerGiftBean {

        public String giftImage;
        public String giftName;
        public int giftNum;
        public String giftPrice;
        public int id;

        public String getGiftImage() {
            return giftImage;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public int getId() {
            return id;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

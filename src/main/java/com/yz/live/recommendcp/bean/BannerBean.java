/*
 * Response body for the carousel banners. datas lists the banners, each with its image, jump
 * target, room to enter and validity window. The bean itself is a MultiItemEntity with a fixed
 * item type, so a whole banner block occupies one row in a multi-type list.
 */
package com.yz.live.recommendcp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * 描述：轮播图数据
 */
public class BannerBean extends BaseResponse.ErrorResponse implements MultiItemEntity {


    /**
     * Stays null until set or filled from the response.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Fixed at 1 regardless of content, the same value AttentionRoomBean.DatasBean uses by
     * default.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Plain data holder with no item type of its own; only the enclosing bean takes part in the
     * multi-type list.
     */
    public static class DatasBean{

        private int appId;
        private int bannerType;
        /**
         * Effective and expiry times are kept as strings and are not parsed or compared here.
         */
        private String effectiveTime;
        private String enterRoomNo;
        private String expiredTime;
        private int id;
        private String imgUrl;
        private String jumpTitle;
        private String jumpUrl;

        public int getAppId() {
            return appId;
        }

        public int getBannerType() {
            return bannerType;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getEnterRoomNo() {
            return enterRoomNo;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpTitle() {
            return jumpTitle;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setBannerType(int bannerType) {
            this.bannerType = bannerType;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setEnterRoomNo(String enterRoomNo) {
            this.enterRoomNo = enterRoomNo;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setJumpTitle(String jumpTitle) {
            this.jumpTitle = jumpTitle;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}

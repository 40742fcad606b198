/*
 * Holds the display data for one live-room activity in public mutable fields with matching
 * accessors. Equality and hashing use only six of its thirteen fields. Two beans that differ only
 * in id, image, links, colour, charge time or the lucky flag therefore count as the same.
 */
package com.yz.live.basicres.entity;

import java.util.Objects;

/**
 * 直播间活动响应数据
 */
public class RoomActivityBean {

    public int id; // 活动id
    public boolean showFlag; // 是否显示
    public int bannerType;
    public int actorRank;
    public String showTitle; // 展示标题
    public String showContent; // 展示内容
    public long firstChargeTime; // 首次充值时间
    public String fontColor; // 内容显示颜色
    public boolean activityBegin;
    public String imageUrl; // 活动图片
    public String jumpUrl; // 跳转链接
    public String jumpTitle; // 跳转标题
    public boolean luckyStart;

    /**
     * Matches on banner type, actor rank, both booleans and the two text fields. The strings go
     * through Objects.equals, so two null titles match. Example: beans with ids 1 and 2 but the
     * same values in these six fields are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RoomActivityBean) {
            RoomActivityBean bean = (RoomActivityBean) obj;
            return bean.getBannerType() == this.getBannerType()
                    && bean.getActorRank() == this.getActorRank()
                    && bean.isShowFlag() == this.isShowFlag()
                    && bean.isActivityBegin() == this.isActivityBegin()
                    && Objects.equals(bean.getShowContent(), this.getShowContent())
                    && Objects.equals(bean.getShowTitle(), this.getShowTitle());
        }
        // Any argument that is not a RoomActivityBean, null included, reaches Object.equals, which
        // compares references. It can't be this object, so the result is false.
        return super.equals(obj);
    }

    /**
     * Hashes the same six fields that equals compares, so equal beans get equal hashes, as hash
     * sets and maps need. Changing one of these fields after the bean is placed in such a
     * collection changes its hash and leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getBannerType(), getActorRank(), isShowFlag(), isActivityBegin(),
                getShowContent(), getShowTitle());
    }

    public int getActorRank() {
        return actorRank;
    }

    public int getBannerType() {
        return bannerType;
    }

    public long getFirstChargeTime() {
        return firstChargeTime;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public boolean isActivityBegin() {
        return activityBegin;
    }

    public boolean isLuckyStart() {
        return luckyStart;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setActivityBegin(boolean activityBegin) {
        this.activityBegin = activityBegin;
    }

    public void setActorRank(int actorRank) {
        this.actorRank = actorRank;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setFirstChargeTime(long firstChargeTime) {
        this.firstChargeTime = firstChargeTime;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLuckyStart(boolean luckyStart) {
        this.luckyStart = luckyStart;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }
}

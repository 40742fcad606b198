/*
 * Implements GiftIdentify for one sent gift, holding the sender, the gift, a count, a stay time, a
 * size, a list index and the last refresh time. Setter pairs such as setGiftId and setTheGiftId
 * write the same field, and instances are ordered by latestRefreshTime.
 */
package com.netease.nim.avchatkit.ext.bean;

import androidx.annotation.NonNull;

import com.elsania.gift.bean.GiftIdentify;

/**
 * Cloneable lets the Object.clone call below succeed instead of throwing
 * CloneNotSupportedException.
 */
public class ZhiLiaoSendGiftBean implements GiftIdentify,Cloneable {
    public int giftId;//礼物 Id
    public String giftName;//礼物名字
    public String giftImg;//礼物图片
    public String avatar;//赠送者头像
    public int giftCount;//礼物连击数目
    /**
     * Starts at 0, so an entry that was never refreshed sorts before any entry with a positive
     * refresh time.
     */
    public long latestRefreshTime = 0;//最新的刷新时间
    /**
     * This default stays until setGiftStayTime or setTheGiftStay replaces it, and both
     * getGiftStayTime and getTheGiftStay read it.
     */
    public long giftStayTime = 3000;//礼物停留时间
    public int userId;//用户 Id
    public int giftSendSize = 1;//发送礼物的大小（默认大小 1）
    public int currentIndex;//当前礼物条目的索引位置
    /**
     * giftCount and currentIndex are not set here, so they start at 0. latestRefreshTime,
     * giftStayTime and giftSendSize keep their field defaults.
     */
    public ZhiLiaoSendGiftBean(int userId, String avatar, int giftId, String giftName,String giftImg) {
        this.userId = userId;
        this.avatar = avatar;
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftImg = giftImg;
    }
    public String getAvatar() {
        return avatar;
    }

    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        // Makes a shallow copy. Every field is a primitive or an immutable String, so the copy
        // shares no mutable state with the original.
        return super.clone();
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftSendSize() {
        return giftSendSize;
    }

    public long getGiftStayTime() {
        return giftStayTime;
    }

    @Override
    public int getTheCurrentIndex() {
        return currentIndex;
    }

    @Override
    public int getTheGiftCount() {
        return giftCount;
    }

    @Override
    public int getTheGiftId() {
        return giftId;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return latestRefreshTime;
    }

    @Override
    public int getTheSendGiftSize() {
        return giftSendSize;
    }

    @Override
    public int getTheUserId() {
        return userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftSendSize(int giftSendSize) {
        this.giftSendSize = giftSendSize;
    }

    public void setGiftStayTime(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    @Override
    public void setTheCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public void setTheGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @Override
    public void setTheGiftId(int giftId) {
        this.giftId = giftId;
    }

    @Override
    public void setTheGiftStay(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    @Override
    public void setTheLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    @Override
    public void setTheSendGiftSize(int giftSendSize) {
        this.giftSendSize = giftSendSize;
    }

    @Override
    public void setTheUserId(int userId) {
        this.userId = userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int compareTo(GiftIdentify o) {
        // Sorts ascending by latestRefreshTime. For 100 against 200 it returns a negative value,
        // so the earlier refresh comes first, and Long.compare avoids the overflow that
        // subtracting two longs could cause.
        return Long.compare(this.getTheLatestRefreshTime(), o.getTheLatestRefreshTime());
    }
}

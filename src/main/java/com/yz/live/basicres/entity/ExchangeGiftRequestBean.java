/*
 * Carries the four string identifiers for a gift exchange request, set once through the
 * constructor and changeable through the setters.
 */
package com.yz.live.basicres.entity;

public class ExchangeGiftRequestBean {
    public String userId;
    public String goodsId;
    public String goodsType;
    public String giftId;

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles. The
     * order is userId, goodsId, goodsType, giftId.
     */
    public ExchangeGiftRequestBean(String userId, String goodsId, String goodsType, String giftId) {
        this.userId = userId;
        this.goodsId = goodsId;
        this.goodsType = goodsType;
        this.giftId = giftId;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getUserId() {
        return userId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Pairs a gift id with a quantity for one wish entry. No bounds are checked, so num can hold zero
 * or a negative value.
 */
package com.yz.live.livecp.bean;

public class AddWishItemBean {
    public int giftId;
    public int num;

    public int getGiftId() {
        return this.giftId;
    }

    public int getNum() {
        return this.num;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

/*
 * Holds a purchase configuration: a default payment string, an int discount, a discount info
 * string and a list of priced item tiers. It has no logic. The list reference is returned and
 * stored as is, so it may be null and callers share the same list object.
 */
package com.yz.baselib.entity;

import java.util.List;

public class DiamondConfigBean {
    public String defaultPayment;
    public int discount;
    public String discountInfo;
    /**
     * Callers should handle null or empty before iterating; a setList call replaces the reference
     * rather than copying it.
     */
    public List<DiamondItemBean> list;

    public String getDefaultPayment() {
        return defaultPayment;
    }

    public int getDiscount() {
        return discount;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public List<DiamondItemBean> getList() {
        return list;
    }

    public void setDefaultPayment(String defaultPayment) {
        this.defaultPayment = defaultPayment;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setList(List<DiamondItemBean> list) {
        this.list = list;
    }

    /**
     * One tier in the list: a goods count, a bonus count, an int price, two separate event ids and
     * a selection flag. The selection flag has a setter but is not tied to any other field, so
     * keeping a single tier selected is up to the caller.
     */
    public static class DiamondItemBean {
        public int giveGoodsCount;
        public int goodsCount;
        public int price;
        /**
         * The two event ids are independent ints per tier, and either may be 0 if it is unset.
         */
        public int wxEventId;
        public int zfbEventId;
        /**
         * The field is named isSelected while its accessors use the property name selected.
         * Anything that maps by field name sees isSelected, and anything that maps by accessor
         * sees selected.
         */
        public boolean isSelected;

        public int getGiveGoodsCount() {
            return giveGoodsCount;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public int getPrice() {
            return price;
        }

        public int getWxEventId() {
            return wxEventId;
        }

        public int getZfbEventId() {
            return zfbEventId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setGiveGoodsCount(int giveGoodsCount) {
            this.giveGoodsCount = giveGoodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setWxEventId(int wxEventId) {
            this.wxEventId = wxEventId;
        }

        public void setZfbEventId(int zfbEventId) {
            this.zfbEventId = zfbEventId;
        }
    }
}

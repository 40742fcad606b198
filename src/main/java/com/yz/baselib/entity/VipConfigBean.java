/*
 * Holds a membership purchase configuration: a purchase count, payment defaults, reminder and
 * discount texts, and a list of VipItemBean offers. VipItemBean is a static nested class, so items
 * can be created and held without any outer VipConfigBean. Each item carries its own isSelected
 * flag, and nothing here limits the selection to a single item.
 */
package com.yz.baselib.entity;

import java.util.List;

public class VipConfigBean {
    public int buyCount;

    /**
     * 包含会员数据
     */
    public static class VipItemBean {
        public int price;
        /**
         * price and promotionPrice are independent ints; no method compares them or derives
         * discount from them, so discount has to be set separately.
         */
        public int promotionPrice;
        public String title;
        public String giveGoods;
        public int wxEventId;
        public int zfbEventId;
        public boolean discount;


        /**
         * Because the field is named isSelected, the getter isSelected() shares its name, and
         * setSelected can assign the field without this because its parameter is called selected.
         */
        public boolean isSelected;

        public String getGiveGoods() {
            return giveGoods;
        }

        public int getPrice() {
            return price;
        }

        public int getPromotionPrice() {
            return promotionPrice;
        }

        public String getTitle() {
            return title;
        }

        public int getWxEventId() {
            return wxEventId;
        }

        public int getZfbEventId() {
            return zfbEventId;
        }

        public boolean isDiscount() {
            return discount;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setDiscount(boolean discount) {
            this.discount = discount;
        }

        public void setGiveGoods(String giveGoods) {
            this.giveGoods = giveGoods;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPromotionPrice(int promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWxEventId(int wxEventId) {
            this.wxEventId = wxEventId;
        }

        public void setZfbEventId(int zfbEventId) {
            this.zfbEventId = zfbEventId;
        }
    }

    /**
     * list stays null until set, and getList returns the stored list itself, so edits made through
     * it change this object.
     */
    public List<VipItemBean> list;
    public String defaultPayment;
    public int wxPayNum;
    public String discountInfo;

    public int getBuyCount() {
        return buyCount;
    }

    public String getDefaultPayment() {
        return defaultPayment;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public List<VipItemBean> getList() {
        return list;
    }

    public String getReminder() {
        return reminder;
    }

    public int getWxPayNum() {
        return wxPayNum;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setDefaultPayment(String defaultPayment) {
        this.defaultPayment = defaultPayment;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setList(List<VipItemBean> list) {
        this.list = list;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setWxPayNum(int wxPayNum) {
        this.wxPayNum = wxPayNum;
    }

    /**
     * reminder is declared after its accessors, which Java allows for fields.
     */
    public String reminder;
}

/*
 * Holds a recharge offer reply made of a warning tip and a list of gold packages. Each package
 * pairs a gold amount and a reward amount with a price kept as text. The nested GoldMoneyListBean
 * is the element type of that list, and both classes expose every field directly and through a
 * plain getter and setter.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class RechargeResponseBean extends BaseResponse.ErrorResponse {

    /**
     * goldMoneyList : [{"goldAmount":38,"rewardAmount":0,"money":"3.8"}, ...]
     * warnTip : null
     */

    public String warnTip;
    /**
     * An unset reference field stays null rather than empty, so check for null before iterating.
     */
    public List<GoldMoneyListBean> goldMoneyList;

    public List<GoldMoneyListBean> getGoldMoneyList() {
        return goldMoneyList;
    }

    public String getWarnTip() {
        return warnTip;
    }

    public void setGoldMoneyList(List<GoldMoneyListBean> goldMoneyList) {
        this.goldMoneyList = goldMoneyList;
    }

    public void setWarnTip(String warnTip) {
        this.warnTip = warnTip;
    }

    public static class GoldMoneyListBean {
        /**
         * goldAmount : 38
         * rewardAmount : 0
         * money : 3.8
         */
        public long goldAmount;
        public long rewardAmount;
        /**
         * money stays a String, so any arithmetic needs parsing first. In the sample, 38 gold
         * pairs with "3.8".
         */
        public String money;

        public long getGoldAmount() {
            return goldAmount;
        }

        public String getMoney() {
            return money;
        }

        public long getRewardAmount() {
            return rewardAmount;
        }

        public void setGoldAmount(long goldAmount) {
            this.goldAmount = goldAmount;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setRewardAmount(long rewardAmount) {
            this.rewardAmount = rewardAmount;
        }
    }
}

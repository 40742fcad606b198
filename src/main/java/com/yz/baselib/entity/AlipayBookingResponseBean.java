/*
 * Carries the result of a booking request: an order info string, an int pay type and a recharge
 * id. It is a mutable holder with public fields and no checks, so any field may be null or 0 if it
 * was never set.
 */
package com.yz.baselib.entity;

public class AlipayBookingResponseBean {

    public String orderInfo;
    public int payType;
    public String rechargeId;

    public String getOrderInfo() {
        return orderInfo;
    }

    public int getPayType() {
        return payType;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }
}

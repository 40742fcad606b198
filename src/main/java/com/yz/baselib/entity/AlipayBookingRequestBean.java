package com.yz.baselib.entity;

/**
 * 支付宝下单: the id of the chosen recharge / VIP / noble plan.
 */
public class AlipayBookingRequestBean {
    public String eventId;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}

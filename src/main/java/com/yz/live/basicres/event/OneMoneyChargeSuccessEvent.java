/*
 * No payload; only this event's type is passed along.
 */
package com.yz.live.basicres.event;

/**
 *
 * 一元充值成功
 *
 */
public class OneMoneyChargeSuccessEvent {
    public OneMoneyChargeSuccessEvent() {
    }
}

/*
 * Carries no fields; its class is all it tells receivers.
 */
package com.yz.live.basicres.event;

/**
 *
 * 充值成功
 *
 */
public class RechargeSuccessEvent {
    public RechargeSuccessEvent() {
    }
}

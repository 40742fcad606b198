package com.yz.baselib.event;

/**
 * Desc:  vip充值成功
 */
public class RechargeVipSuccessEvent {
}

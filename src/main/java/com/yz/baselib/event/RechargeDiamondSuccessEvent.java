package com.yz.baselib.event;

/**
 * Desc:  钻石充值成功
 */
public class RechargeDiamondSuccessEvent {
}

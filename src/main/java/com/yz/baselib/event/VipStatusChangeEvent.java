package com.yz.baselib.event;

/**
 * Posted when the user's VIP state changes; screens that show VIP-only content refresh.
 */
public class VipStatusChangeEvent {
}

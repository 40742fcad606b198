package com.yz.baselib.event;

/**
 * 比赛充值钻石
 */
public class GomokuMatchRechargeDiamondEvent {
}

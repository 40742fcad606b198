package com.yz.baselib.event;

/**
 * 比赛获取资格
 */
public class GomokuMatchAuthEvent {
}

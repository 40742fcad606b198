package com.yz.live.livecp.event;

/**
 * 连麦模式下状态改变-- 某个位置上的人下麦
 */
public class MAnchorLocChangeEvent {
}

package com.yz.zl.event;

/**
 * The quick-pick tiles are to be reloaded.
 */
public class RefreshXuanLiaoEvent {
}

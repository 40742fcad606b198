package com.yz.baselib.event;

/**
 * Desc:  局部刷新钻石值，钻石余额提现页面使用
 */

public class RefreshDiamondAtyEvent {
}

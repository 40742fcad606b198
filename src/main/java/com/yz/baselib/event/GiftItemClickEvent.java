/*
 * Pairs a clicked gift bean with its list position; the constructor fills both public fields,
 * which stay writable afterwards.
 */
package com.yz.baselib.event;

import com.yz.baselib.entity.ZhiLiaoGiftBean;

/**
 * Desc:  直聊礼物item点击事件
 */
public class GiftItemClickEvent {
    public ZhiLiaoGiftBean gift;
    public int position;

    public GiftItemClickEvent(ZhiLiaoGiftBean gift, int position) {
        this.gift = gift;
        this.position = position;
    }
}

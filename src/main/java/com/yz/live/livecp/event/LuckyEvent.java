/*
 * Wraps one SendGiftBean, which is set at construction and can be replaced later through
 * setSendGiftBean or the public field.
 */
package com.yz.live.livecp.event;

import com.yz.live.basicres.entity.SendGiftBean;

public class LuckyEvent {
    public SendGiftBean getSendGiftBean() {
        return sendGiftBean;
    }

    public void setSendGiftBean(SendGiftBean sendGiftBean) {
        this.sendGiftBean = sendGiftBean;
    }

    public SendGiftBean sendGiftBean;

    public LuckyEvent(SendGiftBean sendGiftBean) {
        this.sendGiftBean = sendGiftBean;
    }
}

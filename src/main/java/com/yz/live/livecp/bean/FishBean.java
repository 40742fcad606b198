/*
 * Wraps a single GiftBean in giftInfo with a getter and setter; unlike most beans here, it is not
 * an error-response subtype.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.entity.db.GiftBean;

public class FishBean {

    public GiftBean giftInfo;

    public GiftBean getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftBean giftInfo) {
        this.giftInfo = giftInfo;
    }

}

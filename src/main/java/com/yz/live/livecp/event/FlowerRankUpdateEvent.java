/*
 * Wraps one FlowerRankListBean in a public field set by the constructor; there is no getter.
 */
package com.yz.live.livecp.event;

import com.yz.live.livecp.bean.FlowerRankListBean;

public class FlowerRankUpdateEvent {
    public FlowerRankUpdateEvent(FlowerRankListBean data) {
        this.data = data;
    }

    public FlowerRankListBean data;
}

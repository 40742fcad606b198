/*
 * Wraps one HourRankListBean, set by the constructor and readable through getData or the public
 * field.
 */
package com.yz.live.livecp.event;

import com.yz.live.livecp.bean.HourRankListBean;

public class HourRankUpdateEvent {
    public HourRankUpdateEvent(HourRankListBean data) {
        this.data = data;
    }

    public HourRankListBean getData() {
        return data;
    }

    public HourRankListBean data;
}

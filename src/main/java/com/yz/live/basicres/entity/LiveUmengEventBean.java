/*
 * Extends LiveBean with a source channel and an int position for analytics events. It inherits
 * Serializable, and the inherited toString omits both added fields.
 */
package com.yz.live.basicres.entity;

/**
 * 友盟事件埋点参数
 */
public class LiveUmengEventBean extends LiveBean {

    public String fromChannel;

    public int position;

    public String getFromChannel() {
        return fromChannel;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

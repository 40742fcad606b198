/*
 * Serializable experience-card record that stamps its own creation time in milliseconds and
 * derives an absolute end time from a duration given in seconds.
 */
package com.yz.live.livecp.bean;

import java.io.Serializable;

public class ExpCardBean implements Serializable{
    //定义一个long类型的serialVersionUID
    public static final long serialVersionUID = -2811449297929804975L;

    /**
     * Taken from the local clock when the object is built, so getEndTime counts from that moment
     * unless setCreateTime replaces it.
     */
    public long createTime = System.currentTimeMillis();
    /**
     * 经验卡到期时间（秒）
     */
    public long expCardExpireTime;

    public boolean expActivityIsBegin;

    public long getCreateTime() {
        return createTime;
    }

    /**
     * 到期时间点
     */
    public long getEndTime() {
        // Seconds are scaled to milliseconds before adding; e.g. createTime 1,000,000 with
        // expCardExpireTime 60 gives 1,060,000.
        return createTime + expCardExpireTime * 1000;
    }

    public long getExpCardExpireTime() {
        return expCardExpireTime;
    }

    public boolean isExpActivityIsBegin() {
        return expActivityIsBegin;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpActivityIsBegin(boolean expActivityIsBegin) {
        this.expActivityIsBegin = expActivityIsBegin;
    }

    public void setExpCardExpireTime(long expCardExpireTime) {
        this.expCardExpireTime = expCardExpireTime;
    }
}

/*
 * Holds one statistics event as four fields with no logic. time is a long because a value written
 * as yyyyMMddHHmmss has 14 digits, far beyond the int limit of about 2.1 billion.
 */
package com.yz.baselib.entity;

public class StatisticsBean {
    /**
     * An unset eventType reads 0, which none of the listed codes use.
     */
    public int eventType;//:用于指定事件类型，具体类型如下(int,
            //可空)* 谁招谁=2,流量招谁=3,当前有谁=4,上热心榜=5,招我的=6,关注当前用户=7,加好友(关注被删除方)=8;
    public long time;//:时间(yyyyMMddHHmmss(可空)
    public int type;//:1 PV（活跃）,2 PV(我)
    public long wuid;//:通过wId，查询出UId

    public int getEventType() {
        return eventType;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public long getWuid() {
        return wuid;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWuid(long wuid) {
        this.wuid = wuid;
    }
}

/*
 * Holds a time string and a ttl count as public fields, each with a getter and setter that only
 * read or write it.
 */
package com.yz.live.livecp.bean;

public class RocketDataBean {

    public String curTime;
    public long ttl;

    public String getCurTime() {
        return curTime;
    }

    public long getTtl() {
        return ttl;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}

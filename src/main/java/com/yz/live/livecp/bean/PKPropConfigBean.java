/*
 * Describes one PK prop in effect: its id, image and name, an end time and a reference current
 * time. getDuration gives the time left as the gap between the two times.
 */
package com.yz.live.livecp.bean;

public class PKPropConfigBean {
    public long currentTimeMillis;
    public long pkPropOverTime;
    public int pkPropId;
    public String pkPropImage;
    public String pkPropName;

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    /**
     * Computed on each call as pkPropOverTime minus currentTimeMillis, in whatever unit the two
     * fields share. With 1,030,000 and 1,000,000 it returns 30,000, and it goes negative once the
     * end time is before the reference time.
     */
    public long getDuration() {
        return pkPropOverTime - currentTimeMillis;
    }

    public int getPkPropId() {
        return pkPropId;
    }

    public String getPkPropImage() {
        return pkPropImage;
    }

    public String getPkPropName() {
        return pkPropName;
    }

    public long getPkPropOverTime() {
        return pkPropOverTime;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setPkPropId(int pkPropId) {
        this.pkPropId = pkPropId;
    }

    public void setPkPropImage(String pkPropImage) {
        this.pkPropImage = pkPropImage;
    }

    public void setPkPropName(String pkPropName) {
        this.pkPropName = pkPropName;
    }

    public void setPkPropOverTime(long pkPropOverTime) {
        this.pkPropOverTime = pkPropOverTime;
    }

    @Override
    public String toString() {
        return "PKPropConfigBean{" +
                "currentTimeMillis=" + currentTimeMillis +
                ", pkPropOverTime=" + pkPropOverTime +
                ", pkPropId=" + pkPropId +
                ", pkPropImage='" + pkPropImage + '\'' +
                ", pkPropName='" + pkPropName + '\'' +
                '}';
    }
}

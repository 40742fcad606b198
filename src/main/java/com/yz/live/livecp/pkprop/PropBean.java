/*
 * Holds one prop use, filled from PKPropUseBean in PKPropCountdownHelper.handlePropUse and queued
 * there by side and kind.
 */
package com.yz.live.livecp.pkprop;

import androidx.annotation.NonNull;

public class PropBean implements Comparable<PropBean> {

    public String roomId;

    public CharSequence propName;

    public String propImg;

    public int propId;

    /**
     * Holds the countdown length in milliseconds, used as the animator duration; a hundredth of it
     * is the bar's starting value.
     */
    public long duration;

    public long startTime;

    /**
     * Compared with startTime when the bean is enqueued; the bean starts at once only if curTime
     * is at or past startTime.
     */
    public long curTime;

    public long endTime;

    public boolean opponent;

    /**
     * When false, smoke shows only a static cover and other props only the countdown bar.
     */
    public boolean showSvg;

    /**
     * Orders by endTime alone, earliest first: 5000 against 8000 gives -3000. Equal endTimes
     * compare as 0, and Collections.sort is stable, so such beans keep their arrival order.
     */
    @Override
    public int compareTo(@NonNull PropBean bean) {
        return (int) (endTime - bean.endTime);
    }

    public CharSequence getPropName() {
        return propName;
    }

    public void setPropName(CharSequence propName) {
        this.propName = propName;
    }

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPropImg() {
        return propImg;
    }

    public void setPropImg(String propImg) {
        this.propImg = propImg;
    }

    public boolean isOpponent() {
        return opponent;
    }

    public void setOpponent(boolean opponent) {
        this.opponent = opponent;
    }

    public int getPropId() {
        return propId;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isShowSvg() {
        return showSvg;
    }

    public void setShowSvg(boolean showSvg) {
        this.showSvg = showSvg;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}

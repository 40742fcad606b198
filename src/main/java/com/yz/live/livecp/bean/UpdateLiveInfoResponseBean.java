/*
 * Holds a reply that describes a live room: its id, name, cover, position, stream address strings,
 * online counts, live-time totals and averages, and day, week and month glamour totals. Counts and
 * durations are longs, and this class fixes no unit for them. The point-in-time fields
 * fristLiveTime, lastCalTime, liveTime and overLiveTime are Strings that need parsing before any
 * comparison. Each getter and setter reads or writes its field directly with no validation. Fields
 * that are never set keep Java defaults: 0 for longs and null for Strings.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class UpdateLiveInfoResponseBean extends BaseResponse.ErrorResponse {

    public String hlsUrl;
    /**
     * This class derives nothing. thisLiveOnlineTime and thisLiveOnlineEffTime are independent
     * fields, and no relation between them is enforced, such as one not exceeding the other.
     */
    public long thisLiveOnlineTime;
    /**
     * realOnLineNum and onLineNum are separate longs. Neither is computed from the other, so a
     * caller that needs both must read both.
     */
    public long realOnLineNum;
    public String rtmpUrl;
    public long id;
    /**
     * This is text rather than a code type, so checks on it are string comparisons and must allow
     * for null.
     */
    public String liveStatus;
    public long weekGlamour;
    /**
     * The field name is kept exactly as spelled, and getFristLiveTime and setFristLiveTime use the
     * same spelling, so renaming the field means renaming both accessors.
     */
    public String fristLiveTime;
    public String lastCalTime;
    public String roomName;
    /**
     * The seven-day averages are longs, so they can hold no fractional part.
     */
    public long lastSevenDaysEffLiveTimeAvg;
    public long onLineNum;
    public long totalLiveOnlineTime;
    public long lastSevenDaysLiveTimeAvg;
    public String hdlUrl;
    /**
     * This long is carried through unchanged; nothing in this class reads or computes it.
     */
    public long manalAdjustPara;
    /**
     * todayGlamour, weekGlamour and monthGlamour are separate longs. This class neither sums nor
     * compares them, so whether the periods agree depends entirely on the values supplied.
     */
    public long todayGlamour;
    public long totalEffLiveOnlineTime;
    public long monthGlamour;
    public String picUrl;
    public String liveTime;
    /**
     * This room identifier is a String kept apart from the long id, and no code here links the
     * two.
     */
    public String zegoRoomId;
    public long thisLiveOnlineEffTime;
    /**
     * This is stored as a String, so any numeric use needs parsing first.
     */
    public String position;
    public String overLiveTime;

    public String getFristLiveTime() {
        return fristLiveTime;
    }

    public String getHdlUrl() {
        return hdlUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public long getId() {
        return id;
    }

    public String getLastCalTime() {
        return lastCalTime;
    }

    public long getLastSevenDaysEffLiveTimeAvg() {
        return lastSevenDaysEffLiveTimeAvg;
    }

    public long getLastSevenDaysLiveTimeAvg() {
        return lastSevenDaysLiveTimeAvg;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public long getManalAdjustPara() {
        return manalAdjustPara;
    }

    public long getMonthGlamour() {
        return monthGlamour;
    }

    public long getOnLineNum() {
        return onLineNum;
    }

    public String getOverLiveTime() {
        return overLiveTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPosition() {
        return position;
    }

    public long getRealOnLineNum() {
        return realOnLineNum;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public long getThisLiveOnlineEffTime() {
        return thisLiveOnlineEffTime;
    }

    public long getThisLiveOnlineTime() {
        return thisLiveOnlineTime;
    }

    public long getTodayGlamour() {
        return todayGlamour;
    }

    public long getTotalEffLiveOnlineTime() {
        return totalEffLiveOnlineTime;
    }

    public long getTotalLiveOnlineTime() {
        return totalLiveOnlineTime;
    }

    public long getWeekGlamour() {
        return weekGlamour;
    }

    public String getZegoRoomId() {
        return zegoRoomId;
    }

    public void setFristLiveTime(String fristLiveTime) {
        this.fristLiveTime = fristLiveTime;
    }

    public void setHdlUrl(String hdlUrl) {
        this.hdlUrl = hdlUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastCalTime(String lastCalTime) {
        this.lastCalTime = lastCalTime;
    }

    public void setLastSevenDaysEffLiveTimeAvg(long lastSevenDaysEffLiveTimeAvg) {
        this.lastSevenDaysEffLiveTimeAvg = lastSevenDaysEffLiveTimeAvg;
    }

    public void setLastSevenDaysLiveTimeAvg(long lastSevenDaysLiveTimeAvg) {
        this.lastSevenDaysLiveTimeAvg = lastSevenDaysLiveTimeAvg;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public void setManalAdjustPara(long manalAdjustPara) {
        this.manalAdjustPara = manalAdjustPara;
    }

    public void setMonthGlamour(long monthGlamour) {
        this.monthGlamour = monthGlamour;
    }

    public void setOnLineNum(long onLineNum) {
        this.onLineNum = onLineNum;
    }

    public void setOverLiveTime(String overLiveTime) {
        this.overLiveTime = overLiveTime;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRealOnLineNum(long realOnLineNum) {
        this.realOnLineNum = realOnLineNum;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setThisLiveOnlineEffTime(long thisLiveOnlineEffTime) {
        this.thisLiveOnlineEffTime = thisLiveOnlineEffTime;
    }

    public void setThisLiveOnlineTime(long thisLiveOnlineTime) {
        this.thisLiveOnlineTime = thisLiveOnlineTime;
    }

    public void setTodayGlamour(long todayGlamour) {
        this.todayGlamour = todayGlamour;
    }

    public void setTotalEffLiveOnlineTime(long totalEffLiveOnlineTime) {
        this.totalEffLiveOnlineTime = totalEffLiveOnlineTime;
    }

    public void setTotalLiveOnlineTime(long totalLiveOnlineTime) {
        this.totalLiveOnlineTime = totalLiveOnlineTime;
    }

    public void setWeekGlamour(long weekGlamour) {
        this.weekGlamour = weekGlamour;
    }

    public void setZegoRoomId(String zegoRoomId) {
        this.zegoRoomId = zegoRoomId;
    }
}

/*
 * Response for closing a live room. It extends BaseResponse.ErrorResponse, so it keeps the
 * inherited error fields, and adds the host's avatar, id, nickname and live status plus the totals
 * for the session that just ended. Getters and setters only pass values through; nothing here
 * computes, clamps or compares the figures.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @Description 关闭直播间
 */
public class OverLiveResponseBean extends BaseResponse.ErrorResponse {
    public String headerImageOriginal;
    //真实的在线人数
    public int realOnLineNum;
    //显示的在线人数
    public int onLineNum;
    //这次直播开播的时间长度
    public long thisLiveTime;
    //这次直播获取的魅力
    public long thisTimeGlamour;
    //这次直播的真实收益
    public long realReceiveCoins;

    public long id;

    public String nickName;

    /**
     * If this is never set, it keeps Java's default of false.
     */
    public boolean liveStatus;

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnLineNum() {
        return onLineNum;
    }

    public int getRealOnLineNum() {
        return realOnLineNum;
    }

    public long getRealReceiveCoins() {
        return realReceiveCoins;
    }

    public long getThisLiveTime() {
        return thisLiveTime;
    }

    public long getThisTimeGlamour() {
        return thisTimeGlamour;
    }

    public boolean isLiveStatus() {
        return liveStatus;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLiveStatus(boolean liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnLineNum(int onLineNum) {
        this.onLineNum = onLineNum;
    }

    public void setRealOnLineNum(int realOnLineNum) {
        this.realOnLineNum = realOnLineNum;
    }

    public void setRealReceiveCoins(long realReceiveCoins) {
        this.realReceiveCoins = realReceiveCoins;
    }

    public void setThisLiveTime(long thisLiveTime) {
        this.thisLiveTime = thisLiveTime;
    }

    public void setThisTimeGlamour(long thisTimeGlamour) {
        this.thisTimeGlamour = thisTimeGlamour;
    }
}

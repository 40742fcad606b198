/*
 * Response for entering a room. On top of what BaseResponse.ErrorResponse carries, it holds a
 * live-status flag, success and fail strings, and a long word-list update timestamp. Each field
 * has a plain getter and setter, and none is derived from another.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class EnterRoomBean extends BaseResponse.ErrorResponse {

    public boolean liveStatus;
    public String sucess;
    public long wordUpdateTime;//词条更新时间戳
    public String fail;

    public String getFail() {
        return fail;
    }

    public String getSucess() {
        return sucess;
    }

    public long getWordUpdateTime() {
        return wordUpdateTime;
    }

    public boolean isLiveStatus() {
        return liveStatus;
    }

    public void setFail(String fail) {
        this.fail = fail;
    }

    public void setLiveStatus(boolean liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setSucess(String sucess) {
        this.sucess = sucess;
    }

    public void setWordUpdateTime(long wordUpdateTime) {
        this.wordUpdateTime = wordUpdateTime;
    }

}

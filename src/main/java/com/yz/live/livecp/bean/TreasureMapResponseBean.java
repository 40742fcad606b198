/*
 * Holds a reply with a coin amount as a long and an int flag; this class does not interpret either
 * value.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class TreasureMapResponseBean extends BaseResponse.ErrorResponse {

    public long coin;
    public int flag;

    public long getCoin() {
        return coin;
    }

    public int getFlag() {
        return flag;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

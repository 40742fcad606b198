/*
 * Server response reporting coins gained and a count of new fans, both as longs that stay 0 until
 * set; the accessors read and write the public fields.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class PkResultResponseBean extends BaseResponse.ErrorResponse {
    /**
     * gotCoins : 0
     * newFansNum : 0
     */

    public long gotCoins;
    public long newFansNum;

    public long getGotCoins() {
        return gotCoins;
    }

    public long getNewFansNum() {
        return newFansNum;
    }

    public void setGotCoins(long gotCoins) {
        this.gotCoins = gotCoins;
    }

    public void setNewFansNum(long newFansNum) {
        this.newFansNum = newFansNum;
    }
}

/*
 * Server response giving a push stream address, a push stream name and a numeric id. The id is a
 * long because values such as the sample 186143328555204608 are outside the int range.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class PushAddressResponseBean extends BaseResponse.ErrorResponse {

    /**
     * id : 186143328555204608
     * pushStreamAddress : http://zego
     * pushStreamName : 1000_1_hls
     */

    public long id;
    public String pushStreamAddress;
    /**
     * Address and name are kept as two separate strings; this class does not join them or check
     * them for null.
     */
    public String pushStreamName;

    public long getId() {
        return id;
    }

    public String getPushStreamAddress() {
        return pushStreamAddress;
    }

    public String getPushStreamName() {
        return pushStreamName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPushStreamAddress(String pushStreamAddress) {
        this.pushStreamAddress = pushStreamAddress;
    }

    public void setPushStreamName(String pushStreamName) {
        this.pushStreamName = pushStreamName;
    }
}

/*
 * Receives server configuration values and keeps each one as a raw String, so callers compare text
 * rather than booleans or numbers.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class ConfigureResponseBean extends BaseResponse.ErrorResponse {

    //？亲密值核心指标
    public String coreIndex;
    //是否炸直播间
    public String ALLROOM;
    //是否炸密室房间
    public String INNERROOM;

    /**
     * The accessor names copy the upper-case field names exactly.
     */
    public String getALLROOM() {
        return ALLROOM;
    }

    public String getCoreIndex() {
        return coreIndex;
    }

    public String getINNERROOM() {
        return INNERROOM;
    }

    public void setALLROOM(String ALLROOM) {
        this.ALLROOM = ALLROOM;
    }

    public void setCoreIndex(String coreIndex) {
        this.coreIndex = coreIndex;
    }

    public void setINNERROOM(String INNERROOM) {
        this.INNERROOM = INNERROOM;
    }
}

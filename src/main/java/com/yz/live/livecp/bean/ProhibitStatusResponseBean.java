/*
 * Server response holding the prohibit status as a String, even though the sample value is false,
 * so readers get text such as "false" rather than a boolean.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class ProhibitStatusResponseBean extends BaseResponse.ErrorResponse {

    /**
     * prohibitStatus : false
     */

    public String prohibitStatus;

    public String getProhibitStatus() {
        return prohibitStatus;
    }

    public void setProhibitStatus(String prohibitStatus) {
        this.prohibitStatus = prohibitStatus;
    }
}

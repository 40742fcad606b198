/*
 * Server response carrying a start time in milliseconds; getStartTime and setStartTime read and
 * write the startTimeMills field.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class PkStartResponseBean extends BaseResponse.ErrorResponse {

    /**
     * startTimeMills : 1578375426196
     */

    public long startTimeMills;

    public long getStartTime() {
        return startTimeMills;
    }

    public void setStartTime(long startTimeMills) {
        this.startTimeMills = startTimeMills;
    }
}

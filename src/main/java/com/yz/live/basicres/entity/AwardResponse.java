/*
 * Extends BaseResponse.ErrorResponse with a boxed Long total and a list of Long values. Because
 * awardAmount is a Long, not a long, it is null when unset, and unboxing it then throws
 * NullPointerException.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class AwardResponse extends BaseResponse.ErrorResponse {

    public Long awardAmount;
    public List<Long> awardList;

    public Long getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(Long awardAmount) {
        this.awardAmount = awardAmount;
    }

    public List<Long> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<Long> awardList) {
        this.awardList = awardList;
    }
}

/*
 * Extends BaseResponse.ErrorResponse with two separate BackpackBean lists, gift and prop. Both are
 * null until set, and the getters return the same list objects, not copies.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class BackpackDetailResponseBean extends BaseResponse.ErrorResponse {
    public List<BackpackBean> gift;
    public List<BackpackBean> prop;

    public List<BackpackBean> getGift() {
        return gift;
    }

    public void setGift(List<BackpackBean> gift) {
        this.gift = gift;
    }

    public List<BackpackBean> getProp() {
        return prop;
    }

    public void setProp(List<BackpackBean> prop) {
        this.prop = prop;
    }
}

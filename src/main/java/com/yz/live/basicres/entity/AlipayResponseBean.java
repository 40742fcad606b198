/*
 * Payment order response: orderStatus and orderStr as Strings, added to the shared error response
 * and reachable by field or accessor.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class AlipayResponseBean extends BaseResponse.ErrorResponse{
    public String orderStatus;
    public String orderStr;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}

/*
 * Response with two string fields, message and orderStatus, set and read through plain accessors.
 * orderStatus is kept as text rather than a number.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class OrderResultBean extends BaseResponse.ErrorResponse {

    public String message;
    public String orderStatus;

    public String getMessage() {
        return message;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}

/*
 * Holds an order query reply in which orderStatus and status are separate ints; status is declared
 * after its accessors, which Java permits.
 */
package com.yz.baselib.entity;

public class QueryOrderResponseBean {
    public int orderStatus;//1支付中、2支付成功 int

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int status;//商户侧要回传的状态码 int
}

/*
 * Generic response that adds a single data payload of type T to the fields of
 * BaseResponse.ErrorResponse.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

/**
 * data 里只包着一个值(列表等)的返回
 */
public class BaseData<T> extends BaseResponse.ErrorResponse {
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

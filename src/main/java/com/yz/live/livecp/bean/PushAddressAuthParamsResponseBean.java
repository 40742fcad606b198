/*
 * Response holding the auth query string to append to a push stream address, read through its
 * getter.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @task: 推流鉴权参数
 */
public class PushAddressAuthParamsResponseBean extends BaseResponse.ErrorResponse {
    public String params;   //拼在推流地址后的鉴权参数

    public String getParams() {
        return params;
    }
}

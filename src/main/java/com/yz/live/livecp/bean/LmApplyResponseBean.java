package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @task: 申请连麦接口返回bean
 */
public class LmApplyResponseBean extends BaseResponse.ErrorResponse {
}

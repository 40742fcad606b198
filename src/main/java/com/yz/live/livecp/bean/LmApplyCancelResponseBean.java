package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * @task: 取消申请连麦接口返回bean
 */
public class LmApplyCancelResponseBean extends BaseResponse.ErrorResponse {
}

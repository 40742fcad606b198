package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * 请求心跳
 */
public class HeartBeatResponseBean extends BaseResponse.ErrorResponse {

}

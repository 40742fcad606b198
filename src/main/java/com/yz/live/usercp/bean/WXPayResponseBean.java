package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * 微信支付参数response
 */
public class WXPayResponseBean extends BaseResponse.ErrorResponse {
}

package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

/**
 * 获取所有开播通知数量response
 */
public class NotificationNumResponseBean extends BaseResponse.ErrorResponse {
}

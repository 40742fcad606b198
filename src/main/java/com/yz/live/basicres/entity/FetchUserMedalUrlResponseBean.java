package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

/**
 * 返回体 (只出现在接口声明里, 没有调用方读取)
 */
public class FetchUserMedalUrlResponseBean extends BaseResponse.ErrorResponse {
}

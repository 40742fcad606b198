/*
 * Response type that adds no fields of its own to BaseResponse.ErrorResponse.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class NoDataResponse extends BaseResponse.ErrorResponse {

}

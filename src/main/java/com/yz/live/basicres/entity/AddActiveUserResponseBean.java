/*
 * Adds no fields to the error response; only its base fields apply.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class AddActiveUserResponseBean extends BaseResponse.ErrorResponse {
}

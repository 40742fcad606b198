/*
 * Empty leave-room response that adds no fields of its own to BaseResponse.ErrorResponse.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class LeaveRoomBean extends BaseResponse.ErrorResponse {

}

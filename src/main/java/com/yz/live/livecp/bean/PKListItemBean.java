/*
 * Declares no fields of its own and carries only what BaseResponse.ErrorResponse provides.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class PKListItemBean extends BaseResponse.ErrorResponse {
}

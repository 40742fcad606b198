/*
 * Response body carrying the scale as text; ScaleHelper parses it into a BigDecimal.
 */
package com.yz.live.logincp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class GetScaleResponseBean extends BaseResponse.ErrorResponse {
    public String scale;

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}

/*
 * Response bean adding one hasCorp flag, readable by field or getter, to the shared error
 * response.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class ActorHasFansClubResponseBean  extends BaseResponse.ErrorResponse {
    public boolean hasCorp;

    public boolean isHasCorp() {
        return hasCorp;
    }

    public void setHasCorp(boolean hasCorp) {
        this.hasCorp = hasCorp;
    }
}

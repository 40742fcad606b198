/*
 * Reply to a fans-club setting request, holding an audit status and a card name as strings on top
 * of ErrorResponse's fields.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class SetFansClubResponseBean extends BaseResponse.ErrorResponse{

    public String auditStatus;
    public String cardName;

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}

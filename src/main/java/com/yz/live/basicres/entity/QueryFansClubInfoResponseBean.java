/*
 * Response with a club name, an audit status held as a string and an int corpType, plus a derived
 * check on corpType.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class QueryFansClubInfoResponseBean extends BaseResponse.ErrorResponse {
    public String corpName;    //团名
    public String auditStatus;    //状态
    public int corpType; //0 普通粉团 1超级粉团

    /**
     * True only when corpType is 1. A value of 0, any other value, or an unset field gives false.
     */
    public boolean isSuperCorp() {
        return corpType == 1;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getCorpName() {
        return corpName;
    }

    public int getCorpType() {
        return corpType;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setCorpType(int corpType) {
        this.corpType = corpType;
    }
}

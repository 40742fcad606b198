/*
 * Adds a single int relation to the error response it extends; the field reads 0 until it is set.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class RelationResponseBean extends BaseResponse.ErrorResponse {

    public int relation;
    public int getRelation() {
        return relation;
    }
    public void setRelation(int relation) {
        this.relation = relation;
    }
}

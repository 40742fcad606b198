/*
 * Wraps one IM id, kept as a String, in a mutable public field with plain accessors.
 */
package com.yz.baselib.entity;

public class AnchorImIdResponse {

    public String imId;

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }
}

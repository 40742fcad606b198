package com.yz.baselib.entity;

/**
 * The user's IM id and the token the IM gate accepts for it.
 */
public class UserImIdResponse {
    public long imId;
    public String imIdToken;

    public long getImId() {
        return imId;
    }

    public String getImIdToken() {
        return imIdToken;
    }

    @Override
    public String toString() {
        return "UserImIdResponse{imId=" + imId + ", imIdToken='" + imIdToken + "'}";
    }
}

/*
 * Holds a map from string keys to IconContain entries, each with one last pendant URL string, on
 * top of the shared error-response fields.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.Map;

public class FetchUserIconUrlResponseBean extends BaseResponse.ErrorResponse {

    /**
     * Stays null until set. Lookups on a missing key return null from the Map.
     */
    public Map<String, IconContain> datas;

    public Map<String, IconContain> getDatas() {
        return datas;
    }

    public void setDatas(Map<String, IconContain> datas) {
        this.datas = datas;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing
     * FetchUserIconUrlResponseBean. Creating one outside this class needs outer.new IconContain().
     */
    public class IconContain {
        public String lastPendantUrl;

        public String getLastPendantUrl() {
            return lastPendantUrl;
        }

        public void setLastPendantUrl(String lastPendantUrl) {
            this.lastPendantUrl = lastPendantUrl;
        }
    }

}

/*
 * Request body carrying alat, vlat, ublock and dblock for a room, with agent fixed to android. The
 * constructor takes the room and those four values, then fills userId from YzUserManager.getUid()
 * and region from YqAppCache.getPageTag() as they stand at construction time. There are getters
 * only.
 */
package com.yz.live.livecp.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.YqAppCache;
import com.yz.live.basicres.YzUserManager;

public class QualityRequestBean {

    /**
     * agent : android
     * alat : 666
     * dblock : 888
     * roomid : 1
     * ublock : 777
     * userid : 1000000
     * vlat : 555
     */

    public String agent = "android";
    public String alat;
    public String dblock;
    /**
     * Gson writes roomId under the JSON key roomid and userId under userid; every other field uses
     * its own name as the key.
     */
    @SerializedName("roomid")
    public String roomId;
    public String ublock;
    @SerializedName("userid")
    public String userId;
    public String vlat;
    public String region;

    public QualityRequestBean(String roomId, String alat, String vlat, String ublock, String dblock) {
        this.roomId = roomId;
        this.userId = String.valueOf(YzUserManager.getUid());
        this.alat = alat;
        this.vlat = vlat;
        this.ublock = ublock;
        this.dblock = dblock;

        String pageTag = YqAppCache.getPageTag();
        // An empty or null page tag is replaced with unknown, so region is never null or empty.
        this.region = TextUtils.isEmpty(pageTag) ? "unknown" : pageTag;
    }

    public String getAgent() {
        return agent;
    }

    public String getAlat() {
        return alat;
    }

    public String getDblock() {
        return dblock;
    }

    public String getRegion() {
        return region;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUblock() {
        return ublock;
    }

    public String getUserId() {
        return userId;
    }

    public String getVlat() {
        return vlat;
    }
}

/*
 * Response body for the hot-rooms request, holding two lists of HotspotRoomListBean. The
 * @SerializedName annotations map the JSON keys hotList and officialRecomList onto fields with
 * different names. The fields can be renamed freely, but the annotation values must keep matching
 * the JSON keys.
 */
package com.yz.live.recommendcp.bean;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * 获取热点主播接口返回数据
 */
public class HotspotRoomBean extends BaseResponse.ErrorResponse {

    /**
     * 热播
     */
    @SerializedName("hotList")
    private List<HotspotRoomListBean> hotsList;
    /**
     * 官方推荐
     */
    @SerializedName("officialRecomList")
    private List<HotspotRoomListBean> recommendList;

    public List<HotspotRoomListBean> getHotsList() {
        return hotsList;
    }

    public List<HotspotRoomListBean> getRecommendList() {
        return recommendList;
    }

    public void setHotsList(List<HotspotRoomListBean> hotsList) {
        this.hotsList = hotsList;
    }

    public void setRecommendList(List<HotspotRoomListBean> recommendList) {
        this.recommendList = recommendList;
    }
}

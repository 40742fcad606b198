/*
 * Wraps a list of recommended rooms as one multi-type list row with the fixed item type 3; the
 * list is kept as passed in, not copied.
 */
package com.yz.live.recommendcp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 描述：热搜主播数据
 */
public class HotsRoomRecommendBean implements MultiItemEntity {

    private List<HotspotRoomListBean> recommendList;

    public HotsRoomRecommendBean(List<HotspotRoomListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public List<HotspotRoomListBean> getRecommendList() {
        return recommendList;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}

/*
 * Response body for the guess-you-like list, reusing HotspotRoomListBean for each entry; datas
 * stays null until set.
 */
package com.yz.live.recommendcp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * 猜你喜欢-数据
 */
public class GuessLikeBean extends BaseResponse.ErrorResponse {

    private List<HotspotRoomListBean> datas;

    public List<HotspotRoomListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<HotspotRoomListBean> datas) {
        this.datas = datas;
    }
}

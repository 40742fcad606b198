/*
 * Response body for the newest-room request: it inherits the error-response fields and holds the
 * room list, which stays null until set.
 */
package com.yz.live.recommendcp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class NewestRoomBean extends BaseResponse.ErrorResponse{

    public List<RecommendListBean> content;

    public List<RecommendListBean> getContent() {
        return content;
    }

    public void setContent(List<RecommendListBean> content) {
        this.content = content;
    }
}

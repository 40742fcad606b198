/*
 * Response for the PK detail screen: one PKDetailActorBean for the current user, one for the
 * opponent, and a contribution list of LiveCommonRankListResponse entries, on top of the inherited
 * error response fields.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * @Description PK杠详情
 */
public class PKDetailResponseBean  extends BaseResponse.ErrorResponse {

    // 当前用户
    public PKDetailActorBean currentActor;
    // 对手
    public PKDetailActorBean opponent;
    // 贡献榜单
    public List<LiveCommonRankListResponse> contributeBoardList;

    /**
     * Returns the stored list reference itself, so a caller that changes the list changes this
     * response too.
     */
    public List<LiveCommonRankListResponse> getContributeBoardList() {
        return contributeBoardList;
    }

    public PKDetailActorBean getCurrentActor() {
        return currentActor;
    }

    public PKDetailActorBean getOpponent() {
        return opponent;
    }

    public void setContributeBoardList(List<LiveCommonRankListResponse> contributeBoardList) {
        this.contributeBoardList = contributeBoardList;
    }

    public void setCurrentActor(PKDetailActorBean currentActor) {
        this.currentActor = currentActor;
    }

    public void setOpponent(PKDetailActorBean opponent) {
        this.opponent = opponent;
    }
}

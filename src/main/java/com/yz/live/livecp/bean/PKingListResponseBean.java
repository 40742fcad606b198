/*
 * Pairs two LiveCommonRankListResponse entries, actorLeft and actorRight, for the ranked-match
 * list. Unlike most responses here it does not extend BaseResponse.ErrorResponse, so it has no
 * inherited error fields.
 */
package com.yz.live.livecp.bean;

/**
 * @Description 排位赛榜单
 */
public class PKingListResponseBean  {

    public LiveCommonRankListResponse actorLeft;
    public LiveCommonRankListResponse actorRight;

    public LiveCommonRankListResponse getActorLeft() {
        return actorLeft;
    }

    public LiveCommonRankListResponse getActorRight() {
        return actorRight;
    }

    public void setActorLeft(LiveCommonRankListResponse actorLeft) {
        this.actorLeft = actorLeft;
    }

    public void setActorRight(LiveCommonRankListResponse actorRight) {
        this.actorRight = actorRight;
    }


}

/*
 * One ranking entry that is both a response object and a multi-item list entry; its rank picks the
 * adapter view type, so the top three can render differently from the rest.
 */
package com.yz.live.recommendcp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basicres.net.BaseResponse;

public class RankListBean extends BaseResponse.ErrorResponse implements MultiItemEntity{

    public int rank;
    public String avatar;
    public String nickname;
    public int glamour;

    public RankListBean(int rank, String avatar, String nickname, int glamour) {
        this.rank = rank;
        this.avatar = avatar;
        this.nickname = nickname;
        this.glamour = glamour;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGlamour() {
        return glamour;
    }

    @Override
    public int getItemType() {
        // Ranks 1, 2 and 3 keep their own type, and every other value, including 0, negatives and
        // 4 or more, becomes type 4, so rank 7 and rank 4 share a layout.
        return (rank == 1 || rank == 2 || rank == 3) ? rank : 4;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRank() {
        return rank;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGlamour(int glamour) {
        this.glamour = glamour;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}

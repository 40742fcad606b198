/*
 * Room entry shared by the recommendation lists and extended by NearRoomBean; besides plain
 * accessors, it maps its PK fields to a badge drawable through getPkBadgeRes.
 */
package com.yz.live.recommendcp.bean;

import com.yz.live.yequ.R;

public class RecommendListBean {

    public String bigImageOriginal;
    public String nickName;
    public long id;
    public String position;
    public boolean inPk;
    public int consecutiveVictoryTimes;
    public boolean seasonFirst;

    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
    }

    public int getConsecutiveVictoryTimes() {
        return consecutiveVictoryTimes;
    }

    public void setConsecutiveVictoryTimes(int consecutiveVictoryTimes) {
        this.consecutiveVictoryTimes = consecutiveVictoryTimes;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isInPk() {
        return inPk;
    }

    public void setInPk(boolean inPk) {
        this.inPk = inPk;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isSeasonFirst() {
        return seasonFirst;
    }

    public void setSeasonFirst(boolean seasonFirst) {
        this.seasonFirst = seasonFirst;
    }

    /**
     * Picks a badge from the PK fields in priority order: not in PK gives -1 whatever the other
     * fields hold; in PK with seasonFirst gives the legend badge even with a long streak;
     * otherwise a streak of 20 or more gives the consecutive-victory badge, and 19 or fewer gives
     * the plain badge.
     */
    public int getPkBadgeRes() {
        if (inPk) {
            if (seasonFirst) {
                return R.drawable.recommend_ic_pk_legend_badge;
            } else {
                if (consecutiveVictoryTimes >= 20) {
                    return R.drawable.recommend_ic_pk_consecutive_victory_badge;
                } else {
                    return R.drawable.recommend_ic_pk_badge;
                }
            }
        }
        // -1 is a sentinel rather than a resource id, so callers must test for it before using the
        // result as a drawable.
        return -1;
    }
}

/*
 * Holds the parts of a PK score breakdown: scores and counts for consecutive victories, cumulative
 * PKs and ended streaks, plus a victory score. getCurrentTotalScore adds the four score parts; the
 * times counts are not part of that sum.
 */
package com.yz.live.livecp.bean;

public class PKScoreDetailBean {

    public long consecutiveVictoryScore;

    public long consecutiveVictoryTimes;

    public long cumulationPkScore;

    public long cumulationPkTimes;

    public long endConsecutiveVictoryScore;

    public long endConsecutiveVictoryTimes;

    public long victoryScore;

    public long getConsecutiveVictoryScore() {
        return consecutiveVictoryScore;
    }

    public long getConsecutiveVictoryTimes() {
        return consecutiveVictoryTimes;
    }

    public long getCumulationPkScore() {
        return cumulationPkScore;
    }

    public long getCumulationPkTimes() {
        return cumulationPkTimes;
    }

    /**
     * Sums consecutiveVictoryScore, cumulationPkScore, endConsecutiveVictoryScore and
     * victoryScore; for 10, 20, 5 and 15 it returns 50. The sum is recomputed on every call, so it
     * follows later setter changes. Long addition wraps silently on overflow.
     */
    public long getCurrentTotalScore() {
        return consecutiveVictoryScore + cumulationPkScore + endConsecutiveVictoryScore + victoryScore;
    }

    public long getEndConsecutiveVictoryScore() {
        return endConsecutiveVictoryScore;
    }

    public long getEndConsecutiveVictoryTimes() {
        return endConsecutiveVictoryTimes;
    }

    public long getVictoryScore() {
        return victoryScore;
    }

    public void setConsecutiveVictoryScore(long consecutiveVictoryScore) {
        this.consecutiveVictoryScore = consecutiveVictoryScore;
    }

    public void setConsecutiveVictoryTimes(long consecutiveVictoryTimes) {
        this.consecutiveVictoryTimes = consecutiveVictoryTimes;
    }

    public void setCumulationPkScore(long cumulationPkScore) {
        this.cumulationPkScore = cumulationPkScore;
    }

    public void setCumulationPkTimes(long cumulationPkTimes) {
        this.cumulationPkTimes = cumulationPkTimes;
    }

    public void setEndConsecutiveVictoryScore(long endConsecutiveVictoryScore) {
        this.endConsecutiveVictoryScore = endConsecutiveVictoryScore;
    }

    public void setEndConsecutiveVictoryTimes(long endConsecutiveVictoryTimes) {
        this.endConsecutiveVictoryTimes = endConsecutiveVictoryTimes;
    }

    public void setVictoryScore(long victoryScore) {
        this.victoryScore = victoryScore;
    }
}

/*
 * Response for a host's PK level overview: an image URL, the host's own ranking stats in pkRankVo
 * and the season's first-place entry in seasonFirst, on top of the inherited error response
 * fields.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class PKLevelOverviewResponseBean extends BaseResponse.ErrorResponse {
    public String pkImage;

    public PkRankVoBean pkRankVo;

    public LiveCommonRankListResponse seasonFirst;

    public String getPkImage() {
        return pkImage;
    }

    public PkRankVoBean getPkRankVo() {
        return pkRankVo;
    }

    public LiveCommonRankListResponse getSeasonFirst() {
        return seasonFirst;
    }

    public void setPkImage(String pkImage) {
        this.pkImage = pkImage;
    }

    public void setPkRankVo(PkRankVoBean pkRankVo) {
        this.pkRankVo = pkRankVo;
    }

    public void setSeasonFirst(LiveCommonRankListResponse seasonFirst) {
        this.seasonFirst = seasonFirst;
    }

    /**
     * Extends LiveCommonRankListResponse, so each instance keeps the common rank-list fields and
     * adds win streak, rank, win rate, match count and total score. It can be passed anywhere a
     * LiveCommonRankListResponse is expected.
     */
    public static class PkRankVoBean extends LiveCommonRankListResponse {
        //连胜次数
        public int consecutiveVictoryTimes;
        //排名
        public int rank;
        //胜率
        public double rateOfWin;
        //战果（pk对战的盘数）
        public int times;
        //总积分
        public long totalScore;

        public int getConsecutiveVictoryTimes() {
            return consecutiveVictoryTimes;
        }

        public int getRank() {
            return rank;
        }

        /**
         * Returned exactly as stored; this class does not set whether the rate is a fraction or a
         * percentage, so display code must apply one scale consistently.
         */
        public double getRateOfWin() {
            return rateOfWin;
        }

        public int getTimes() {
            return times;
        }

        public long getTotalScore() {
            return totalScore;
        }

        public void setConsecutiveVictoryTimes(int consecutiveVictoryTimes) {
            this.consecutiveVictoryTimes = consecutiveVictoryTimes;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRateOfWin(double rateOfWin) {
            this.rateOfWin = rateOfWin;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setTotalScore(long totalScore) {
            this.totalScore = totalScore;
        }
    }

}

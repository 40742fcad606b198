/*
 * Lucky-bag light-up state: a lit flag, the current star level and several long counters for total
 * and daily light-ups and scores. Each field has a plain getter and setter with no checks. The
 * ranges and relations in the field comments are not enforced here, so a setter accepts a negative
 * value or a daily count above its total.
 */
package com.yz.live.livecp.bean;

/**
 * 福袋点亮状态
 */
public class LightUpStatus {

    /**
     * 是否点亮
     */
    public boolean isLightUp;
    /**
     * 当前星级：范围：[0, ~]
     */
    public int currentLevel;
    /**
     * 当前点亮总数：范围：[0, ~]
     */
    public long totalLightUpTimes;
    /**
     * 当前亮粉： 范围：[0, ~]
     */
    public long currentScore;
    /**
     * 今日点亮	< currentScore
     */
    public long lightUpTimes;
    /**
     * 已点亮粉丝	< totalLightUpTimes
     */
    public long totalScore;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public long getCurrentScore() {
        return currentScore;
    }

    public long getLightUpTimes() {
        return lightUpTimes;
    }

    public long getTotalLightUpTimes() {
        return totalLightUpTimes;
    }

    public long getTotalScore() {
        return totalScore;
    }

    public boolean isLightUp() {
        return isLightUp;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setCurrentScore(long currentScore) {
        this.currentScore = currentScore;
    }

    /**
     * Writes the isLightUp field; the setter drops the is prefix while the getter keeps it as
     * isLightUp().
     */
    public void setLightUp(boolean isLightUp) {
        this.isLightUp = isLightUp;
    }

    public void setLightUpTimes(long lightUpTimes) {
        this.lightUpTimes = lightUpTimes;
    }

    public void setTotalLightUpTimes(long totalLightUpTimes) {
        this.totalLightUpTimes = totalLightUpTimes;
    }

    public void setTotalScore(long totalScore) {
        this.totalScore = totalScore;
    }
}

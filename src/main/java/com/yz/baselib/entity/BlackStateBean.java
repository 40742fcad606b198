/*
 * Holds two int state values, follow and judge, with plain accessors. No constants for their
 * values are defined here, and each reads 0 until it is set.
 */
package com.yz.baselib.entity;

public class BlackStateBean {

    public int followState;
    public int judgeState;

    public int getFollowState() {
        return followState;
    }

    public int getJudgeState() {
        return judgeState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setJudgeState(int judgeState) {
        this.judgeState = judgeState;
    }
}

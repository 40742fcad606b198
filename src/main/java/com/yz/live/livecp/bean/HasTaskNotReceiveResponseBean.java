/*
 * Response carrying four int counters of unclaimed rewards, one each for novice, daily,
 * achievement and treasure-box tasks, with plain getters and setters.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class HasTaskNotReceiveResponseBean extends BaseResponse.ErrorResponse {
    /**
     * 新手任务未领取
     */
    public int noviceTask;
    /**
     * 每日任务未领取
     */
    public int dailyTask;
    /**
     * 成就任务未领取
     */
    public int achieveTask;
    /**
     * 宝箱任务未领取
     */
    public int treasureTask;


    /**
     * Nothing here sums the four counters; an any-unclaimed check has to combine these getters
     * itself.
     */
    public int getAchieveTask() {
        return achieveTask;
    }

    public int getDailyTask() {
        return dailyTask;
    }

    public int getNoviceTask() {
        return noviceTask;
    }

    public int getTreasureTask() {
        return treasureTask;
    }

    public void setAchieveTask(int achieveTask) {
        this.achieveTask = achieveTask;
    }

    public void setDailyTask(int dailyTask) {
        this.dailyTask = dailyTask;
    }

    public void setNoviceTask(int noviceTask) {
        this.noviceTask = noviceTask;
    }

    public void setTreasureTask(int treasureTask) {
        this.treasureTask = treasureTask;
    }
}

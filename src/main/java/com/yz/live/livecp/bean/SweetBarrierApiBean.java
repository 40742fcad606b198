/*
 * Response describing progress in a tiered activity: target and completed counts, completed and
 * current levels, two description texts, an icon and a completion flag, plus the inherited error
 * fields. The getters and setters read and write the public fields without computing anything.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class SweetBarrierApiBean extends BaseResponse.ErrorResponse {

    /**
     * targetNum, completedNum and completed are set independently. Nothing here clamps
     * completedNum to targetNum or derives completed from them, so progress such as 3 of 10 is
     * read from both numbers as given.
     */
    public int targetNum;//目标数
    /**
     * completedLevel and currentLevel are separate values, and neither is computed from the other
     * here.
     */
    public int completedLevel;//完成等级
    public int completedNum;//完成数
    public String billboardDescription;//看榜单
    public String progressDescription;//去送礼
    public int currentLevel;//当前等级
    public String icon;
    public boolean completed;//活动是否完成

    public String getBillboardDescription() {
        return billboardDescription;
    }

    public void setBillboardDescription(String billboardDescription) {
        this.billboardDescription = billboardDescription;
    }

    public int getCompletedLevel() {
        return completedLevel;
    }

    public void setCompletedLevel(int completedLevel) {
        this.completedLevel = completedLevel;
    }

    public int getCompletedNum() {
        return completedNum;
    }

    public void setCompletedNum(int completedNum) {
        this.completedNum = completedNum;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getTargetNum() {
        return targetNum;
    }

    public void setTargetNum(int targetNum) {
        this.targetNum = targetNum;
    }

    public String getProgressDescription() {
        return progressDescription;
    }

    public void setProgressDescription(String progressDescription) {
        this.progressDescription = progressDescription;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}

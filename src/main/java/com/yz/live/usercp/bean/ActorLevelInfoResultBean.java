/*
 * Response of getActorLevelInfo holding currentGrade, currentGradeExp and expToUpdate on top of
 * the members inherited from BaseResponse.ErrorResponse. Each field is a primitive and reads as 0
 * until assigned.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class ActorLevelInfoResultBean extends BaseResponse.ErrorResponse {

    public int currentGrade;
    public long currentGradeExp;
    public long expToUpdate;

    public int getCurrentGrade() {
        return currentGrade;
    }

    public long getCurrentGradeExp() {
        return currentGradeExp;
    }

    public long getExpToUpdate() {
        return expToUpdate;
    }

    public void setCurrentGrade(int currentGrade) {
        this.currentGrade = currentGrade;
    }

    public void setCurrentGradeExp(long currentGradeExp) {
        this.currentGradeExp = currentGradeExp;
    }

    public void setExpToUpdate(long expToUpdate) {
        this.expToUpdate = expToUpdate;
    }
}

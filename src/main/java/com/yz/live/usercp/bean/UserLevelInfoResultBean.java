/*
 * Carries a level number, the experience within that level and the experience still needed, which
 * are 1, 1 and 19 in the sample.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class UserLevelInfoResultBean extends BaseResponse.ErrorResponse{

    /**
     * currentLevel : 1
     * currentLevelExp : 1
     * expToUpdate : 19
     */

    public int currentLevel;
    public long currentLevelExp;
    /**
     * expToUpdate is stored as given and never computed from the other two fields here.
     * currentLevel is int, while both experience values are long.
     */
    public long expToUpdate;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public long getCurrentLevelExp() {
        return currentLevelExp;
    }

    public long getExpToUpdate() {
        return expToUpdate;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setCurrentLevelExp(long currentLevelExp) {
        this.currentLevelExp = currentLevelExp;
    }

    public void setExpToUpdate(long expToUpdate) {
        this.expToUpdate = expToUpdate;
    }
}

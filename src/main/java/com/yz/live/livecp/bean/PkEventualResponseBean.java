/*
 * Server response giving a PK stage's status code, whether the stage has ended, a remaining time,
 * the score pair, an MVP head image and a level-privilege flag. It builds on
 * BaseResponse.ErrorResponse and has no logic beyond its accessors and toString.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class PkEventualResponseBean extends BaseResponse.ErrorResponse {
    /**
     * whichPkStatus : 1
     * pkStageHasEnded : false
     * pkLeftTime : 1547457051908
     * pkValue : {"opponent":-1,"self":-1}
     * mvpHeadImage
     */


    public String mvpHeadImage;
    /**
     * Score pair; the sample above holds -1 for both sides, so these ints are not limited to zero
     * or above.
     */
    public PkValueBean pkValue;
    public int whichPkStatus;
    /**
     * Kept as a long: the sample value above, 1547457051908, is larger than the int maximum of
     * 2147483647 and would not fit in an int.
     */
    public long pkLeftTime;
    public boolean pkStageHasEnded;
    /**
     * levelPrivilegeOpen has a getter and a setter but is not included in toString below.
     */
    public boolean levelPrivilegeOpen;

    public String getMvpHeadImage() {
        return mvpHeadImage;
    }

    public long getPkLeftTime() {
        return pkLeftTime;
    }

    public PkValueBean getPkValue() {
        return pkValue;
    }

    public int getWhichPkStatus() {
        return whichPkStatus;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public boolean isPkStageHasEnded() {
        return pkStageHasEnded;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setMvpHeadImage(String mvpHeadImage) {
        this.mvpHeadImage = mvpHeadImage;
    }

    public void setPkLeftTime(long pkLeftTime) {
        this.pkLeftTime = pkLeftTime;
    }

    public void setPkStageHasEnded(boolean pkStageHasEnded) {
        this.pkStageHasEnded = pkStageHasEnded;
    }

    public void setPkValue(PkValueBean pkValue) {
        this.pkValue = pkValue;
    }

    public void setWhichPkStatus(int whichPkStatus) {
        this.whichPkStatus = whichPkStatus;
    }

    @Override
    public String toString() {
        // Prints every field except levelPrivilegeOpen; a null pkValue or mvpHeadImage prints as
        // null.
        return "PkEventualResponseBean{" +
                "mvpHeadImage='" + mvpHeadImage + '\'' +
                ", pkValue=" + pkValue +
                ", whichPkStatus=" + whichPkStatus +
                ", pkLeftTime=" + pkLeftTime +
                ", pkStageHasEnded=" + pkStageHasEnded +
                '}';
    }

    /**
     * Same two fields as the other PkValueBean types, but its toString lists opponent before self.
     */
    public static class PkValueBean {
        /**
         * opponent : -1
         * self : -1
         */

        public int opponent;
        public int self;

        public int getOpponent() {
            return opponent;
        }

        public int getSelf() {
            return self;
        }

        public void setOpponent(int opponent) {
            this.opponent = opponent;
        }

        public void setSelf(int self) {
            this.self = self;
        }

        @Override
        public String toString() {
            return "PkValueBean{" +
                    "opponent=" + opponent +
                    ", self=" + self +
                    '}';
        }
    }

}

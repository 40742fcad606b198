/*
 * Holds the answer to a query about which treasure levels can be claimed, nested three deep. The
 * outer bean holds a message, a receive code and a treasures object. That object holds the
 * experience still needed, the user's level and a list of entries, and each entry pairs one level
 * with its receive status. Callers walk getTreasures, then getLevelList, then each entry's
 * getters. Every getter hands back the stored field itself, so an absent object or list reads as
 * null and must be checked before descending.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * 可领取的level
 * {
 *     "messageCode": 0,
 *     "receiveCode": 0,
 *     "message": "ok",
 *     "treasures": {
 *         "expToUpdate": 1798400,
 *         "levelList": [
 *             {
 *                 "level": 1,
 *                 "receiveStatus": 1
 *             }
 *         ],
 *         "userLevel": 1,
 *     }
 * }
 */
public class TreasureListResponseBean extends BaseResponse.ErrorResponse {
    /**
     * message : ok
     * receiveCode : 0
     * treasures : {"expToUpdate":1798400,"levelList":[{"level":1,"receiveStatus":1}],"userLevel":1}
     */

    public String message;
    public int receiveCode;
    /**
     * Null until set, so getTreasures returns null when no treasures object was supplied.
     */
    public TreasuresBean treasures;

    public String getMessage() {
        return message;
    }

    public int getReceiveCode() {
        return receiveCode;
    }

    public TreasuresBean getTreasures() {
        return treasures;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiveCode(int receiveCode) {
        this.receiveCode = receiveCode;
    }

    public void setTreasures(TreasuresBean treasures) {
        this.treasures = treasures;
    }

    /**
     * Middle layer of the response; expToUpdate is a long, so it also holds values past the int
     * limit of 2147483647.
     */
    public static class TreasuresBean {
        /**
         * expToUpdate : 1798400
         * levelList : [{"level":1,"receiveStatus":1}]
         * userLevel : 1
         */

        public long expToUpdate;
        public int userLevel;
        public List<LevelListBean> levelList;

        public long getExpToUpdate() {
            return expToUpdate;
        }

        /**
         * Returns the live list rather than a copy, so adding or removing entries through it
         * changes this bean.
         */
        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setExpToUpdate(long expToUpdate) {
            this.expToUpdate = expToUpdate;
        }

        public void setLevelList(List<LevelListBean> levelList) {
            this.levelList = levelList;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        /**
         * One entry per level; receiveStatus stays a raw int, and this class gives its codes no
         * meaning.
         */
        public static class LevelListBean {
            /**
             * level : 1
             * receiveStatus : 1
             */

            public int level;
            public int receiveStatus;

            public int getLevel() {
                return level;
            }

            public int getReceiveStatus() {
                return receiveStatus;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setReceiveStatus(int receiveStatus) {
                this.receiveStatus = receiveStatus;
            }
        }
    }
}

/*
 * Carries contribution rankings for both sides of a PK round, on top of the error fields inherited
 * from BaseResponse.ErrorResponse. Each side is a ContributeSeatBean holding a size and a list of
 * CommonBillboardVosBean entries. The toString methods nest, so printing the top bean prints every
 * side and entry.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class ContributeInfoBean extends BaseResponse.ErrorResponse {

    /**
     * The PK record id is a String here, not a number.
     */
    public String pkRecordId;
    public ContributeSeatBean opponent;
    /**
     * Same type as opponent; which list is shown on which side depends only on this field choice.
     */
    public ContributeSeatBean self;

    public ContributeSeatBean getOpponent() {
        return this.opponent;
    }

    public String getPkRecordId() {
        return this.pkRecordId;
    }

    public ContributeSeatBean getSelf() {
        return this.self;
    }

    public void setOpponent(ContributeSeatBean opponent) {
        this.opponent = opponent;
    }

    public void setPkRecordId(String pkRecordId) {
        this.pkRecordId = pkRecordId;
    }

    public void setSelf(ContributeSeatBean self) {
        this.self = self;
    }

    /**
     * Builds its text from the seat beans' own toString. A null side prints as "null" rather than
     * failing.
     */
    @Override
    public String toString() {
        return "ContributeInfoBean{" +
                "pkRecordId='" + pkRecordId + '\'' +
                ", opponent=" + opponent +
                ", self=" + self +
                '}';
    }

    /**
     * One ranked contributor with score, avatar images, guard level and live and fan flags.
     */
    public static class CommonBillboardVosBean {
        /**
         * GUARD_SILVER, GUARD_GOLD and GUARD_DIAMOND rise from 1 to 3. Any other guardFlag value,
         * such as the default 0, matches none of them.
         */
        public static final int GUARD_DIAMOND = 3;
        public static final int GUARD_GOLD = 2;
        public static final int GUARD_SILVER = 1;
        public int actorGrade;
        public String bigImageOriginal;
        public int guardFlag;    // 守护标识，取值见 GUARD_* 常量
        public String headerImageOriginal;
        public String nickName;
        /**
         * Plain int score; no ordering of entries is enforced by this bean.
         */
        public int score;
        public int userId;
        public boolean fansFlag;
        public boolean isLiving;//表示是否在播
        public boolean levelPrivilegeOpen;

        public int getActorGrade() {
            return this.actorGrade;
        }

        public String getBigImageOriginal() {
            return this.bigImageOriginal;
        }

        public int getGuardFlag() {
            return this.guardFlag;
        }

        public String getHeaderImageOriginal() {
            return this.headerImageOriginal;
        }

        public String getNickName() {
            return this.nickName;
        }

        public int getScore() {
            return this.score;
        }

        public int getUserId() {
            return this.userId;
        }

        public boolean isFansFlag() {
            return this.fansFlag;
        }

        /**
         * Named isIsLiving because the field already starts with "is".
         */
        public boolean isIsLiving() {
            return this.isLiving;
        }

        public boolean isLevelPrivilegeOpen() {
            return this.levelPrivilegeOpen;
        }

        public void setActorGrade(int actorGrade) {
            this.actorGrade = actorGrade;
        }

        public void setBigImageOriginal(String bigImageOriginal) {
            this.bigImageOriginal = bigImageOriginal;
        }

        public void setFansFlag(boolean fansFlag) {
            this.fansFlag = fansFlag;
        }

        public void setGuardFlag(int guardFlag) {
            this.guardFlag = guardFlag;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setIsLiving(boolean isLiving) {
            this.isLiving = isLiving;
        }

        public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
            this.levelPrivilegeOpen = levelPrivilegeOpen;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Lists fields in an order different from declaration, so its output does not follow the
         * field order above.
         */
        @Override
        public String toString() {
            return "CommonBillboardVosBean{" +
                    "score=" + score +
                    ", fansFlag=" + fansFlag +
                    ", isLiving=" + isLiving +
                    ", nickName='" + nickName + '\'' +
                    ", levelPrivilegeOpen=" + levelPrivilegeOpen +
                    ", guardFlag=" + guardFlag +
                    ", headerImageOriginal='" + headerImageOriginal + '\'' +
                    ", userId=" + userId +
                    ", bigImageOriginal='" + bigImageOriginal + '\'' +
                    ", actorGrade=" + actorGrade +
                    '}';
        }
    }

    /**
     * One side of the PK: a declared size plus the contributor list.
     */
    public static class ContributeSeatBean {
        public List<CommonBillboardVosBean> commonBillboardVos;
        /**
         * Stored separately from commonBillboardVos, not computed from it. It can differ from the
         * list's length, and the list may be null while size is nonzero.
         */
        public int size;

        public List<CommonBillboardVosBean> getCommonBillboardVos() {
            return this.commonBillboardVos;
        }

        public int getSize() {
            return this.size;
        }

        public void setCommonBillboardVos(List<CommonBillboardVosBean> commonBillboardVos) {
            this.commonBillboardVos = commonBillboardVos;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Delegates to the list's toString, which in turn calls each entry's toString.
         */
        @Override
        public String toString() {
            return "ContributeSeatBean{" +
                    "size=" + size +
                    ", commonBillboardVos=" + commonBillboardVos +
                    '}';
        }
    }
}

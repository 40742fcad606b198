/*
 * Holds one page of fans club data. The top level has a summary with member count, current rank,
 * header image, joined flag and intimacy gap to the previous rank. The datas list has one
 * DatasBean per member with identity, dates, levels, intimacy total and card name.
 * headerImageOriginal exists both at the top level and on every DatasBean, as separate values. No
 * field is derived from another: each value is stored exactly as set.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * 加入粉丝俱乐部信息
 */
public class FansClubListResponseBean extends BaseResponse.ErrorResponse {
    public int corpMemberNum;
    public int curRank;
    public String headerImageOriginal;
    /**
     * Defaults to false when never set.
     */
    public boolean joined;
    /**
     * A long, like DatasBean.totalIntimacyValue, so large intimacy figures are not cut to int
     * range.
     */
    public long intimacyDiffToPre;

    public int getCorpMemberNum() {
        return corpMemberNum;
    }

    public int getCurRank() {
        return curRank;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public boolean isJoined() {
        return joined;
    }

    public long getIntimacyDiffToPre() {
        return intimacyDiffToPre;
    }

    public void setIntimacyDiffToPre(long intimacyDiffToPre) {
        this.intimacyDiffToPre = intimacyDiffToPre;
    }

    public void setCorpMemberNum(int corpMemberNum) {
        this.corpMemberNum = corpMemberNum;
    }

    public void setCurRank(int curRank) {
        this.curRank = curRank;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    /**
     * Declared after the other accessors but still part of the same response. It stays null until
     * set, so callers iterating it must handle null.
     */
    public List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One member row. Being a static nested class, it can be created without an enclosing
     * FansClubListResponseBean instance.
     */
    public static class DatasBean {

        public long id;
        public String nickName;
        public String headerImageOriginal;
        /**
         * A String here, while partnerDate is an int. The two date-like fields are not stored in
         * the same form.
         */
        public String joinedDate;
        public boolean levelPrivilegeOpen;
        public int corpType;
        public int cardLevel;
        public int userLevel;
        public int partnerDate;
        /**
         * A long, unlike the int level fields beside it.
         */
        public long totalIntimacyValue;
        public String fansCardName;

        public int getCardLevel() {
            return cardLevel;
        }

        public int getCorpType() {
            return corpType;
        }

        public String getFansCardName() {
            return fansCardName;
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public long getId() {
            return id;
        }

        public String getJoinedDate() {
            return joinedDate;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPartnerDate() {
            return partnerDate;
        }

        public long getTotalIntimacyValue() {
            return totalIntimacyValue;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public boolean isLevelPrivilegeOpen() {
            return levelPrivilegeOpen;
        }

        public void setCardLevel(int cardLevel) {
            this.cardLevel = cardLevel;
        }

        public void setCorpType(int corpType) {
            this.corpType = corpType;
        }

        public void setFansCardName(String fansCardName) {
            this.fansCardName = fansCardName;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setJoinedDate(String joinedDate) {
            this.joinedDate = joinedDate;
        }

        public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
            this.levelPrivilegeOpen = levelPrivilegeOpen;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPartnerDate(int partnerDate) {
            this.partnerDate = partnerDate;
        }

        public void setTotalIntimacyValue(long totalIntimacyValue) {
            this.totalIntimacyValue = totalIntimacyValue;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }
    }
}

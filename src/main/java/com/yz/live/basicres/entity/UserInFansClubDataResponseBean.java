/*
 * Gathers a user's standing in a fan club for display: membership, card name and level, balance,
 * intimacy values, contribution rank and some corp data. Apart from isCorpSuper, every accessor
 * reads or writes one field directly, with nothing checked or derived.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class UserInFansClubDataResponseBean extends BaseResponse.ErrorResponse {

    /**
     * 主播是否在自己粉丝团
     */
    public boolean joined;
    /**
     * 粉丝读卡片名字
     */
    public String fansCardName;
    /**
     * 粉丝牌的等级
     */
    public int cardLevel;
    /**
     * 模糊化自己的头像
     */
    public String headerImageOriginal;
    /**
     * 可用余额
     */
    public long chargeCoinBalance;
    /**
     * 用户在家族中的总亲密度
     */
    public long totalIntimacyValue;
    /**
     * 今日亲密度已完成的
     */
    public long todayIntimacyValue;
    /**
     * 当前等级需要的亲密度值
     */
    public long currentLevelValue;
    /**
     * 距离升级的亲密度差值
     */
    public long intimacyDiffToUp;
    /**
     * 距离下一位贡献值排名的差值
     */
    public long intimacyDiffToPre;
    /**
     * 当前贡献的排名
     */
    public long curRank;

    /**
     * Reads topOne, which is declared further down; inside a method Java allows use of a field
     * before its textual declaration, so this order has no effect.
     */
    public boolean isTopOne() {
        return topOne;
    }

    public void setTopOne(boolean topOne) {
        this.topOne = topOne;
    }

    /**
     * topOne, corpType, expireDate and corpMemberNum have no field comments. Only corpType is
     * interpreted here, by isCorpSuper below. expireDate stays a string that this class never
     * parses.
     */
    public boolean topOne;
    public int corpType;
    public String expireDate;
    public int corpMemberNum;

    public int getCorpMemberNum() {
        return corpMemberNum;
    }

    public void setCorpMemberNum(int corpMemberNum) {
        this.corpMemberNum = corpMemberNum;
    }

    public String getFansCardName() {
        return fansCardName;
    }

    public void setFansCardName(String fansCardName) {
        this.fansCardName = fansCardName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }


    public int getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    /**
     * Balance and the intimacy values are longs that read 0 when never set, so 0 cannot be told
     * apart from an absent value.
     */
    public long getChargeCoinBalance() {
        return chargeCoinBalance;
    }

    public void setChargeCoinBalance(long chargeCoinBalance) {
        this.chargeCoinBalance = chargeCoinBalance;
    }

    public long getTotalIntimacyValue() {
        return totalIntimacyValue;
    }

    public void setTotalIntimacyValue(long totalIntimacyValue) {
        this.totalIntimacyValue = totalIntimacyValue;
    }

    public long getTodayIntimacyValue() {
        return todayIntimacyValue;
    }

    public void setTodayIntimacyValue(long todayIntimacyValue) {
        this.todayIntimacyValue = todayIntimacyValue;
    }

    public long getCurrentLevelValue() {
        return currentLevelValue;
    }

    public void setCurrentLevelValue(long currentLevelValue) {
        this.currentLevelValue = currentLevelValue;
    }

    public long getIntimacyDiffToUp() {
        return intimacyDiffToUp;
    }

    public void setIntimacyDiffToUp(long intimacyDiffToUp) {
        this.intimacyDiffToUp = intimacyDiffToUp;
    }

    public long getIntimacyDiffToPre() {
        return intimacyDiffToPre;
    }

    public void setIntimacyDiffToPre(long intimacyDiffToPre) {
        this.intimacyDiffToPre = intimacyDiffToPre;
    }

    public long getCurRank() {
        return curRank;
    }

    public void setCurRank(long curRank) {
        this.curRank = curRank;
    }

    /**
     * Treats only corpType 1 as the super case. A corpType of 1 gives true, while 0 (the default
     * when unset) or 2 give false. getCorpType returns the raw code for any other check.
     */
    public boolean isCorpSuper() {
        return 1 == corpType;
    }

    public void setCorpType(int corpType) {
        this.corpType = corpType;
    }

    public int getCorpType() {
        return corpType;
    }
}

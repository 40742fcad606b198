/*
 * Holds a member profile: identity and messaging fields, gender, sign, level and type codes, coin
 * balances and totals, watch-time counters and a live flag. It repeats most keys of
 * UpdateCommonInfoResponseBean but leaves out city, constellation, birth, height and weight, and
 * it uses int where that class uses long. Every field is public and has a plain getter and setter
 * with no checks.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class UserMemberInfoBean extends BaseResponse.ErrorResponse {

    /**
     * actorLevel : 1
     * bigImageOriginal :
     * chargeCoinBalance : 0
     * consumeCoins : 0
     * gender : M
     * headerImageOriginal
     * id
     * imId
     * imToken : 123
     * liveStatus : false
     * nickName
     * receiveCoinBalance : 0
     * registerTime
     * sign : this is me
     * totalChargeCoins : 0
     * totalReceiveCoins : 0
     * totalWatchTime : 0
     * utype : A
     * watchTimeInWeek : 0
     * wLevel : 1
     */

    public String actorLevel;
    public String bigImageOriginal;
    /**
     * The coin fields here are int, so values above 2,147,483,647 cannot be held.
     * UpdateCommonInfoResponseBean keeps the same keys as long.
     */
    public int chargeCoinBalance;
    public int consumeCoins;
    public String gender;
    public String headerImageOriginal;
    /**
     * id is int here but long in UpdateCommonInfoResponseBean and UpdateCommonInfoRequestBean.
     * Passing it to them widens without loss, but the reverse needs a cast.
     */
    public int id;
    public String imId;
    public String imToken;
    /**
     * liveStatus is a primitive boolean, so a value that was never set reads false.
     */
    public boolean liveStatus;
    public String nickName;
    public int receiveCoinBalance;
    public String registerTime;
    public String sign;
    public int totalChargeCoins;
    public int totalReceiveCoins;
    /**
     * The watch times are long, while the coin counts above them are int.
     */
    public long totalWatchTime;
    public String utype;
    /**
     * wLevel and actorLevel are strings holding numbers ("1" in the sample), so comparing levels
     * needs parsing.
     */
    public String wLevel;
    public long watchTimeInWeek;

    public String getActorLevel() {
        return actorLevel;
    }

    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public int getChargeCoinBalance() {
        return chargeCoinBalance;
    }

    public int getConsumeCoins() {
        return consumeCoins;
    }

    public String getGender() {
        return gender;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public int getId() {
        return id;
    }

    public String getImId() {
        return imId;
    }

    public String getImToken() {
        return imToken;
    }

    public String getNickName() {
        return nickName;
    }

    public int getReceiveCoinBalance() {
        return receiveCoinBalance;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getSign() {
        return sign;
    }

    public int getTotalChargeCoins() {
        return totalChargeCoins;
    }

    public int getTotalReceiveCoins() {
        return totalReceiveCoins;
    }

    public long getTotalWatchTime() {
        return totalWatchTime;
    }

    public String getUtype() {
        return utype;
    }

    /**
     * These accessors use a capital W, getWLevel and setWLevel, whereas
     * UpdateCommonInfoResponseBean spells them getwLevel and setwLevel.
     */
    public String getWLevel() {
        return wLevel;
    }

    public long getWatchTimeInWeek() {
        return watchTimeInWeek;
    }

    /**
     * Returns the primitive flag, which is false when never set.
     */
    public boolean isLiveStatus() {
        return liveStatus;
    }

    public void setActorLevel(String actorLevel) {
        this.actorLevel = actorLevel;
    }

    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
    }

    /**
     * The coin setters take int. A long total from UpdateCommonInfoResponseBean therefore needs a
     * cast, which wraps values beyond the int range.
     */
    public void setChargeCoinBalance(int chargeCoinBalance) {
        this.chargeCoinBalance = chargeCoinBalance;
    }

    public void setConsumeCoins(int consumeCoins) {
        this.consumeCoins = consumeCoins;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    /**
     * Takes an int, so a long id from another bean must be cast, which drops the high bits of
     * values above the int range.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setLiveStatus(boolean liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReceiveCoinBalance(int receiveCoinBalance) {
        this.receiveCoinBalance = receiveCoinBalance;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTotalChargeCoins(int totalChargeCoins) {
        this.totalChargeCoins = totalChargeCoins;
    }

    public void setTotalReceiveCoins(int totalReceiveCoins) {
        this.totalReceiveCoins = totalReceiveCoins;
    }

    public void setTotalWatchTime(long totalWatchTime) {
        this.totalWatchTime = totalWatchTime;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public void setWLevel(String wLevel) {
        this.wLevel = wLevel;
    }

    public void setWatchTimeInWeek(long watchTimeInWeek) {
        this.watchTimeInWeek = watchTimeInWeek;
    }
}

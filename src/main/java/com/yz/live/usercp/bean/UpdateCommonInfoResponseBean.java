/*
 * Holds the full profile returned after a profile update. It covers identity and messaging fields,
 * personal details, level and type codes, coin balances and totals, watch-time counters and a live
 * flag. Every field is public and also has a plain getter and setter with no checks or derived
 * values, so both routes touch the same value. Numeric counters are long, height and weight are
 * int, and levels and codes stay strings.
 */
package com.yz.live.usercp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class UpdateCommonInfoResponseBean extends BaseResponse.ErrorResponse{

    /**
     * actorLevel : 1
     * authAccess : Y
     * bigImageOriginal : null
     * birth
     * chargeCoinBalance : 0
     * city : 北京
     * constellation : 巨蟹座
     * consumeCoins : 0
     * gender : M
     * headerImageOriginal : null
     * height : 170
     * id
     * imId
     * imToken : 123
     * liveStatus : false
     * nickName : haha
     * receiveCoinBalance : 0
     * registerTime
     * sign : this is me
     * totalChargeCoins : 0
     * totalReceiveCoins : 0
     * totalWatchTime : 0
     * utype : A
     * watchTimeInWeek : 0
     * weight : 70
     * wLevel : 1
     */

    public String actorLevel;
    /**
     * authAccess is a string ("Y" in the sample) rather than a boolean, so callers compare its
     * text.
     */
    public String authAccess;
    /**
     * The image fields can be null, as the sample shows, so check them before loading anything
     * from them.
     */
    public String bigImageOriginal;
    public String birth;
    /**
     * Coin balances and totals are long, so they can hold values above the int limit of
     * 2,147,483,647. UserMemberInfoBean holds the same keys as int.
     */
    public long chargeCoinBalance;
    public String city;
    public String constellation;
    public long consumeCoins;
    public String gender;
    public String headerImageOriginal;
    /**
     * height and weight are int here but strings in UpdateCommonInfoRequestBean. Copying across
     * needs Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    public int height;
    /**
     * id is long here, while UserMemberInfoBean keeps id as int.
     */
    public long id;
    public String imId;
    public String imToken;
    /**
     * liveStatus is a primitive boolean, so a value that was never set reads as false, the same as
     * the sample's value.
     */
    public boolean liveStatus;
    public String nickName;
    public long receiveCoinBalance;
    /**
     * registerTime stays a string, unlike firstChargeTime in UserFirstChargeInfoResultBean, which
     * is a long.
     */
    public String registerTime;
    public String sign;
    public long totalChargeCoins;
    public long totalReceiveCoins;
    /**
     * totalWatchTime and watchTimeInWeek are long counters that read 0 until set.
     */
    public long totalWatchTime;
    public String utype;
    public long watchTimeInWeek;
    public int weight;
    /**
     * wLevel and actorLevel are strings holding numbers ("1" in the sample), so ordering or
     * comparing levels needs parsing first.
     */
    public String wLevel;

    public String getActorLevel() {
        return actorLevel;
    }

    public String getAuthAccess() {
        return authAccess;
    }

    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public String getBirth() {
        return birth;
    }

    public long getChargeCoinBalance() {
        return chargeCoinBalance;
    }

    public String getCity() {
        return city;
    }

    public String getConstellation() {
        return constellation;
    }

    public long getConsumeCoins() {
        return consumeCoins;
    }

    public String getGender() {
        return gender;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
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

    public long getReceiveCoinBalance() {
        return receiveCoinBalance;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getSign() {
        return sign;
    }

    public long getTotalChargeCoins() {
        return totalChargeCoins;
    }

    public long getTotalReceiveCoins() {
        return totalReceiveCoins;
    }

    public long getTotalWatchTime() {
        return totalWatchTime;
    }

    public String getUtype() {
        return utype;
    }

    public long getWatchTimeInWeek() {
        return watchTimeInWeek;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * These accessors keep a lowercase w after get and set, as getwLevel and setwLevel, unlike
     * getWLevel and setWLevel in UserMemberInfoBean.
     */
    public String getwLevel() {
        return wLevel;
    }

    /**
     * The boolean getter uses the is-prefix form, isLiveStatus, rather than get.
     */
    public boolean isLiveStatus() {
        return liveStatus;
    }

    public void setActorLevel(String actorLevel) {
        this.actorLevel = actorLevel;
    }

    public void setAuthAccess(String authAccess) {
        this.authAccess = authAccess;
    }

    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setChargeCoinBalance(long chargeCoinBalance) {
        this.chargeCoinBalance = chargeCoinBalance;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setConsumeCoins(long consumeCoins) {
        this.consumeCoins = consumeCoins;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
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

    public void setReceiveCoinBalance(long receiveCoinBalance) {
        this.receiveCoinBalance = receiveCoinBalance;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTotalChargeCoins(long totalChargeCoins) {
        this.totalChargeCoins = totalChargeCoins;
    }

    public void setTotalReceiveCoins(long totalReceiveCoins) {
        this.totalReceiveCoins = totalReceiveCoins;
    }

    public void setTotalWatchTime(long totalWatchTime) {
        this.totalWatchTime = totalWatchTime;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public void setWatchTimeInWeek(long watchTimeInWeek) {
        this.watchTimeInWeek = watchTimeInWeek;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setwLevel(String wLevel) {
        this.wLevel = wLevel;
    }
}

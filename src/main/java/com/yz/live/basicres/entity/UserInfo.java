/*
 * Holds one user record as public, mutable String, numeric, boolean and list fields, and extends
 * BaseResponse.ErrorResponse, so the same object also carries whatever that base type declares.
 * Every accessor except two is a plain read or write of one field. getChargeCoinBalance reports a
 * negative stored balance as zero, and getUserLevel parses the stored String through
 * FormatUtils.parseInt into an int. No method calls another or needs a call order; toString prints
 * a subset of the fields straight from storage.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.net.BaseResponse;

import java.util.ArrayList;

public class UserInfo extends BaseResponse.ErrorResponse {

    /**
     * All fields are public, so code that reads them directly sees raw stored values; only the
     * getters apply the clamp and the parse, so direct reads of chargeCoinBalance or userLevel can
     * differ from what the accessors return.
     */
    public String wLevel;
    public String actorLevel;
    public String gender;
    public String registerTime;
    public String nickName;
    /**
     * Counters like this one are long and start at 0 until assigned.
     */
    public long receiveCoinBalance;
    public long fansAmount;
    public String sign;
    public String utype;
    public String headerImageOriginal;
    public long followsAmount;
    public String imId;
    public long consumeCoins;
    public long totalWatchTime;
    public long watchTimeInWeek;
    public long totalReceiveCoins;
    public String imToken;
    public String city;
    public String constellation;
    /**
     * Stored exactly as set, negatives included; only getChargeCoinBalance turns a negative value
     * into 0, while toString and direct reads show the raw number.
     */
    public long chargeCoinBalance;
    public long id;
    public String authAccess;
    public long totalChargeCoins;
    public String bigImageOriginal;
    public boolean liveStatus;
    public String birth;
    public boolean vFlag;
    public int relationWithMe;

    /**
     * masterManager and managerSubType are independent fields; no accessor derives one from the
     * other.
     */
    public boolean masterManager;

    /**
     * Kept as raw text with no String getter; getUserLevel returns it parsed to int, so a caller
     * that needs the text must read this field directly.
     */
    public String userLevel;

    public long currentExperience;

    public int height;
    public int weight;

    public long niceNumber;

    public String niceNumberEffectUrl; //靓号动效链接

    public String headPendantUrl;

    public String actorGrade;

    public String headerSourceUrl; // 原图头像

    public boolean levelPrivilegeOpen; // 等级特权功能开启标示  true-开启

    /**
     * The setter stores and the getter returns this same list object without copying, so edits
     * through any holder of the reference change this record; it stays null until assigned.
     */
    public ArrayList<PictureWall> pictureWall; // 照片墙

    public int managerSubType;

    public long roomId;
    public int liveType;
    public int roomLiveType;

    public int nobilityId;//贵族等级编号
    public long nobilityBalance;
    public String nobilityEndTime;//贵族有效期
    public boolean nobilityTrialFlag;//true：已经给用户免费的体验区

    public String getHeadPendantUrl() {
        return headPendantUrl;
    }

    public void setHeadPendantUrl(String headPendantUrl) {
        this.headPendantUrl = headPendantUrl;
    }

    public String getNiceNumberEffectUrl() {
        return niceNumberEffectUrl;
    }

    public void setNiceNumberEffectUrl(String niceNumberEffectUrl) {
        this.niceNumberEffectUrl = niceNumberEffectUrl;
    }

    public long getNiceNumber() {
        return niceNumber;
    }

    public void setNiceNumber(long niceNumber) {
        this.niceNumber = niceNumber;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public long getCurrentExperience() {
        return currentExperience;
    }

    public void setCurrentExperience(long currentExperience) {
        this.currentExperience = currentExperience;
    }

    /**
     * Stores the text unchanged; parsing happens later, on every getUserLevel call, not here.
     */
    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public boolean isMasterManager() {
        return masterManager;
    }

    public void setMasterManager(boolean masterManager) {
        this.masterManager = masterManager;
    }

    public boolean isvFlag() {
        return vFlag;
    }

    public void setvFlag(boolean vFlag) {
        this.vFlag = vFlag;
    }

    public int getRelationWithMe() {
        return relationWithMe;
    }

    public void setRelationWithMe(int relationWithMe) {
        this.relationWithMe = relationWithMe;
    }

    public String getActorLevel() {
        return actorLevel;
    }

    public void setActorLevel(String actorLevel) {
        this.actorLevel = actorLevel;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getReceiveCoinBalance() {
        return receiveCoinBalance;
    }

    public void setReceiveCoinBalance(long receiveCoinBalance) {
        this.receiveCoinBalance = receiveCoinBalance;
    }

    public long getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(long fansAmount) {
        this.fansAmount = fansAmount;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public long getFollowsAmount() {
        return followsAmount;
    }

    public void setFollowsAmount(long followsAmount) {
        this.followsAmount = followsAmount;
    }

    public String getImId() {
        return imId;

    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public long getConsumeCoins() {
        return consumeCoins;
    }

    public void setConsumeCoins(long consumeCoins) {
        this.consumeCoins = consumeCoins;
    }

    public long getTotalWatchTime() {
        return totalWatchTime;
    }

    public void setTotalWatchTime(long totalWatchTime) {
        this.totalWatchTime = totalWatchTime;
    }

    public long getWatchTimeInWeek() {
        return watchTimeInWeek;

    }

    public void setWatchTimeInWeek(long watchTimeInWeek) {
        this.watchTimeInWeek = watchTimeInWeek;
    }

    public long getTotalReceiveCoins() {
        return totalReceiveCoins;
    }

    public void setTotalReceiveCoins(long totalReceiveCoins) {
        this.totalReceiveCoins = totalReceiveCoins;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    /**
     * Clamps below zero only: a stored -30 reads as 0, while a stored 0 or 150 reads unchanged,
     * and the field itself keeps -30.
     */
    public long getChargeCoinBalance() {
        return chargeCoinBalance < 0 ? 0 : chargeCoinBalance;
    }

    /**
     * No clamping on write, so a negative value survives in the field and reappears in toString
     * and in direct reads.
     */
    public void setChargeCoinBalance(long chargeCoinBalance) {
        this.chargeCoinBalance = chargeCoinBalance;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAuthAccess() {
        return authAccess;
    }

    public void setAuthAccess(String authAccess) {
        this.authAccess = authAccess;
    }

    public long getTotalChargeCoins() {
        return totalChargeCoins;
    }

    public void setTotalChargeCoins(long totalChargeCoins) {
        this.totalChargeCoins = totalChargeCoins;
    }

    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
    }

    public boolean isLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(boolean liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getwLevel() {
        return wLevel;
    }

    public void setwLevel(String wLevel) {
        this.wLevel = wLevel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getActorGrade() {
        return actorGrade;
    }

    public void setActorGrade(String actorGrade) {
        this.actorGrade = actorGrade;
    }

    public String getHeaderSourceUrl() {
        return headerSourceUrl;
    }

    public void setHeaderSourceUrl(String headerSourceUrl) {
        this.headerSourceUrl = headerSourceUrl;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    /**
     * Returns the stored reference itself, or null when no list was ever set.
     */
    public ArrayList<PictureWall> getPictureWall() {
        return pictureWall;
    }

    public void setPictureWall(ArrayList<PictureWall> pictureWall) {
        this.pictureWall = pictureWall;
    }

    public int getManagerSubType() {
        return managerSubType;
    }

    public void setManagerSubType(int managerSubType) {
        this.managerSubType = managerSubType;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getRoomLiveType() {
        return roomLiveType;
    }

    public void setRoomLiveType(int roomLiveType) {
        this.roomLiveType = roomLiveType;
    }

    public int getNobilityId() {
        return nobilityId;
    }

    public void setNobilityId(int nobilityId) {
        this.nobilityId = nobilityId;
    }

    public long getNobilityBalance() {
        return nobilityBalance;
    }

    public void setNobilityBalance(long nobilityBalance) {
        this.nobilityBalance = nobilityBalance;
    }

    public String getNobilityEndTime() {
        return nobilityEndTime;
    }

    public void setNobilityEndTime(String nobilityEndTime) {
        this.nobilityEndTime = nobilityEndTime;
    }

    public boolean isNobilityTrialFlag() {
        return nobilityTrialFlag;
    }

    public void setNobilityTrialFlag(boolean nobilityTrialFlag) {
        this.nobilityTrialFlag = nobilityTrialFlag;
    }

    /**
     * Shares the userLevel name with setUserLevel(String) but returns int, parsing the field anew
     * on each call; the result for null or non-numeric text is whatever FormatUtils.parseInt
     * gives.
     */
    public int  getUserLevel(){
        return  FormatUtils.parseInt(userLevel);
    }

    @Override
    public String toString() {
        // Lists a subset of the fields in declaration order, from wLevel through actorGrade. It
        // skips city, constellation, birth, height, weight, the nice-number, pendant,
        // picture-wall, room and nobility fields. chargeCoinBalance appears unclamped, userLevel
        // appears as its text, and a null String prints as null inside the quotes.
        return "UserInfo{" +
                "wLevel='" + wLevel + '\'' +
                ", actorLevel='" + actorLevel + '\'' +
                ", gender='" + gender + '\'' +
                ", registerTime='" + registerTime + '\'' +
                ", nickName='" + nickName + '\'' +
                ", receiveCoinBalance=" + receiveCoinBalance +
                ", fansAmount=" + fansAmount +
                ", sign='" + sign + '\'' +
                ", utype='" + utype + '\'' +
                ", headerImageOriginal='" + headerImageOriginal + '\'' +
                ", followsAmount=" + followsAmount +
                ", imId='" + imId + '\'' +
                ", consumeCoins=" + consumeCoins +
                ", totalWatchTime=" + totalWatchTime +
                ", watchTimeInWeek=" + watchTimeInWeek +
                ", totalReceiveCoins=" + totalReceiveCoins +
                ", imToken='" + imToken + '\'' +
                ", chargeCoinBalance=" + chargeCoinBalance +
                ", id=" + id +
                ", authAccess='" + authAccess + '\'' +
                ", totalChargeCoins=" + totalChargeCoins +
                ", bigImageOriginal='" + bigImageOriginal + '\'' +
                ", liveStatus=" + liveStatus +
                ", vFlag=" + vFlag +
                ", relationWithMe=" + relationWithMe +
                ", masterManager=" + masterManager +
                ", userLevel='" + userLevel + '\'' +
                ", currentExperience=" + currentExperience +
                ", actorGrade='" + actorGrade + '\'' +
                '}';
    }
}

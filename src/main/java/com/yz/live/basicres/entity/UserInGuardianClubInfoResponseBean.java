/*
 * Describes an actor's guardian club as seen by one user. It holds a guarder count, two flags, two
 * glamour figures, and for each of the diamond, gold and silver tiers a medal flag, a club name, a
 * status code, an expire text and a day count. The per-tier fields run in parallel, so a change to
 * one tier usually needs the matching change in the other two. Only the three club-name getters do
 * more than return a field.
 */
package com.yz.live.basicres.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.net.BaseResponse;

public class UserInGuardianClubInfoResponseBean extends BaseResponse.ErrorResponse {

    /**
     * actorGuarderCount : 70
     * isGuardHeart : true
     * isGuarder : false
     * diamondMedalStatus : true
     * goldMedalStatus : true
     * silverMedalStatus : true
     * diamondUserDefineEquipName : 空间里哒咩哒咩哒咩
     * goldUserDefineEquipName : 空间里哒咩哒咩哒咩
     * silverUserDefineEquipName : 空间里哒咩哒咩哒咩
     * diamondStatus : 0
     * goldStatus : 1
     * silverStatus : 2
     * diamondExpireTime : 最长期限
     * goldExpireTime : 2021.10.24
     * silverExpireTime : 永久有效
     * diamondLeftDays : 100
     * goldLeftDays : 250
     * silverLeftDays : 100
     * glamourGapWithHeart : 43
     * glamour : 323232
     */

    public long actorGuarderCount;
    /**
     * Both flags keep the is prefix in their field names, matching the sample's keys. Their
     * accessors are isGuardHeart/isGuarder and setGuardHeart/setGuarder.
     */
    public boolean isGuardHeart;
    public boolean isGuarder;
    public boolean diamondMedalStatus;
    public boolean goldMedalStatus;
    public boolean silverMedalStatus;
    /**
     * Gson fills the club names from the longer UserDefineEquipName keys. The Java fields can be
     * renamed without affecting parsing, but the annotation values must keep matching the response
     * keys.
     */
    @SerializedName("diamondUserDefineEquipName")
    public String diamondClubName;
    @SerializedName("goldUserDefineEquipName")
    public String goldClubName;
    @SerializedName("silverUserDefineEquipName")
    public String silverClubName;
    /**
     * Status codes stay raw ints; the sample shows 0, 1 and 2 across the tiers, and this class
     * maps none of them.
     */
    public int diamondStatus;
    public int goldStatus;
    public int silverStatus;
    /**
     * Expire times are display strings. The sample mixes a dotted date with plain phrases, so
     * nothing here parses them.
     */
    public String diamondExpireTime;
    public String goldExpireTime;
    public String silverExpireTime;
    public int diamondLeftDays;
    public int goldLeftDays;
    public int silverLeftDays;
    /**
     * Both glamour values are longs defaulting to 0; no computation here links them to each other
     * or to isGuardHeart.
     */
    public long glamourGapWithHeart;
    public long glamour;

    public long getActorGuarderCount() {
        return actorGuarderCount;
    }

    public String getDiamondClubName() {
        // Falls back to a fixed Chinese tier word when the name is null or empty, since
        // TextUtils.isEmpty covers both. A name of a single space is not empty and is returned as
        // is.
        return TextUtils.isEmpty(diamondClubName)?"钻石" : diamondClubName;
    }

    public String getDiamondExpireTime() {
        return diamondExpireTime;
    }

    public int getDiamondLeftDays() {
        return diamondLeftDays;
    }

    public int getDiamondStatus() {
        return diamondStatus;
    }

    public long getGlamour() {
        return glamour;
    }

    public long getGlamourGapWithHeart() {
        return glamourGapWithHeart;
    }

    public String getGoldClubName() {
        // Same fallback as the diamond name, with the gold tier word.
        return TextUtils.isEmpty(goldClubName)?"黄金" : goldClubName;
    }

    public String getGoldExpireTime() {
        return goldExpireTime;
    }

    public int getGoldLeftDays() {
        return goldLeftDays;
    }

    public int getGoldStatus() {
        return goldStatus;
    }

    public String getSilverClubName() {
        // Same fallback again, with the silver tier word.
        return TextUtils.isEmpty(silverClubName)?"白银" : silverClubName;
    }

    public String getSilverExpireTime() {
        return silverExpireTime;
    }

    public int getSilverLeftDays() {
        return silverLeftDays;
    }

    public int getSilverStatus() {
        return silverStatus;
    }

    public boolean isDiamondMedalStatus() {
        return diamondMedalStatus;
    }

    public boolean isGoldMedalStatus() {
        return goldMedalStatus;
    }

    public boolean isGuardHeart() {
        return isGuardHeart;
    }

    public boolean isGuarder() {
        return isGuarder;
    }

    public boolean isSilverMedalStatus() {
        return silverMedalStatus;
    }

    public void setActorGuarderCount(long actorGuarderCount) {
        this.actorGuarderCount = actorGuarderCount;
    }

    /**
     * Stores the raw value, so setting an empty name leaves the field empty while the getter still
     * returns the tier word.
     */
    public void setDiamondClubName(String diamondClubName) {
        this.diamondClubName = diamondClubName;
    }

    public void setDiamondExpireTime(String diamondExpireTime) {
        this.diamondExpireTime = diamondExpireTime;
    }

    public void setDiamondLeftDays(int diamondLeftDays) {
        this.diamondLeftDays = diamondLeftDays;
    }

    public void setDiamondMedalStatus(boolean diamondMedalStatus) {
        this.diamondMedalStatus = diamondMedalStatus;
    }

    public void setDiamondStatus(int diamondStatus) {
        this.diamondStatus = diamondStatus;
    }

    public void setGlamour(long glamour) {
        this.glamour = glamour;
    }

    public void setGlamourGapWithHeart(long glamourGapWithHeart) {
        this.glamourGapWithHeart = glamourGapWithHeart;
    }

    public void setGoldClubName(String goldClubName) {
        this.goldClubName = goldClubName;
    }

    public void setGoldExpireTime(String goldExpireTime) {
        this.goldExpireTime = goldExpireTime;
    }

    public void setGoldLeftDays(int goldLeftDays) {
        this.goldLeftDays = goldLeftDays;
    }

    public void setGoldMedalStatus(boolean goldMedalStatus) {
        this.goldMedalStatus = goldMedalStatus;
    }

    public void setGoldStatus(int goldStatus) {
        this.goldStatus = goldStatus;
    }

    public void setGuardHeart(boolean guardHeart) {
        isGuardHeart = guardHeart;
    }

    public void setGuarder(boolean guarder) {
        isGuarder = guarder;
    }

    public void setSilverClubName(String silverClubName) {
        this.silverClubName = silverClubName;
    }

    public void setSilverExpireTime(String silverExpireTime) {
        this.silverExpireTime = silverExpireTime;
    }

    public void setSilverLeftDays(int silverLeftDays) {
        this.silverLeftDays = silverLeftDays;
    }

    public void setSilverMedalStatus(boolean silverMedalStatus) {
        this.silverMedalStatus = silverMedalStatus;
    }

    public void setSilverStatus(int silverStatus) {
        this.silverStatus = silverStatus;
    }
}

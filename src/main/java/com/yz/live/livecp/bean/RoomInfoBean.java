/*
 * Carries a room's profile in a response: the host's images and nickname, the notice, levels and
 * experience, coin totals, the online count and the viewer's relation flags. Every field is public
 * with a matching getter and setter that read or write it directly, with no validation, derivation
 * or link between fields. Reference fields stay null and numbers and flags keep 0 or false until
 * set.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class RoomInfoBean extends BaseResponse.ErrorResponse {

    /**
     * Several fields are declared on one line, and each still has its own accessor pair further
     * down.
     */
    public String bigImageOriginal,headPendantUrl, userMedal, headerImageOriginal, nickName,roomNotice,actorLevel,horseEffectUrl,horseEffectName,imId;
    /**
     * Coin totals, experience and the online count are long, so they can exceed the int range;
     * nothing here checks their sign or relates recentReceiveCoins to totalReceiveCoins.
     */
    public long id, onLineNum, recentReceiveCoins, totalReceiveCoins, broadcastLimitCoins,userCurrentExperience,actorCurrentExperience;
    /**
     * actorGrade is an int while actorLevel above is a String; they are separate fields and
     * neither is computed from the other.
     */
    public int actorGrade,fansCardStatus,corpType;
    /**
     * Primitive booleans default to false, so an unset liveStatus or roomManager cannot be told
     * apart from an explicit false.
     */
    public boolean roomManager, liveStatus,concrenRealtion;

    /**
     * corpType is passed through unchanged, and its values are not checked here.
     */
    public int getCorpType() {
        return corpType;
    }

    public void setCorpType(int corpType) {
        this.corpType = corpType;
    }
    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
    }
    public String getHorseEffectName() {
        return horseEffectName;
    }

    public void setHorseEffectName(String horseEffectName) {
        this.horseEffectName = horseEffectName;
    }

    /**
     *
     * 返回宠物是否亲密关系 true 则是亲密关系
     */
    public boolean isConcrenRealtion(){
        return concrenRealtion;
    }
    public void setConcrenRealtion(boolean concrenRealtion) {
        this.concrenRealtion = concrenRealtion;
    }
    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    /**
     * id is a long; narrowing it to an int would corrupt values above Integer.MAX_VALUE.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getActorGrade() {
        return actorGrade;
    }

    public void setActorGrade(int actorGrade) {
        this.actorGrade = actorGrade;
    }

    public long getActorCurrentExperience() {
        return actorCurrentExperience;
    }

    public void setActorCurrentExperience(long actorCurrentExperience) {
        this.actorCurrentExperience = actorCurrentExperience;
    }

    public int getFansCardStatus() {
        return fansCardStatus;
    }

    public void setFansCardStatus(int fansCardStatus) {
        this.fansCardStatus = fansCardStatus;
    }



    public long getUserCurrentExperience() {
        return userCurrentExperience;
    }

    public void setUserCurrentExperience(long userCurrentExperience) {
        this.userCurrentExperience = userCurrentExperience;
    }

    public String getActorLevel() {
        return actorLevel;
    }

    public void setActorLevel(String actorLevel) {
        this.actorLevel = actorLevel;
    }

    public String getHorseEffectUrl() {
        return horseEffectUrl;
    }

    public void setHorseEffectUrl(String horseEffectUrl) {
        this.horseEffectUrl = horseEffectUrl;
    }


    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public boolean isLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(boolean liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    /**
     * Holds whatever count was last set; this bean never refreshes it.
     */
    public long getOnLineNum() {
        return onLineNum;
    }

    public void setOnLineNum(long onLineNum) {
        this.onLineNum = onLineNum;
    }

    public long getRecentReceiveCoins() {
        return recentReceiveCoins;
    }

    public void setRecentReceiveCoins(long recentReceiveCoins) {
        this.recentReceiveCoins = recentReceiveCoins;
    }

    public long getTotalReceiveCoins() {
        return totalReceiveCoins;
    }

    public void setTotalReceiveCoins(long totalReceiveCoins) {
        this.totalReceiveCoins = totalReceiveCoins;
    }

    public long getBroadcastLimitCoins() {
        return broadcastLimitCoins;
    }

    public void setBroadcastLimitCoins(long broadcastLimitCoins) {
        this.broadcastLimitCoins = broadcastLimitCoins;
    }


    public String getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(String userMedal) {
        this.userMedal = userMedal;
    }

    public boolean isRoomManager() {
        return roomManager;
    }

    public void setRoomManager(boolean roomManager) {
        this.roomManager = roomManager;
    }

    public String getHeadPendantUrl() {
        return headPendantUrl;
    }

    public void setHeadPendantUrl(String headPendantUrl) {
        this.headPendantUrl = headPendantUrl;
    }

}

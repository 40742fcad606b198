/*
 * Holds one user row for a follow or fan list that also serves as an item for the adapter
 * library's multi-item adapter, which reads getItemType to pick a layout. The twelve-argument
 * constructor fills the profile fields plus millis and selfUserId. Relation, gender, live-room,
 * item-type and operating state are set only later, through setters or direct field writes.
 * Getters for niceNumber, userId and userLevel turn null into zero, while every other getter
 * returns its field unchanged.
 */
package com.yz.live.basicres.entity.db;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Fields are public, so code that reads niceNumber, userId or userLevel directly skips the
 * getters' null-to-zero defaults and can meet null.
 */
public class AttentionAndFansBean implements MultiItemEntity {
    public Long id;
    public String nickName;
    public String headerImageOriginal;
    public Long userId;
    public Long niceNumber;//靓号
    public String niceNumberEffectUrl;
    public Integer userLevel;//用户等级
    public String headPendantUrl;
    public String actorGrade;//表演者等级
    public String authAccess;//表演者审核状态
    public Long millis;
    public int relationWithMe;
    public String gender;
    public Long selfUserId;
    /**
     * Starts false and neither constructor touches it, so a fresh bean always reports not
     * operating until setOperating is called.
     */
    public boolean isOperating = false;
    public int roomId;
    public boolean liveStatus;//开播状态
    /**
     * Backs getItemType and stays 0 unless setItemType is called, so beans built by either
     * constructor all share one view type by default.
     */
    public int itemType;
    public int liveType;
    public int roomLiveType;

    /**
     * The boxed parameters may be null. Every field not assigned here keeps its Java default of 0,
     * false or null.
     */
    public AttentionAndFansBean(Long id, String nickName, String headerImageOriginal, Long userId, Long niceNumber, String niceNumberEffectUrl, Integer userLevel, String headPendantUrl, String actorGrade, String authAccess, Long millis, Long selfUserId) {
        this.id = id;
        this.nickName = nickName;
        this.headerImageOriginal = headerImageOriginal;
        this.userId = userId;
        this.niceNumber = niceNumber;
        this.niceNumberEffectUrl = niceNumberEffectUrl;
        this.userLevel = userLevel;
        this.headPendantUrl = headPendantUrl;
        this.actorGrade = actorGrade;
        this.authAccess = authAccess;
        this.millis = millis;
        this.selfUserId = selfUserId;
    }

    public String getActorGrade() {
        return actorGrade;
    }

    public void setActorGrade(String actorGrade) {
        this.actorGrade = actorGrade;
    }

    public String getAuthAccess() {
        return authAccess;
    }

    public void setAuthAccess(String authAccess) {
        this.authAccess = authAccess;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeadPendantUrl() {
        return headPendantUrl;
    }

    public void setHeadPendantUrl(String headPendantUrl) {
        this.headPendantUrl = headPendantUrl;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Required by MultiItemEntity. The multi-item adapter maps this number to a layout, so beans
     * with equal itemType values render with the same layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLiveType() {
        return liveType;
    }

    public Long getMillis() {
        return millis;
    }

    public void setMillis(Long millis) {
        this.millis = millis;
    }

    /**
     * Maps a null niceNumber to 0L, so callers can compare against 0 without a null check. For
     * example, a bean built with niceNumber null returns 0 here.
     */
    public Long getNiceNumber() {
        return niceNumber == null ? 0L : niceNumber;
    }

    public void setNiceNumber(Long niceNumber) {
        this.niceNumber = niceNumber;
    }

    public String getNiceNumberEffectUrl() {
        return niceNumberEffectUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRelationWithMe() {
        return relationWithMe;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomLiveType() {
        return roomLiveType;
    }

    public Long getSelfUserId() {
        return selfUserId;
    }

    public void setSelfUserId(Long selfUserId) {
        this.selfUserId = selfUserId;
    }

    /**
     * Same null-to-zero rule as getNiceNumber. A null userId reads as 0L, which callers cannot
     * tell apart from a stored id of 0.
     */
    public Long getUserId() {
        return userId == null ? 0L : userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Returns Integer 0 rather than null when userLevel is unset, so unboxing the result never
     * throws.
     */
    public Integer getUserLevel() {
        return userLevel == null ? 0 : userLevel;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public boolean isLiveStatus() {
        return liveStatus;
    }

    public boolean isOperating() {
        return isOperating;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLiveStatus(boolean liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setNiceNumberEffectUrl(String niceNumberEffectUrl) {
        this.niceNumberEffectUrl = niceNumberEffectUrl;
    }

    public void setOperating(boolean operating) {
        isOperating = operating;
    }

    public void setRelationWithMe(int relationWithMe) {
        this.relationWithMe = relationWithMe;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomLiveType(int roomLiveType) {
        this.roomLiveType = roomLiveType;
    }

    /**
     * Leaves boxed and String fields null, ints 0 and booleans false, which is where the
     * null-to-zero getters matter most.
     */
    public AttentionAndFansBean() {
    }
}

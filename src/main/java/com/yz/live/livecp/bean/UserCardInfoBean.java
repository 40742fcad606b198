/*
 * Holds one user's card data, on top of the fields inherited from BaseResponse.ErrorResponse.
 * Every field is public and mirrored by a plain getter and setter, so reading or writing either
 * way gives the same result. The only logic is in the three role checks, which look for a fixed
 * integer code in userRoleList and return false when that list is absent. With Gson, each field
 * maps to the JSON key of the same name, except notibilityId, whose key is set by its annotation.
 */
package com.yz.live.livecp.bean;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.entity.GiftWallBriefBean;
import com.yz.live.basicres.entity.PictureWall;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class UserCardInfoBean extends BaseResponse.ErrorResponse {

    public String actorGrade;
    public String authAccess;
    public int fansCardNum;
    public int fansNum;
    public int focusNum;
    public String headPendantUrl;
    public String headerImageOriginal;
    public String headerSourceUrl;
    public String imId;
    public boolean levelPrivilegeOpen;
    /**
     * Single gift entry of type GiftWallBriefBean.GiftInfo; it stays null when the input has no
     * such object.
     */
    public GiftWallBriefBean.GiftInfo lightUpVo;
    public boolean masterManager;
    /**
     * Stored as a long, so values beyond int range still fit; like every primitive field here it
     * stays 0 when its key is missing.
     */
    public long niceNumber;
    public String niceNumberEffectUrl;
    public String nickName;

    /**
     * Gson reads and writes this field under the key nobilityIdGrade rather than its Java name, so
     * renaming the field keeps the wire format but changing the annotation breaks it.
     */
    @SerializedName("nobilityIdGrade")
    public int notibilityId;

    /**
     * Gson binds by field name, so the JSON key keeps the is prefix, while the setter is named
     * setOtherRoomUser.
     */
    public boolean isOtherRoomUser;
    public List<PictureWall> pictureWall;
    public String pkTournamentChampionCupImage;
    public String position;
    public boolean roomManager;
    public long sendCoin;
    public String sign;
    /**
     * Kept as text, not a boolean; nothing in this class reads or interprets it.
     */
    public String prohibitSpeakingStatus;
    public long totalGlamour;
    public long userId;
    public int userLevel;
    /**
     * Integer codes read by isEvbeRoHost, isEvbeRoOwner and isEvbeRoManager; may be null, which
     * those methods treat as holding no codes.
     */
    public List<Integer> userRoleList;
    public boolean vflag;
    public long receiveCoin;
    /**
     * Raw integer codes, as is managerSubType; nothing in this class maps them to meanings.
     */
    public int relationWithMe;
    public int managerSubType;

    public String getActorGrade() {
        return actorGrade;
    }

    public String getAuthAccess() {
        return authAccess;
    }

    public int getFansCardNum() {
        return fansCardNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public String getHeadPendantUrl() {
        return headPendantUrl;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getHeaderSourceUrl() {
        return headerSourceUrl;
    }

    public String getImId() {
        return imId;

    }

    public GiftWallBriefBean.GiftInfo getLightUpVo() {
        return lightUpVo;
    }

    public int getManagerSubType() {
        return managerSubType;
    }

    public long getNiceNumber() {
        return niceNumber;
    }

    public String getNiceNumberEffectUrl() {
        return niceNumberEffectUrl;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the value read from the nobilityIdGrade key.
     */
    public int getNotibilityId() {
        return notibilityId;
    }

    public List<PictureWall> getPictureWall() {
        return pictureWall;
    }

    public String getPkTournamentChampionCupImage() {
        return pkTournamentChampionCupImage;
    }

    public String getPosition() {
        return position;
    }

    public String getProhibitSpeakingStatus() {
        return prohibitSpeakingStatus;
    }

    public long getReceiveCoin() {
        return receiveCoin;
    }

    public int getRelationWithMe() {
        return relationWithMe;
    }

    public long getSendCoin() {
        return sendCoin;
    }

    public String getSign() {
        return sign;
    }

    public long getTotalGlamour() {
        return totalGlamour;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public List<Integer> getUserRoleList() {
        return userRoleList;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public boolean isMasterManager() {
        return masterManager;
    }

    public boolean isOtherRoomUser() {
        return isOtherRoomUser;
    }

    /**
     * True only when userRoleList is non-null and holds code 3; the literal is boxed to Integer
     * and matched by equals, so [1, 3] gives true while null or [] gives false. Several codes can
     * be present at once, so this result does not depend on the owner or manager checks.
     */
    public boolean isEvbeRoHost() {
        return userRoleList != null && userRoleList.contains(3);
    }

    /**
     * Same rule as isEvbeRoHost, testing code 11.
     */
    public boolean isEvbeRoManager() {
        return userRoleList != null && userRoleList.contains(11);
    }

    /**
     * Same null-safe test with code 6; for a list [3, 6], both this and isEvbeRoHost return true.
     */
    public boolean isEvbeRoOwner() {
        return userRoleList != null && userRoleList.contains(6);
    }

    /**
     * Reads only the roomManager flag and never consults userRoleList, so it can disagree with
     * isEvbeRoManager.
     */
    public boolean isRoomManager() {
        return roomManager;
    }

    public boolean isVflag() {
        return vflag;
    }

    public void setActorGrade(String actorGrade) {
        this.actorGrade = actorGrade;
    }

    public void setAuthAccess(String authAccess) {
        this.authAccess = authAccess;
    }

    public void setFansCardNum(int fansCardNum) {
        this.fansCardNum = fansCardNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public void setHeadPendantUrl(String headPendantUrl) {
        this.headPendantUrl = headPendantUrl;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setHeaderSourceUrl(String headerSourceUrl) {
        this.headerSourceUrl = headerSourceUrl;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setLightUpVo(GiftWallBriefBean.GiftInfo lightUpVo) {
        this.lightUpVo = lightUpVo;
    }

    public void setManagerSubType(int managerSubType) {
        this.managerSubType = managerSubType;
    }

    public void setMasterManager(boolean masterManager) {
        this.masterManager = masterManager;
    }

    public void setNiceNumber(long niceNumber) {
        this.niceNumber = niceNumber;
    }

    public void setNiceNumberEffectUrl(String niceNumberEffectUrl) {
        this.niceNumberEffectUrl = niceNumberEffectUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNotibilityId(int notibilityId) {
        this.notibilityId = notibilityId;
    }

    /**
     * The setter drops the is prefix while the field keeps it; Gson writes the field directly and
     * does not call this setter.
     */
    public void setOtherRoomUser(boolean isOtherRoomUser) {
        this.isOtherRoomUser = isOtherRoomUser;
    }

    public void setPictureWall(List<PictureWall> pictureWall) {
        this.pictureWall = pictureWall;
    }

    public void setPkTournamentChampionCupImage(String pkTournamentChampionCupImage) {
        this.pkTournamentChampionCupImage = pkTournamentChampionCupImage;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProhibitSpeakingStatus(String prohibitSpeakingStatus) {
        this.prohibitSpeakingStatus = prohibitSpeakingStatus;
    }

    public void setReceiveCoin(long receiveCoin) {
        this.receiveCoin = receiveCoin;
    }

    public void setRelationWithMe(int relationWithMe) {
        this.relationWithMe = relationWithMe;
    }

    public void setRoomManager(boolean roomManager) {
        this.roomManager = roomManager;
    }

    public void setSendCoin(long sendCoin) {
        this.sendCoin = sendCoin;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTotalGlamour(long totalGlamour) {
        this.totalGlamour = totalGlamour;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Replaces the list reference as given; the role checks then read the new list, and passing
     * null makes all three return false.
     */
    public void setUserRoleList(List<Integer> userRoleList) {
        this.userRoleList = userRoleList;
    }

    public void setVflag(boolean vflag) {
        this.vflag = vflag;
    }
}

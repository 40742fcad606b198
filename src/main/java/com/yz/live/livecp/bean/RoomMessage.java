/*
 * Holds one live-room message as a mutable bean: a text msg and an int type, flat user, PK and
 * display fields, and optional nested payloads such as gifts, barrage, red envelopes, wishing-well
 * data and room info, which Gson fills through the public no-arg constructor and direct field
 * access. Almost every method is a plain accessor. The few with logic are setType, which may
 * overwrite liveMode from YzUserManager; isActiveAlive, which scans allActivityGameIds; and
 * ExtraData.getRedPacketBean, which copies red-envelope fields into a fresh RedPacketBean. Because
 * Gson writes fields directly, setType's side effect only happens when code calls it, and the
 * order of setType and setLiveMode decides the final liveMode.
 */
package com.yz.live.livecp.bean;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.GuardianClubBean;
import com.yz.live.basicres.entity.RoomActivityBean;
import com.yz.live.basicres.entity.SendGiftBean;

import java.util.List;

public class RoomMessage {
    public String msg;

    /**
     * Read through getType; it is the only field whose setter changes another field, since setType
     * can replace liveMode.
     */
    public int type;

    public String userId;

    public String roomId;

    public int level;

    public String headImg;

    public int role;

    public int forward;

    public long leftTime;

    public int cardLevel;

    public long startTime;

    public String nobilityMedalUrl;

    public String horseEffectName;

    public String horseEffectUrl;

    public int nobilityId;

    public String headerImageOriginal;

    public int privilege;

    public int myVictoryTimes;

    public int targetUserScore;

    public int targetVictoryTimes;

    public String targetTotalPKValue;//PK总热度

    public String medalImg;

    public String targetUserName;

    public String targetUserId;

    public String userName;

    public int fansCardState;
    public int guardType;

    public int broadType;

    public int managerSubType;

    public String fansCardName;

    /**
     * Boxed Boolean, so it can hold null if setDeviceIsRoot(null) is called or JSON carries an
     * explicit null, even though it starts as false.
     */
    public Boolean deviceIsRoot = false;

    /**
     * Starts at -1 rather than 0, and keeps -1 when the JSON has no such key, because Gson runs
     * the no-arg constructor and its initializers first.
     */
    public int weekStarActorRank = -1;

    public int roomManager;

    /**
     * Starts at 0 and is only changed by setLiveMode or by setType with a type from 34 to 38, so a
     * message built any other way keeps 0.
     */
    public int liveMode = 0; //是否音频直播

    public int pkType;

    /**
     * The JSON key is "content", not the field name, so renaming this Java field keeps the wire
     * format but changing the annotation breaks deserialization.
     */
    @SerializedName("content")
    public WeekStarResponseBean.ContentBean weekRankContent;

    public AllSiteJumpNotify allSiteJumpNotify;

    /**
     * Holds ids as strings and is compared with equals in isActiveAlive, so the number 6 in JSON
     * as a bare int would not be kept as the string "6" here.
     */
    public List<String> allActivityGameIds;

    public List<RoomActivityBean> roomNoticeActivity;

    public LiveRoomInfoBean roomInfo;

    public WishingWellRecordItemBean.WishingWellDetailBean wishPoolInfo;

    public WishingWellRecordItemBean.WishingWellInfoBean wishPoolBaseInfo;

    public List<WishListItemBean> wishProcess;

    public WishContributionBean luckyMan;

    public String pkTopic;//pk 主题

    /**
     * Boxed Long, so it is null when the JSON omits it, and unboxing it into a long in that case
     * throws a NullPointerException.
     */
    public Long pkTotalScore;

    public ContributeInfoBean pkSeat;

    public String userDefineEquipName;//头衔

    public RoomBarrageBean roomBarrageContent;

    public SendGiftBean giftContent;

    public RedPacketBean roomRedEnvelop;

    public PkEventualResponseBean pkEventualBean;

    public GuardianClubBean guardAngelVO;

    public String roomNotice;//直播间公告

    /**
     * Holds a SingleData, which is an inner (non-static) class, so code outside RoomMessage must
     * create one through an existing message, as in message.new SingleData().
     */
    public SingleData robRedEnvelopOver;

    public RoomActionBean roomActionBean;

    /**
     * Defaults to "android" and is written out like any other field when this object is
     * serialized, unless setTag replaces it.
     */
    public String tag = "android";

    /**
     * Used by Gson when deserializing, which is why the field initializers such as corpType = -1
     * and tag = "android" apply to parsed messages.
     */
    public RoomMessage() {
    }

    public void setDeviceIsRoot(Boolean deviceIsRoot) {
        this.deviceIsRoot = deviceIsRoot;
    }

    public String getFansCardName() {
        return fansCardName;
    }

    public void setFansCardName(String fansCardName) {
        this.fansCardName = fansCardName;
    }

    public RoomActionBean getRoomActionBean() {
        return roomActionBean;
    }

    public void setRoomActionBean(RoomActionBean roomActionBean) {
        this.roomActionBean = roomActionBean;
    }

    public void setRobRedEnvelopOver(SingleData robRedEnvelopOver) {
        this.robRedEnvelopOver = robRedEnvelopOver;
    }

    public SingleData getRobRedEnvelopOver() {
        return robRedEnvelopOver;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to the RoomMessage that
     * created it, and it wraps a single int value.
     */
    public class SingleData {
        public int singleValue;

        public void setSingleValue(int singleValue) {
            this.singleValue = singleValue;
        }

        public int getSingleValue() {
            return singleValue;
        }
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public int getFansCardState() {
        return fansCardState;
    }

    public void setFansCardState(int fansCardState) {
        this.fansCardState = fansCardState;
    }

    public void setPkEventualBean(PkEventualResponseBean pkEventualBean) {
        this.pkEventualBean = pkEventualBean;
    }

    public PkEventualResponseBean getPkEventualBean() {
        return pkEventualBean;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public boolean levelPrivilegeOpen;

    /**
     * Stores the type first and then, only for types 34 through 38, replaces liveMode. Any other
     * type, for example 33, leaves liveMode as it was.
     */
    public void setType(int type) {
        this.type = type;
        // PK-related message types take the live mode from the user manager
        switch (type) {
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
                // The manager is queried at the moment setType runs, so a later change in
                // YzUserManager is not reflected here until setType is called again.
                liveMode = YzUserManager.getPkLiveMode();
                break;
        }

    }

    /**
     * Returns false when no id list was set. Otherwise it returns true only if the list holds the
     * exact string "6", for example ["2", "6"] gives true and [] or ["06"] gives false.
     */
    public boolean isActiveAlive() {
        // Guards the contains call below, which would otherwise throw on a message whose JSON had
        // no allActivityGameIds key.
        if (allActivityGameIds == null) return false;
        return (allActivityGameIds.contains("6"));
    }

    public List<String> getAllActivityGameIds() {
        return allActivityGameIds;
    }

    public AllSiteJumpNotify getAllSiteJumpNotify() {
        return allSiteJumpNotify;
    }

    public int getBroadType() {
        return broadType;
    }

    public int getCardLevel() {
        return cardLevel;
    }

    /**
     * Returns -1 until setCorpType is called or the JSON supplies a value, because of the field's
     * initializer.
     */
    public int getCorpType() {
        return corpType;
    }

    /**
     * May return null, so callers comparing it as a boolean should use Boolean.TRUE.equals rather
     * than unboxing.
     */
    public Boolean getDeviceIsRoot() {
        return deviceIsRoot;
    }

    public int getForward() {
        return forward;
    }

    public SendGiftBean getGiftContent() {
        return giftContent;
    }

    public GuardianClubBean getGuardAngelVO() {
        return guardAngelVO;
    }

    public int getGuardType() {
        return guardType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getHorseEffectName() {
        return horseEffectName;
    }

    public String getHorseEffectUrl() {
        return horseEffectUrl;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Backed by a field declared after its setter, which Java allows. It is false unless set.
     */
    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public int getLiveMode() {
        return liveMode;
    }

    public WishContributionBean getLuckyMan() {
        return luckyMan;
    }

    public int getManagerSubType() {
        return managerSubType;
    }

    public String getMedalImg() {
        return medalImg;
    }

    public String getMsg() {
        return msg;
    }

    public int getMyVictoryTimes() {
        return myVictoryTimes;
    }

    public int getNobilityId() {
        return nobilityId;
    }

    public String getNobilityMedalUrl() {
        return nobilityMedalUrl;
    }

    public ContributeInfoBean getPkSeat() {
        return pkSeat;
    }

    public String getPkTopic() {
        return pkTopic;
    }

    public Long getPkTotalScore() {
        return pkTotalScore;
    }

    public int getPkType() {
        return pkType;
    }

    public int getPrivilege() {
        return privilege;
    }

    public int getRole() {
        return role;
    }

    public RoomBarrageBean getRoomBarrageContent() {
        return roomBarrageContent;
    }

    public String getRoomId() {
        return roomId;
    }

    public LiveRoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public int getRoomManager() {
        return roomManager;
    }

    public List<RoomActivityBean> getRoomNoticeActivity() {
        return roomNoticeActivity;
    }

    public RedPacketBean getRoomRedEnvelop() {
        return roomRedEnvelop;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getTag() {
        return tag;
    }

    public String getTargetTotalPKValue() {
        return targetTotalPKValue;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public int getTargetUserScore() {
        return targetUserScore;
    }

    public int getTargetVictoryTimes() {
        return targetVictoryTimes;
    }

    public int getType() {
        return type;
    }

    public String getUserDefineEquipName() {
        return userDefineEquipName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public WeekStarResponseBean.ContentBean getWeekRankContent() {
        return weekRankContent;
    }

    /**
     * Returns -1 until a rank is set, following the field's initializer.
     */
    public int getWeekStarActorRank() {
        return weekStarActorRank;
    }

    public WishingWellRecordItemBean.WishingWellInfoBean getWishPoolBaseInfo() {
        return wishPoolBaseInfo;
    }

    public WishingWellRecordItemBean.WishingWellDetailBean getWishPoolInfo() {
        return wishPoolInfo;
    }

    public List<WishListItemBean> getWishProcess() {
        return wishProcess;
    }

    /**
     * Declared after the getters that read it. The -1 initializer holds both for new RoomMessage()
     * and for Gson-parsed objects without this key.
     */
    public int corpType = -1;

    public String streamId;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCorpType(int corpType) {
        this.corpType = corpType;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list are seen by
     * isActiveAlive and getAllActivityGameIds.
     */
    public void setAllActivityGameIds(List<String> allActivityGameIds) {
        this.allActivityGameIds = allActivityGameIds;
    }

    public void setMyVictoryTimes(int myVictoryTimes) {
        this.myVictoryTimes = myVictoryTimes;
    }


    public void setRole(int role) {
        this.role = role;
    }

    public void setRoomManager(int roomManager) {
        this.roomManager = roomManager;
    }


    public void setGuardAngelVO(GuardianClubBean guardAngelVO) {
        this.guardAngelVO = guardAngelVO;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setWeekRankContent(WeekStarResponseBean.ContentBean weekRankContent) {
        this.weekRankContent = weekRankContent;
    }

    public void setWeekStarActorRank(int weekStarActorRank) {
        this.weekStarActorRank = weekStarActorRank;
    }

    /**
     * Assigns type directly instead of calling setType, so liveMode stays 0 even for types 34 to
     * 38. Call setType afterwards if the manager's value is needed.
     */
    public RoomMessage(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setWishPoolInfo(WishingWellRecordItemBean.WishingWellDetailBean wishPoolInfo) {
        this.wishPoolInfo = wishPoolInfo;
    }

    public void setWishPoolBaseInfo(WishingWellRecordItemBean.WishingWellInfoBean wishPoolBaseInfo) {
        this.wishPoolBaseInfo = wishPoolBaseInfo;
    }

    public void setWishProcess(List<WishListItemBean> wishProcess) {
        this.wishProcess = wishProcess;
    }

    public void setLuckyMan(WishContributionBean luckyMan) {
        this.luckyMan = luckyMan;
    }

    public void setRoomBarrageContent(RoomBarrageBean roomBarrageContent) {
        this.roomBarrageContent = roomBarrageContent;
    }

    public void setRoomRedEnvelop(RedPacketBean roomRedEnvelop) {
        this.roomRedEnvelop = roomRedEnvelop;
    }

    public void setRoomNoticeActivity(List<RoomActivityBean> roomNoticeActivity) {
        this.roomNoticeActivity = roomNoticeActivity;
    }

    public void setAllSiteJumpNotify(AllSiteJumpNotify allSiteJumpNotify) {
        this.allSiteJumpNotify = allSiteJumpNotify;
    }

    public void setPkSeat(ContributeInfoBean pkSeat) {
        this.pkSeat = pkSeat;
    }

    public void setPkTotalScore(Long pkTotalScore) {
        this.pkTotalScore = pkTotalScore;
    }

    public void setPkTopic(String pkTopic) {
        this.pkTopic = pkTopic;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }


    public void setForward(int forward) {
        this.forward = forward;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setManagerSubType(int managerSubType) {
        this.managerSubType = managerSubType;
    }

    public void setNobilityMedalUrl(String nobilityMedalUrl) {
        this.nobilityMedalUrl = nobilityMedalUrl;
    }

    public void setBroadType(int broadType) {
        this.broadType = broadType;
    }

    public void setHorseEffectName(String horseEffectName) {
        this.horseEffectName = horseEffectName;
    }

    public void setHorseEffectUrl(String horseEffectUrl) {
        this.horseEffectUrl = horseEffectUrl;
    }

    /**
     * The last write wins between this and setType. For example, setType(35) then setLiveMode(1)
     * leaves 1, while setLiveMode(1) then setType(35) leaves YzUserManager.getPkLiveMode().
     */
    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNobilityId(int nobilityId) {
        this.nobilityId = nobilityId;
    }


    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public void setTargetUserScore(int targetUserScore) {
        this.targetUserScore = targetUserScore;
    }

    public void setTargetVictoryTimes(int targetVictoryTimes) {
        this.targetVictoryTimes = targetVictoryTimes;
    }

    public void setTargetTotalPKValue(String targetTotalPKValue) {
        this.targetTotalPKValue = targetTotalPKValue;
    }

    public void setMedalImg(String medalImg) {
        this.medalImg = medalImg;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserDefineEquipName(String userDefineEquipName) {
        this.userDefineEquipName = userDefineEquipName;
    }

    public void setGiftContent(SendGiftBean giftContent) {
        this.giftContent = giftContent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Static nested class, so it can be created and parsed without a RoomMessage. It arrives
     * through the allSiteJumpNotify field, and its extraData carries the detail fields.
     */
    public static class AllSiteJumpNotify {
        public String advertisement;
        public String background;
        /**
         * 子栏目
         */
        public int childType;
        public ExtraData extraData;
        public String image;
        public boolean jumpFlag;
        public int liveType;
        public String roomId;

        public String getAdvertisement() {
            return advertisement;
        }

        public String getBackground() {
            return background;
        }

        public int getChildType() {
            return childType;
        }

        public ExtraData getExtraData() {
            return extraData;
        }

        public String getImage() {
            return image;
        }

        public int getLiveType() {
            return liveType;
        }

        public String getRoomId() {
            return roomId;
        }

        public boolean isJumpFlag() {
            return jumpFlag;
        }

        public void setAdvertisement(String advertisement) {
            this.advertisement = advertisement;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setChildType(int childType) {
            this.childType = childType;
        }

        public void setExtraData(ExtraData extraData) {
            this.extraData = extraData;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setJumpFlag(boolean jumpFlag) {
            this.jumpFlag = jumpFlag;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        /**
         * Static nested class holding a flat set of detail values. The red-envelope subset of
         * these values can be turned into a RedPacketBean through getRedPacketBean.
         */
        public static class ExtraData {
            public String actorHeaderImage;
            public String actorId;
            public String giftId;

            public String headerImageOriginal;
            public String imageUrl;
            public String jumpUrl;
            //限制类型
            public int limitType;
            /**
             * Copied into RedPacketBean.setTtl by getRedPacketBean, together with robLeftTime.
             */
            public long ttl;

            public String medalIconUrl;
            public String nickName;
            public int nobilityGrade;

            public String number;
            /**
             * Kept as a String and passed unchanged to RedPacketBean.setPassVerify.
             */
            public String passVerify;

            //红包ID
            public int redEnvelopId;
            //大转盘弹框链接
            public String spinnerPurityUrl;
            //大转盘弹框的语音url
            public String spinnerPurityAudio;

            //总额
            public int totalAmount;

            public String userHeaderImage;

            public String userId;
            //用户等级 的 限制
            public String userLevel;

            /**
             * Plain int with no logic attached in this class. It defaults to 0 when absent from
             * the JSON.
             */
            public int version;


            //红包类型
            public int type;

            /**
             * Gson maps this by field name, so the JSON key is "isReNew". The accessor pair
             * isReNew and setReNew exposes it to bean-style tools as the property "reNew" instead.
             */
            public boolean isReNew;

            //剩余抢红包的时间
            public long robLeftTime;

            public String getActorHeaderImage() {
                return actorHeaderImage;
            }

            public String getActorId() {
                return actorId;
            }

            public String getGiftId() {
                return giftId;
            }

            public String getHeaderImageOriginal() {
                return headerImageOriginal;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public int getLimitType() {
                return limitType;
            }

            public String getMedalIconUrl() {
                return medalIconUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public int getNobilityGrade() {
                return nobilityGrade;
            }

            public String getNumber() {
                return number;
            }

            public String getPassVerify() {
                return passVerify;
            }

            public int getRedEnvelopId() {
                return redEnvelopId;
            }

            /**
             * Builds a new RedPacketBean on each call from six fields: limitType, passVerify,
             * redEnvelopId, ttl, type and robLeftTime. Fields such as totalAmount, userId or
             * spinnerPurityUrl are not carried over. Changes to the returned object do not flow
             * back into this ExtraData.
             */
            public RedPacketBean getRedPacketBean() {
                RedPacketBean redPacketBean = new RedPacketBean();
                redPacketBean.setLimitType(limitType);
                redPacketBean.setPassVerify(passVerify);
                redPacketBean.setRedEnvelopId(redEnvelopId);
                redPacketBean.setTtl(ttl);
                redPacketBean.setType(type);
                redPacketBean.setRobLeftTime(robLeftTime);
                return redPacketBean;
            }

            public long getRobLeftTime() {
                return robLeftTime;
            }

            public String getSpinnerPurityAudio() {
                return spinnerPurityAudio;
            }

            public String getSpinnerPurityUrl() {
                return spinnerPurityUrl;
            }

            public int getTotalAmount() {
                return totalAmount;
            }

            public long getTtl() {
                return ttl;
            }

            /**
             * Returns the red-envelope type from the comment on the field, which is independent of
             * the enclosing message's type and of setType's liveMode logic.
             */
            public int getType() {
                return type;
            }

            public String getUserHeaderImage() {
                return userHeaderImage;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserLevel() {
                return userLevel;
            }

            public int getVersion() {
                return version;
            }

            /**
             * Reads the isReNew field. Its setter is named setReNew, so both names must be renamed
             * together.
             */
            public boolean isReNew() {
                return isReNew;
            }

            public void setActorHeaderImage(String actorHeaderImage) {
                this.actorHeaderImage = actorHeaderImage;
            }

            public void setActorId(String actorId) {
                this.actorId = actorId;
            }

            public void setGiftId(String giftId) {
                this.giftId = giftId;
            }

            public void setHeaderImageOriginal(String headerImageOriginal) {
                this.headerImageOriginal = headerImageOriginal;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setLimitType(int limitType) {
                this.limitType = limitType;
            }

            public void setMedalIconUrl(String medalIconUrl) {
                this.medalIconUrl = medalIconUrl;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setNobilityGrade(int nobilityGrade) {
                this.nobilityGrade = nobilityGrade;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPassVerify(String passVerify) {
                this.passVerify = passVerify;
            }

            /**
             * Writes isReNew without this., which works only because the parameter is named reNew.
             * A parameter named isReNew would shadow the field and leave it unchanged.
             */
            public void setReNew(boolean reNew) {
                isReNew = reNew;
            }

            public void setRedEnvelopId(int redEnvelopId) {
                this.redEnvelopId = redEnvelopId;
            }

            public void setRobLeftTime(long robLeftTime) {
                this.robLeftTime = robLeftTime;
            }

            public void setSpinnerPurityAudio(String spinnerPurityAudio) {
                this.spinnerPurityAudio = spinnerPurityAudio;
            }

            public void setSpinnerPurityUrl(String spinnerPurityUrl) {
                this.spinnerPurityUrl = spinnerPurityUrl;
            }

            public void setTotalAmount(int totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTtl(long ttl) {
                this.ttl = ttl;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUserHeaderImage(String userHeaderImage) {
                this.userHeaderImage = userHeaderImage;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserLevel(String userLevel) {
                this.userLevel = userLevel;
            }

            public void setVersion(int version) {
                this.version = version;
            }
        }
    }


}

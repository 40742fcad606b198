/*
 * Builds and carries the data for one user action in a live room. Static factories fill a fresh
 * bean from the current user's state in YzUserManager and NobleUtil at call time, tag it with an
 * ACTION_TYPE constant, and copy medal and fan card details from a LiveRoom.UserProp when one is
 * passed. checkPrivilege derives the privilege flag and buildLuckyBagMessage the lucky bag text.
 * The guard and fan card factories build a RoomMessage instead, returned either as Gson JSON or as
 * the object.
 */
package com.yz.live.livecp.bean;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;

import com.google.gson.Gson;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.SendGiftResponseBean;
import com.yz.live.basicres.utils.GiftUtils;
import com.yz.live.basicres.utils.NobleUtil;

import java.util.Locale;

import pb_msg_live_room.LiveRoom;

public class RoomActionBean {
    /**
     * Values stored in actionType. Only SEND_GIFT, ATTENTION_ANCHOR, SHARE_LIVE, LIGHT_UP and FISH
     * are set by factories here; the rest are reachable only through setActionType.
     */
    public static final int ACTION_TYPE_SEND_GIFT = 1;
    public static final int ACTION_TYPE_ATTENTION_ANCHOR = 2;
    public static final int ACTION_TYPE_SHARE_LIVE = 3;
    public static final int ACTION_TYPE_LIGHT_UP = 4;
    public static final int ACTION_TYPE_USER_UPGRADE = 5;
    public static final int ACTION_TYPE_JOIN_FANS_CLUB = 6;
    public static final int ACTION_TYPE_JOIN_GUARD_CLUB = 7;
    public static final int ACTION_TYPE_SEND_PK_PROP = 8;
    public static final int ACTION_TYPE_FISH = 9;
    public static final int ACTION_TYPE_JOIN_RENEW_NOBILITY = 10;
    public static final int ACTION_TYPE_REENTER = 11;

    public int actionType;
    /**
     * Filled by every factory from NobleUtil.getCurrentNobleLevel() at creation. The bean keeps
     * that snapshot unless setNobilitiId is called.
     */
    public int nobilitiId;
    public String userName;
    public String targetUserName;
    public String level;
    /**
     * Count kept as a string: createGiftBean converts the int with sendCount + "", so 3 becomes
     * "3".
     */
    public String giftCount;
    public String headImg;
    public String giftName;
    public String giftUrl;
    /**
     * Text from buildLuckyBagMessage. It is null when no lucky bag result, or an empty one, was
     * passed, so readers must handle null.
     */
    public String luckyBagMessage;
    /**
     * Boxed Boolean, so it stays null on beans not built by createGiftBean, which always sets it
     * from a primitive.
     */
    public Boolean isSendAnchor;
    /**
     * Every factory fills this with checkPrivilege(): 1 inside the three-day window after the
     * first charge, and 0 otherwise.
     */
    @Deprecated
    public int privilege;
    /**
     * Ids are strings here; the factories build them from YzUserManager.getUid() + "".
     */
    public String userId;
    public String targetUserId;
    public String fansCardName;
    public int fansCardState;
    public int sendDegree;
    public String medalImg;
    public int giftId;
    public boolean levelPrivilegeOpen;
    public int cardLevel;
    public boolean currentModeHost;
    public boolean defaultModeHost;
    public int guardType;
    public SendGiftBean fishGiftInfo;
    /**
     * Starts at -1 and changes only when a factory receives a non-null userProp, so -1 marks that
     * no props were copied.
     */
    public int corpType = -1;

    public boolean isReNew;

    /**
     * Builds a send-gift bean. Unlike the other factories, the sender's display name and the
     * target come from the arguments, while userId, level, noble level and privilege still come
     * from the logged-in user. fansCardName is stored only when userProp is non-null, even though
     * it is a separate argument. The lucky bag text is computed last.
     */
    public static RoomActionBean createGiftBean(String userName, String targetName,
                                                String targetId, int sendCount,
                                                String giftName, String giftUrl,
                                                boolean isSendAnchor, int sendDegree,
                                                SendGiftResponseBean.LuckyBagResultVoBean luckyBagResultVo,
                                                LiveRoom.UserProp userProp,
                                                String fansCardName) {
        RoomActionBean actionBean = new RoomActionBean();
        actionBean.setNobilitiId(NobleUtil.getCurrentNobleLevel());
        // getUserInfo() is dereferenced here and in every other factory, so a user info object
        // must be present whenever a bean is built.
        actionBean.setLevelPrivilegeOpen(YzUserManager.getUserInfo().isLevelPrivilegeOpen());
        actionBean.setActionType(ACTION_TYPE_SEND_GIFT);
        actionBean.setGiftCount(sendCount + "");
        actionBean.setGiftName(giftName);
        actionBean.setGiftUrl(giftUrl);
        actionBean.setUserName(userName);
        actionBean.setTargetUserName(targetName);
        actionBean.setSendAnchor(isSendAnchor);
        actionBean.setLevel(YzUserManager.getUserLevel() + "");
        actionBean.setPrivilege(checkPrivilege());
        actionBean.setUserId(YzUserManager.getUid() + "");
        actionBean.setTargetUserId(targetId);
        actionBean.setSendDegree(sendDegree);
        // Without props, the medal, card fields and fansCardName stay unset, and corpType stays
        // -1.
        if (userProp != null) {
            actionBean.setMedalImg(userProp.getMedalUrl());
            actionBean.setFansCardName(fansCardName);
            actionBean.setCardLevel(userProp.getFansCardLevel());
            actionBean.setFansCardState(userProp.getFansCardStatus());
            actionBean.setCorpType(userProp.getCorpType());
        }

        // sendCount is widened to long for buildLuckyBagMessage, and a null result leaves
        // luckyBagMessage null.
        actionBean.setLuckyBagMessage(buildLuckyBagMessage(luckyBagResultVo, sendCount, giftName));

        return actionBean;
    }

    /**
     * Builds a fish action for the current user and stores the given gift bean reference. No
     * target, gift name or count is filled, so those stay null.
     */
    public static RoomActionBean createFishMsg(SendGiftBean giftBean, LiveRoom.UserProp userProp,
                                               String fansCardName) {
        RoomActionBean actionBean = new RoomActionBean();
        actionBean.setNobilitiId(NobleUtil.getCurrentNobleLevel());
        actionBean.setLevelPrivilegeOpen(YzUserManager.getUserInfo().isLevelPrivilegeOpen());

        actionBean.setActionType(ACTION_TYPE_FISH);

        actionBean.setUserName(YzUserManager.getUsername());
        actionBean.setUserId(YzUserManager.getUid() + "");
        actionBean.setLevel(YzUserManager.getUserLevel() + "");
        actionBean.setPrivilege(checkPrivilege());
        if (userProp != null) {
            actionBean.setMedalImg(userProp.getMedalUrl());
            actionBean.setFansCardName(fansCardName);
            actionBean.setCardLevel(userProp.getFansCardLevel());
            actionBean.setFansCardState(userProp.getFansCardStatus());
            actionBean.setCorpType(userProp.getCorpType());
        }
        actionBean.setFishGiftInfo(giftBean);

        return actionBean;

    }


    /**
     * Builds a follow action for the current user. It fills the same user and prop fields as
     * createShare and createLight, differing only in action type.
     */
    public static RoomActionBean createFollow(LiveRoom.UserProp userProp, String fansCardName) {
        RoomActionBean actionBean = new RoomActionBean();
        actionBean.setNobilitiId(NobleUtil.getCurrentNobleLevel());
        actionBean.setLevelPrivilegeOpen(YzUserManager.getUserInfo().isLevelPrivilegeOpen());
        actionBean.setActionType(ACTION_TYPE_ATTENTION_ANCHOR);
        actionBean.setUserName(YzUserManager.getUsername());
        actionBean.setLevel(YzUserManager.getUserLevel() + "");
        actionBean.setPrivilege(checkPrivilege());
        actionBean.setUserId(YzUserManager.getUid() + "");
        if (userProp != null) {
            actionBean.setMedalImg(userProp.getMedalUrl());
            actionBean.setFansCardName(fansCardName);
            actionBean.setCardLevel(userProp.getFansCardLevel());
            actionBean.setFansCardState(userProp.getFansCardStatus());
            actionBean.setCorpType(userProp.getCorpType());
        }
        return actionBean;
    }

    /**
     * Same fields as createFollow, tagged ACTION_TYPE_SHARE_LIVE.
     */
    public static RoomActionBean createShare(LiveRoom.UserProp userProp, String fansCardName) {
        RoomActionBean actionBean = new RoomActionBean();
        actionBean.setNobilitiId(NobleUtil.getCurrentNobleLevel());
        actionBean.setLevelPrivilegeOpen(YzUserManager.getUserInfo().isLevelPrivilegeOpen());
        actionBean.setActionType(ACTION_TYPE_SHARE_LIVE);
        actionBean.setUserName(YzUserManager.getUsername());
        actionBean.setUserId(YzUserManager.getUid() + "");
        actionBean.setLevel(YzUserManager.getUserLevel() + "");
        actionBean.setPrivilege(checkPrivilege());
        if (userProp != null) {
            actionBean.setMedalImg(userProp.getMedalUrl());
            actionBean.setFansCardName(fansCardName);
            actionBean.setCardLevel(userProp.getFansCardLevel());
            actionBean.setFansCardState(userProp.getFansCardStatus());
            actionBean.setCorpType(userProp.getCorpType());
        }
        return actionBean;
    }

    public static RoomActionBean createLight(LiveRoom.UserProp userProp, String fansCardName) {
        RoomActionBean actionBean = new RoomActionBean();
        actionBean.setNobilitiId(NobleUtil.getCurrentNobleLevel());
        actionBean.setLevelPrivilegeOpen(YzUserManager.getUserInfo().isLevelPrivilegeOpen());
        actionBean.setActionType(ACTION_TYPE_LIGHT_UP);
        actionBean.setUserName(YzUserManager.getUsername());
        actionBean.setUserId(YzUserManager.getUid() + "");
        actionBean.setLevel(YzUserManager.getUserLevel() + "");
        actionBean.setPrivilege(checkPrivilege());
        if (userProp != null) {
            actionBean.setMedalImg(userProp.getMedalUrl());
            actionBean.setFansCardName(fansCardName);
            actionBean.setCardLevel(userProp.getFansCardLevel());
            actionBean.setFansCardState(userProp.getFansCardStatus());
            actionBean.setCorpType(userProp.getCorpType());
        }
        return actionBean;
    }


    /**
     * Returns 1 only when the first charge time is non-zero, the current time is strictly after
     * it, and less than three days have passed; otherwise it returns 0. A first charge time in the
     * future also gives 0. Example: a charge one day ago gives an interval of 86,400,000 ms, below
     * 259,200,000, so 1. A charge exactly three days ago gives 0 because the comparison is strict.
     */
    public static int checkPrivilege() {


        long privilegeTime = YzUserManager.getFirstChargeTime();
        long currentTime = System.currentTimeMillis();

        //是否充值过&&是否在3天有效期
        if (privilegeTime != 0 && currentTime > privilegeTime) {
            long interval = currentTime - privilegeTime;
            // 3 * 24 * 3600 is 259,200 in int arithmetic, and the final 1000L promotes the product
            // to long: 259,200,000 ms.
            long validInterval = 3 * 24 * 3600 * 1000L;//3天

            //满足
            if (interval < validInterval) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }

    }

    /**
     * Returns null when bean is null or when both the gift list and the pearl list are null or
     * empty. Otherwise it writes an opening phrase, then one "count个name," item per gift entry and
     * per pearl entry, gifts first, and turns the final comma into a semicolon. Gift names are
     * looked up by id through GiftUtils; pearl names come from the entry. Example: count 2, name
     * "Bag" and one gift entry of 5 named "Rose" give " 打开2个Bag开出了5个Rose;".
     */
    public static String buildLuckyBagMessage(SendGiftResponseBean.LuckyBagResultVoBean bean, long count, String luckyBagName) {
        if (bean == null || ((bean.getGiftVoList() == null || bean.getGiftVoList().size() <= 0)
                && (bean.getPearlVoList() == null || bean.getPearlVoList().size() <= 0))) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // A count of 1 drops the number, so count 1 gives " 打开Bag开出了" and count 3 gives "
        // 打开3个Bag开出了". The leading space is part of the text, and numbers are formatted with the
        // default locale.
        stringBuilder.append(String.format(Locale.getDefault(), " 打开%s%s开出了", count == 1 ? "" : count + "个", luckyBagName));
        if (bean.getGiftVoList() != null) {
            for (SendGiftResponseBean.LuckyBagResultVoBean.GiftVoListBean giftVoListBean : bean.getGiftVoList()) {
                stringBuilder.append(String.format(Locale.getDefault(), "%d个%s,", giftVoListBean.getGiftNum(), GiftUtils.getGiftBeanById(giftVoListBean.getId()).getGiftName()));
            }
        }
        if (bean.getPearlVoList() != null) {
            for (SendGiftResponseBean.LuckyBagResultVoBean.PearlVoListBean pearlVoListBean : bean.getPearlVoList()) {
                stringBuilder.append(String.format(Locale.getDefault(), "%d个%s,", pearlVoListBean.getCount(), pearlVoListBean.getName()));
            }
        }
        // The early return guarantees that at least one item was appended, so the last character
        // is always an item's comma, and it is replaced here.
        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), ";");
        return stringBuilder.toString();
    }

    /**
     * Builds a RoomMessage with type code 47 carrying the user's name, noble level, level
     * privilege flag, head image and guardType. It is serialized to JSON with a new Gson instance.
     */
    public static String createJoinGuard(int guardType) {
        RoomMessage message = new RoomMessage();
        message.setNobilityId(NobleUtil.getCurrentNobleLevel());
        message.setLevelPrivilegeOpen(YzUserManager.getUserInfo().isLevelPrivilegeOpen());
        message.setUserName(YzUserManager.getUsername());
        message.setGuardType(guardType);
        message.setHeadImg(YzUserManager.getUserInfo().getHeaderImageOriginal());
        message.setType(47);

        return new Gson().toJson(message);
    }

    /**
     * Fills the same fields as createJoinGuard plus targetName, but returns the RoomMessage object
     * unserialized.
     */
    public static RoomMessage createJoinGuardV2(int guardType, String targetName) {
        RoomMessage message = new RoomMessage();
        message.setNobilityId(NobleUtil.getCurrentNobleLevel());
        message.setLevelPrivilegeOpen(YzUserManager.getUserInfo().isLevelPrivilegeOpen());
        message.setUserName(YzUserManager.getUsername());
        message.setGuardType(guardType);
        message.setTargetUserName(targetName);
        message.setHeadImg(YzUserManager.getUserInfo().getHeaderImageOriginal());
        message.setType(47);

        return message;
    }

    /**
     * Builds a RoomMessage with type code 46 holding only the user's name, noble level and level
     * privilege flag, returned as JSON. No head image, guard type or target is set.
     */
    public static String createJoinFansCard() {
        RoomMessage message = new RoomMessage();
        message.setNobilityId(NobleUtil.getCurrentNobleLevel());
        message.setLevelPrivilegeOpen(YzUserManager.getUserInfo().isLevelPrivilegeOpen());
        message.setUserName(YzUserManager.getUsername());
        message.setType(46);

        return new Gson().toJson(message);
    }

    public int getActionType() {
        return actionType;
    }

    public int getCardLevel() {
        return cardLevel;
    }

    public int getCorpType() {
        return corpType;
    }

    public String getFansCardName() {
        return fansCardName;
    }

    public int getFansCardState() {
        return fansCardState;
    }

    public SendGiftBean getFishGiftInfo() {
        return fishGiftInfo;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getGuardType() {
        return guardType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getLevel() {
        return level;
    }

    public String getLuckyBagMessage() {
        return luckyBagMessage;
    }

    public String getMedalImg() {
        return medalImg;
    }

    public int getNobilitiId() {
        return nobilitiId;
    }

    public int getPrivilege() {
        return privilege;
    }

    public Boolean getSendAnchor() {
        return isSendAnchor;
    }

    public int getSendDegree() {
        return sendDegree;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    /**
     * Wraps targetUserName with BidiFormatter using a left-to-right heuristic, so a right-to-left
     * name gets direction marks and does not reorder the text around it. toString prints the raw
     * field, not this wrapped form.
     */
    public String getTargetUserName() {
        BidiFormatter bidiFormatter = BidiFormatter.getInstance();
        return bidiFormatter.unicodeWrap(targetUserName, TextDirectionHeuristics.LTR);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Wrapped the same way as getTargetUserName, so the result may contain extra direction
     * characters and differ from the value passed to setUserName.
     */
    public String getUserName() {
        BidiFormatter bidiFormatter = BidiFormatter.getInstance();
        return bidiFormatter.unicodeWrap(userName, TextDirectionHeuristics.LTR);
    }

    public boolean isCurrentModeHost() {
        return currentModeHost;
    }

    public boolean isDefaultModeHost() {
        return defaultModeHost;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public boolean isReNew() {
        return isReNew;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    public void setCorpType(int corpType) {
        this.corpType = corpType;
    }

    public void setCurrentModeHost(boolean currentModeHost) {
        this.currentModeHost = currentModeHost;
    }

    public void setDefaultModeHost(boolean defaultModeHost) {
        this.defaultModeHost = defaultModeHost;
    }

    public void setFansCardName(String fansCardName) {
        this.fansCardName = fansCardName;
    }

    public void setFansCardState(int fansCardState) {
        this.fansCardState = fansCardState;
    }

    public void setFishGiftInfo(SendGiftBean fishGiftInfo) {
        this.fishGiftInfo = fishGiftInfo;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public void setLuckyBagMessage(String luckyBagMessage) {
        this.luckyBagMessage = luckyBagMessage;
    }

    public void setMedalImg(String medalImg) {
        this.medalImg = medalImg;
    }

    public void setNobilitiId(int nobilitiId) {
        this.nobilitiId = nobilitiId;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public void setReNew(boolean reNew) {
        isReNew = reNew;
    }

    public void setSendAnchor(Boolean sendAnchor) {
        isSendAnchor = sendAnchor;
    }

    public void setSendDegree(int sendDegree) {
        this.sendDegree = sendDegree;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Prints only part of the fields. Noble level, card level, corpType, gift id, fish gift, guard
     * type, and the host and renew flags are left out, and names appear without the direction
     * wrapping of their getters.
     */
    @Override
    public String toString() {
        return "RoomActionBean{" +
                "actionType=" + actionType +
                ", userName='" + userName + '\'' +
                ", targetUserName='" + targetUserName + '\'' +
                ", level='" + level + '\'' +
                ", giftCount='" + giftCount + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", isSendAnchor=" + isSendAnchor +
                ", privilege=" + privilege +
                ", userId='" + userId + '\'' +
                ", targetUserId='" + targetUserId + '\'' +
                ", fansCardName='" + fansCardName + '\'' +
                ", fansCardState=" + fansCardState +
                ", sendDegree=" + sendDegree +
                ", medalImg='" + medalImg + '\'' +
                '}';
    }
}

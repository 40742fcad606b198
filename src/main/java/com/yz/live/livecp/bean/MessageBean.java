/*
 * Models one entry in a live room's chat list, with an integer type that its factory method fixes
 * and getItemType reports to the multi-item adapter. Each static factory maps one source onto a
 * fresh bean: fixed system text, a LiveRoom protobuf message, a RoomMessage, or a plain string. It
 * sets only the fields that kind of entry needs and leaves the rest at their defaults.
 * fileUserProp is the shared step that copies a LiveRoom.UserProp's identity, level, fan-card,
 * guard and nobility data, and the LiveRoom-based factories call it. getUserName prepares the name
 * for display, while the other accessors read and write fields directly.
 */
package com.yz.live.livecp.bean;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.AppConstants;

import java.util.Random;

import pb_msg_live_room.LiveRoom;

public class MessageBean implements MultiItemEntity {
  public String headerImageOriginal;
  public String horseEffectUrl;
  public String horseEffectName;
  public String userId;
  public String targetUserName;
  public String msg;
  public String userName;
  public String atName;
  public int level;
  public String fansCardName;
  public int cardLevel;
  public int role;
  /**
   * Still copied by the three RoomMessage-based factories, but not by fileUserProp.
   */
  @Deprecated
  public int privilege;
  /**
   * createActionMsg also uses 5 for UPGRADE, 9 for FISH and 11 for REENTER; beans from any other
   * factory keep 0.
   */
  public int actionType; //1.Gift 2.Follow 3.Share 4.Light
  public String giftImage;
  public String giftName;
  public String fishPole;
  public long sendDegree;
  public long giftCount;
  public int managerSubType;
  public String medalImg;
  /**
   * Defaults to -1 rather than 0. Beans that never pass through setCorpType, such as system
   * notices or actions whose UserProp is null, keep -1.
   */
  public int corpType = -1;
  /**
   * There is no setter; the factories pass it to the constructor. Codes used: createSystemMsg 1,
   * the two enter-room factories 2, normal chat 3, chat with an @ target 4, barrage 5 or 6,
   * createActionMsg 7, createLuckyDrawMsg 8, createInviteJoinFansClubMsg 9, createUCGameMsg 10,
   * createSweetBarrierMsg 11, createLuckyTreasure 12, createRoomNoticeMsg 13.
   */
  public int type;
  public int guardType;
  public boolean isRobot;
  public int fansCardState;
  public int guardMedalType;
  public boolean levelPrivilegeOpen;

  /**
   * nobilityMedalUrl is filled only by fileUserProp. nobilityId is filled there and also by the
   * RoomMessage factories.
   */
  public String nobilityMedalUrl;
  public int nobilityId;
  /**
   * No factory here sets it; it changes only through setRenew or the public field.
   */
  public boolean isRenew;

  public String userDefineEquipName;

  public int broadType;

  /**
   * liveType is filled by createActionMsg for GIFT actions. sendAnchor and giftId change only
   * through their setters.
   */
  public boolean sendAnchor;
  public String liveType;
  public long giftId;

  public int getNobilityId() {
    return nobilityId;
  }

  public String getNobilityMedalUrl() {
    return nobilityMedalUrl;
  }

  public void setNobilityId(int nobilityId) {
    this.nobilityId = nobilityId;
  }

  public void setNobilityMedalUrl(String nobilityMedalUrl) {
    this.nobilityMedalUrl = nobilityMedalUrl;
  }

  public boolean isRenew() {
    return isRenew;
  }

  public int getGuardMedalType() {
    return guardMedalType;
  }

  public void setGuardMedalType(int guardMedalType) {
    this.guardMedalType = guardMedalType;
  }


  public long getSendDegree() {
    return sendDegree;
  }

  public void setSendDegree(long sendDegree) {
    this.sendDegree = sendDegree;
  }

  public static MessageBean createAudienceSystemMsg() {
    return createSystemMsg("平台倡导绿色直播环境，严禁发布涉及政治、色情、低俗等违规内容。");
  }

  public static MessageBean createAnchorSystemMsg() {
    return createSystemMsg("平台倡导绿色、正能量直播，共建文明直播环境，从我做起。");
  }

  /**
   * Passes broadType 0, which is also the field's default.
   */
  public static MessageBean createSystemMsg(String msgData) {
    return createSystemMsg(msgData, 0);
  }

  /**
   * Builds a type 1 entry that carries only the text and broadType. Every user field stays at its
   * default, so getUserName returns an empty string.
   */
  public static MessageBean createSystemMsg(String msgData, int type) {
    MessageBean msg = new MessageBean(1);
    msg.setMsg(msgData);
    msg.setBroadType(type);

    return msg;
  }

  public int getBroadType() {
    return broadType;
  }

  public void setBroadType(int broadType) {
    this.broadType = broadType;
  }

  /**
   * Ignores any text in the incoming message and picks one of ENTER_ROOM_GREETINGS at random
   * instead. nextInt(5) yields 0 to 4, so the array needs at least five entries. User data comes
   * from fileUserProp, which copies nothing when the prop is null.
   */
  public static MessageBean createAudienceEnterRoom(LiveRoom.AudienceEnterRoom enterRoomMsg, String fansCardName) {
    MessageBean msg = new MessageBean(2);
    msg.setFansCardName(fansCardName);
    msg.setHeaderImageOriginal(enterRoomMsg.getHeaderImageOriginal());
    msg.setHorseEffectUrl(enterRoomMsg.getHorseEffectUrl());
    msg.setHorseEffectName(enterRoomMsg.getHorseEffectName());

    int index = new Random().nextInt(5);
    msg.setMsg(AppConstants.ENTER_ROOM_GREETINGS[index]);
    LiveRoom.UserProp userProp = enterRoomMsg.getUserProp();
    fileUserProp(msg, userProp);
    return msg;
  }

  /**
   * Copies user fields from RoomMessage one at a time instead of using fileUserProp, so
   * guardMedalType and nobilityMedalUrl keep their defaults here. For robots the text becomes a
   * random greeting and the robot flag is set. For everyone else msg keeps the sender's text and
   * isRobot stays false.
   */
  public static MessageBean createEnterRoomMsg(RoomMessage msgData, boolean isRobot) {
    MessageBean bean = new MessageBean(2);
    bean.setNobilityId(msgData.getNobilityId());
    bean.setLevelPrivilegeOpen(msgData.isLevelPrivilegeOpen());
    bean.setUserName(msgData.getUserName());
    bean.setUserId(msgData.getUserId());
    bean.setLevel(msgData.getLevel());
    bean.setRole(msgData.getRole());
    bean.setManagerSubType(msgData.getManagerSubType());
    bean.setPrivilege(msgData.getPrivilege());

    bean.setFansCardName(msgData.getFansCardName());
    bean.setCardLevel(msgData.getCardLevel());
    bean.setFansCardState(msgData.getFansCardState());
    bean.setCorpType(msgData.getCorpType());
    bean.setMedalImg(msgData.getMedalImg());

    bean.setHorseEffectUrl(msgData.getHorseEffectUrl());
    bean.setHorseEffectName(msgData.getHorseEffectName());
    bean.setHeaderImageOriginal(msgData.getHeaderImageOriginal());
    bean.setUserDefineEquipName(msgData.getUserDefineEquipName());
    bean.setGuardType(msgData.getGuardType());
    if (isRobot) {
      // Gives an index from 0 to 4, as in createAudienceEnterRoom.
      int index = new Random(System.currentTimeMillis()).nextInt(5);
      bean.setMsg(AppConstants.ENTER_ROOM_GREETINGS[index]);
      bean.setRobot(true);
    } else {
      bean.setMsg(msgData.getMsg());
    }

    return bean;
  }

  public static MessageBean createNormalOrAtMsg(RoomMessage msgData, boolean isRobot) {
    // RoomMessage type 2 marks an @ message and becomes bean type 4; any other type becomes 3.
    MessageBean bean = new MessageBean(msgData.getType() == 2 ? 4 : 3);
    bean.setNobilityId(msgData.getNobilityId());
    bean.setLevelPrivilegeOpen(msgData.isLevelPrivilegeOpen());
    bean.setMsg(msgData.getMsg());
    bean.setUserName(msgData.getUserName());
    bean.setUserId(msgData.getUserId());
    bean.setLevel(msgData.getLevel());
    bean.setRole(msgData.getRole());
    bean.setManagerSubType(msgData.getManagerSubType());
    bean.setPrivilege(msgData.getPrivilege());

    bean.setFansCardName(msgData.getFansCardName());
    bean.setCardLevel(msgData.getCardLevel());
    bean.setFansCardState(msgData.getFansCardState());
    bean.setCorpType(msgData.getCorpType());
    bean.setMedalImg(msgData.getMedalImg());
    bean.setGuardType(msgData.getGuardType());
    bean.setUserDefineEquipName(msgData.getUserDefineEquipName());
    // The flag is copied as given, but the text is kept even for robots, unlike
    // createEnterRoomMsg.
    bean.setRobot(isRobot);
    // atName is set only for @ messages; for type 3 it stays null.
    if (msgData.getType() == 2) {
      bean.setAtName(msgData.getTargetUserName());
    }
    return bean;
  }

  public static MessageBean createBarrageMsg(RoomMessage msgData) {
    // RoomMessage type 3 maps to bean type 5, and anything else maps to 6.
    MessageBean bean = new MessageBean(msgData.getType() == 3 ? 5 : 6);
    RoomBarrageBean barrageContent = msgData.getRoomBarrageContent();
    // The null check comes first, so missing barrage content yields false instead of a
    // NullPointerException. The privilege flag is on if either the outer message or the content
    // has it.
    boolean contentPrivilegeOpen = barrageContent != null && barrageContent.isLevelPrivilegeOpen();
    bean.setLevelPrivilegeOpen(msgData.isLevelPrivilegeOpen() || contentPrivilegeOpen);
    bean.setNobilityId(msgData.getNobilityId());
    bean.setFansCardName(msgData.getFansCardName());
    bean.setCardLevel(msgData.getCardLevel());
    bean.setFansCardState(msgData.getFansCardState());
    bean.setCorpType(msgData.getCorpType());
    bean.setMedalImg(msgData.getMedalImg());
    bean.setGuardType(msgData.getGuardType());
    bean.setUserDefineEquipName(msgData.getUserDefineEquipName());
    bean.setRole(msgData.getRole());
    bean.setManagerSubType(msgData.getManagerSubType());
    bean.setPrivilege(msgData.getPrivilege());
    // Text, name, id and level come only from the barrage content. With no content they fall back
    // to "", "", "" and 0, and the outer message's own user fields are not used.
    bean.setMsg(msgData.getRoomBarrageContent() == null ? "" : msgData.getRoomBarrageContent().getMessage());
    bean.setUserName(msgData.getRoomBarrageContent() == null ? "" : msgData.getRoomBarrageContent().getNickName());
    bean.setUserId(msgData.getRoomBarrageContent() != null ? msgData.getRoomBarrageContent().getUserId() : "");
    bean.setLevel(msgData.getRoomBarrageContent() != null ? msgData.getRoomBarrageContent().getLevel() : 0);
    return bean;
  }

  /**
   * Puts the level number and the quoted checkPoint into fixed text. For example, llevel 3 with
   * checkPoint "A" gives the prefix, 3, the middle text, A in quotes, then the suffix.
   */
  public static MessageBean createSweetBarrierMsg(int llevel, String checkPoint) {
    MessageBean msg = new MessageBean(11);
    msg.setMsg("主播已解锁第" + llevel + "关“" + checkPoint + "”，快去助力吧>");
    return msg;
  }

  public static MessageBean createUCGameMsg(String msgData) {
    MessageBean msg = new MessageBean(10);
    msg.setMsg(msgData);
    return msg;
  }

  public static MessageBean createLuckyDrawMsg(String msgData) {
    MessageBean msg = new MessageBean(8);
    msg.setMsg(msgData);
    return msg;
  }

  public static MessageBean createLuckyTreasure(String msgData) {
    MessageBean msg = new MessageBean(12);
    msg.setMsg(msgData);
    return msg;
  }

  /**
   * Type 9 with no text or user data, so every field keeps its default.
   */
  public static MessageBean createInviteJoinFansClubMsg() {
    return new MessageBean(9);
  }

  /**
   * Starts from a type 7 bean, fills user data through fileUserProp, then reads action-specific
   * values from getExpMap by string key. FOLLOW stores the target's name in msg, not in
   * targetUserName. REENTER builds its text around the day value; for example, a day of 3 puts 3
   * between the fixed prefix and suffix.
   */
  public static MessageBean createActionMsg(LiveRoom.RoomAction msgData, String fansCardName) {
    MessageBean msg = createActionMsg();
    fileUserProp(msg, msgData.getUserProp());
    msg.setFansCardName(fansCardName);
    switch (msgData.getType()) {
      case GIFT:
        msg.setActionType(1);
        msg.setGiftName(msgData.getExpMap().get("giftName"));
        msg.setGiftImage(msgData.getExpMap().get("giftUrl"));
        // Numeric values arrive as map strings and are converted through FormatUtils.
        msg.setGiftCount(FormatUtils.parseLong(msgData.getExpMap().get("giftCount")));
        msg.setSendDegree(FormatUtils.parseLong(msgData.getExpMap().get("sendDegree")));
        msg.setMsg(msgData.getExpMap().get("luckyBagMessage"));
        msg.setTargetUserName(msgData.getExpMap().get("targetUserName"));
        msg.setLiveType(msgData.getExpMap().get("liveType"));
        msg.setMsg(msgData.getExpMap().get("luckyBagMessage"));
        break;
      case FOLLOW:
        msg.setActionType(2);
        msg.setMsg(msgData.getExpMap().get("targetUserName"));
        break;
      case SHARE:
        msg.setActionType(3);
        break;
      case LIGHT:
        msg.setActionType(4);
        break;
      case UPGRADE:
        msg.setActionType(5);
        msg.setLevel(FormatUtils.parseInt(msgData.getExpMap().get("level")));
        break;
      case FISH:
        msg.setActionType(9);
        msg.setFishPole(msgData.getExpMap().get("fishPole"));
        msg.setGiftImage(msgData.getExpMap().get("giftImage"));
        msg.setGiftName(msgData.getExpMap().get("giftName"));
        break;
      case REENTER:
        msg.setActionType(11);
        msg.setMsg("连续来了" + msgData.getExpMap().get("day") + "天");
        break;
      // Action types not listed above return null instead of a bean, so callers must check the
      // result before adding it to the list.
      default:
        return null;
    }
    return msg;
  }

  public static MessageBean createActionMsg() {
    return new MessageBean(7);
  }

  /**
   * Here RoomBarrage type 1 maps to bean type 5 and anything else to 6. This differs from the
   * RoomMessage overload, which keys on type 3.
   */
  public static MessageBean createBarrageMsg(LiveRoom.RoomBarrage msgData, String fansCardName) {
    MessageBean msg = new MessageBean(msgData.getType() == 1 ? 5 : 6);
    msg.setMsg(msgData.getMsg());
    msg.setFansCardName(fansCardName);
    fileUserProp(msg, msgData.getUserProp());
    // fileUserProp has already set fansCardState, and this step overwrites it: type 1 keeps the
    // prop's status and other types are forced to 0. A null prop skips both steps, leaving 0.
    if (msgData.getUserProp() != null) {
      msg.setFansCardState(msgData.getType() == 1 ? msgData.getUserProp().getFansCardStatus() : 0);
    }
    return msg;
  }

  /**
   * 填充UserProp数据
   */
  public static void fileUserProp(MessageBean msg, LiveRoom.UserProp userProp) {
    // A null prop leaves every user field at its default: no name, level 0 and corpType -1.
    if (userProp != null) {
      msg.setNobilityId(userProp.getNobleGrade());
      msg.setLevelPrivilegeOpen(userProp.getLevelPrivilege());
      msg.setUserName(userProp.getUsername());
      // Appending an empty string converts whatever getUserId returns into its String form.
      msg.setUserId(userProp.getUserId() + "");
      msg.setLevel(userProp.getUserLevel());
      msg.setRole(userProp.getRole());
      msg.setManagerSubType(userProp.getManagerSubType());
      msg.setCardLevel(userProp.getFansCardLevel());
      msg.setFansCardState(userProp.getFansCardStatus());
      msg.setCorpType(userProp.getCorpType());
      msg.setMedalImg(userProp.getMedalUrl());
      msg.setGuardType(userProp.getGuardType());
      msg.setUserDefineEquipName(userProp.getUserDefineEquipName());
      msg.setGuardMedalType(userProp.getGuardMedalType());
      msg.setNobilityMedalUrl(userProp.getNobilityMedalUrl());
    }
  }

  /**
   * Only the first entry of the target list becomes atName. A non-null first entry gives type 4,
   * while a null or empty list gives type 3 with atName null.
   */
  public static MessageBean createNormalOrAtMsg(LiveRoom.RoomNormal msgData, String fansCardName) {
    String atName = null;
    if (msgData.getTargetUserNameList() != null && msgData.getTargetUserNameList().size() != 0) {
      atName = msgData.getTargetUserNameList().get(0);
    }
    MessageBean msg = new MessageBean(atName != null ? 4 : 3);
    msg.setMsg(msgData.getMsg());
    msg.setAtName(atName);
    msg.setFansCardName(fansCardName);
    fileUserProp(msg, msgData.getUserProp());
    return msg;
  }

  public static MessageBean createRoomNoticeMsg(String msgData) {
    MessageBean msg = new MessageBean(13);
    msg.setMsg(msgData);
    return msg;
  }

  /**
   * The only place type is assigned, apart from direct writes to the public field.
   */
  public MessageBean(int type) {
    this.type = type;
  }

  public String getHeaderImageOriginal() {
    return headerImageOriginal;
  }

  public void setHeaderImageOriginal(String headerImageOriginal) {
    this.headerImageOriginal = headerImageOriginal;
  }

  public String getHorseEffectUrl() {
    return horseEffectUrl;
  }

  public void setHorseEffectUrl(String horseEffectUrl) {
    this.horseEffectUrl = horseEffectUrl;
  }

  public String getHorseEffectName() {
    return horseEffectName;
  }

  public void setHorseEffectName(String horseEffectName) {
    this.horseEffectName = horseEffectName;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  /**
   * Never returns null: a missing name becomes "". Otherwise BidiFormatter.unicodeWrap treats the
   * name as left-to-right and may add Unicode direction marks, so mixed-script names display
   * without reordering nearby text. The stored field is not changed.
   */
  public String getUserName() {
    if (userName == null)
      return "";
    BidiFormatter formatter = BidiFormatter.getInstance();
    return formatter.unicodeWrap(userName, TextDirectionHeuristics.LTR);
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public int getCardLevel() {
    return cardLevel;
  }

  public void setCardLevel(int cardLevel) {
    this.cardLevel = cardLevel;
  }

  public String getLiveType() {
    return liveType;
  }

  public void setLiveType(String liveType) {
    this.liveType = liveType;
  }

  public int getRole() {
    return role;
  }

  public long getGiftId() {
    return giftId;
  }

  public void setGiftId(long giftId) {
    this.giftId = giftId;
  }

  public void setRole(int role) {
    this.role = role;
  }

  public int getPrivilege() {
    return privilege;
  }

  public void setPrivilege(int privilege) {
    this.privilege = privilege;
  }

  public String getFansCardName() {
    return fansCardName;
  }

  public void setFansCardName(String fansCardName) {
    this.fansCardName = fansCardName;
  }

  public int getType() {
    return type;
  }

  /**
   * Returns the same value as getType; the multi-item adapter uses this value to choose a layout
   * for each entry.
   */
  @Override
  @Deprecated
  public int getItemType() {
    return type;
  }

  public int getActionType() {
    return actionType;
  }

  public void setActionType(int actionType) {
    this.actionType = actionType;
  }

  public String getGiftImage() {
    return giftImage;
  }

  public void setGiftImage(String giftImage) {
    this.giftImage = giftImage;
  }

  public String getGiftName() {
    return giftName;
  }

  public void setGiftName(String giftName) {
    this.giftName = giftName;
  }

  public String getAtName() {
    return atName;
  }

  public void setAtName(String atName) {
    this.atName = atName;
  }

  public String getTargetUserName() {
    return targetUserName;
  }

  public void setTargetUserName(String targetUserName) {
    this.targetUserName = targetUserName;
  }

  public long getGiftCount() {
    return giftCount;
  }

  public void setGiftCount(long giftCount) {
    this.giftCount = giftCount;
  }

  public int getManagerSubType() {
    return managerSubType;
  }

  public void setManagerSubType(int managerSubType) {
    this.managerSubType = managerSubType;
  }

  public String getMedalImg() {
    return medalImg;
  }

  public void setMedalImg(String medalImg) {
    this.medalImg = medalImg;
  }

  /**
   * Returns -1 when nothing has set it, because of the field's initial value.
   */
  public int getCorpType() {
    return corpType;
  }

  public void setCorpType(int corpType) {
    this.corpType = corpType;
  }

  public int getGuardType() {
    return guardType;
  }

  public void setGuardType(int guardType) {
    this.guardType = guardType;
  }

  public boolean isRobot() {
    return isRobot;
  }

  /**
   * Set true by createEnterRoomMsg for robots, and copied as given by the RoomMessage overload of
   * createNormalOrAtMsg.
   */
  public void setRobot(boolean robot) {
    isRobot = robot;
  }

  public int getFansCardState() {
    return fansCardState;
  }

  public void setFansCardState(int fansCardState) {
    this.fansCardState = fansCardState;
  }

  /**
   * For barrages built from a RoomMessage, this is true if either the outer message or the barrage
   * content has the flag.
   */
  public boolean isLevelPrivilegeOpen() {
    return levelPrivilegeOpen;
  }

  public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
    this.levelPrivilegeOpen = levelPrivilegeOpen;
  }

  public String getUserDefineEquipName() {
    return userDefineEquipName;
  }

  public void setUserDefineEquipName(String userDefineEquipName) {
    this.userDefineEquipName = userDefineEquipName;
  }
  public boolean isSendAnchor() {
    return sendAnchor;
  }

  public void setSendAnchor(boolean sendAnchor) {
    this.sendAnchor = sendAnchor;
  }

  public String getFishPole() {
    return fishPole;
  }

  public void setFishPole(String fishPole) {
    this.fishPole = fishPole;
  }

  public void setRenew(boolean renew) {
    isRenew = renew;
  }
}

/*
 * Holds one gift-sending event on top of the error response it extends. It carries sender and
 * receiver details, effect and audio resource addresses, combo, lucky and fishing data, timing
 * values and verification text. All data sits in public mutable fields with matching accessors.
 * isFish derives a flag from the fish pole text, and clone returns a copy narrowed to this type.
 */
package com.yz.live.basicres.entity;

import android.text.TextUtils;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * Implementing Cloneable is what Object.clone requires before it will copy an instance instead of
 * throwing CloneNotSupportedException.
 */
public class SendGiftBean extends BaseResponse.ErrorResponse implements Cloneable {
    public String userId;           //赠送者id
    public String actorId;
    public String giftId;           //giftId

    /**
     * The field is marked deprecated, but its plain getter and setter below are not, so reads and
     * writes through them raise no warning.
     */
    @Deprecated
    public String attachSourceUrl;   //svg
    public String effectAudioUrl;   //音频
    public String effectPurityUrl;  //净色特效
    @Deprecated
    public String effectSourceUrl;   //svg
    public String attachPurityUrl;  //净色特效
    public String attachAudioUrl;   //音频
    public String fishImage;
    public String fishPole;

    public String senderName;        //赠送者名称
    public String targetName;        //接受者名称
    public int level;                //赠送者等级
    public int nobilityId; //贵族等级
    public String headImg;
    public String targetHeadImg;     //接受者头像
    public long sn; //流水号

    /**
     * This is a boxed Integer, so it can be null, and unboxing it into an int without a check
     * throws NullPointerException.
     */
    public Integer batterNum;    //连击次数
    public boolean levelPrivilegeOpen;//等级特权是否开启，true 就开启
    public int luckyGift; //赠送的礼物是否是幸运礼物
    public SendGiftResponseBean.LuckyBagResultVoBean luckyBagResultVo; //幸运礼物中奖信息

    /**
     * Reads fromReceiver, which is declared lower down with the effect fields. It is false until
     * setFromReceiver sets it.
     */
    public boolean isFromReceiver() {
        return fromReceiver;
    }

    public String getActorId() {
        return actorId;
    }

    public String getAttachAudioUrl() {
        return attachAudioUrl;
    }

    public String getAttachPurityUrl() {
        return attachPurityUrl;
    }

    public String getAttachSourceUrl() {
        return attachSourceUrl;
    }

    public Integer getBatterNum() {
        return batterNum;
    }

    public String getEffectAudioUrl() {
        return effectAudioUrl;
    }

    public String getEffectPurityUrl() {
        return effectPurityUrl;
    }

    public String getEffectSourceUrl() {
        return effectSourceUrl;
    }
    public String getGiftId() {
        return giftId;
    }
    public String getFishImage() {
        return fishImage;
    }
    public String getFishPole() {
        return fishPole;
    }
    public String getSenderName() {
        return senderName;
    }
    public String getTargetName() {
        return targetName;
    }
    public int getLevel() {
        return level;
    }
    public int getNobilityId() {
        return nobilityId;
    }
    public String getHeadImg() {
        return headImg;
    }
    public String getTargetHeadImg() {
        return targetHeadImg;
    }
    public String getUserId() {
        return userId;
    }

    public long getSn() {
        return sn;
    }

    /**
     * Returns true only when fishPole is non-null and non-empty, because TextUtils.isEmpty treats
     * null and zero length alike. Example: "" gives false, while a single space gives true since
     * nothing is trimmed. fishImage and fishGiftUrl play no part.
     */
    public boolean isFish() {
        return !TextUtils.isEmpty(fishPole);
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public void setAttachAudioUrl(String attachAudioUrl) {
        this.attachAudioUrl = attachAudioUrl;
    }

    public void setAttachPurityUrl(String attachPurityUrl) {
        this.attachPurityUrl = attachPurityUrl;
    }

    public void setAttachSourceUrl(String attachSourceUrl) {
        this.attachSourceUrl = attachSourceUrl;
    }

    public void setBatterNum(Integer batterNum) {
        this.batterNum = batterNum;
    }

    public void setEffectAudioUrl(String effectAudioUrl) {
        this.effectAudioUrl = effectAudioUrl;
    }

    public void setEffectPurityUrl(String effectPurityUrl) {
        this.effectPurityUrl = effectPurityUrl;
    }

    public void setEffectSourceUrl(String effectSourceUrl) {
        this.effectSourceUrl = effectSourceUrl;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setFishImage(String fishImage) {
        this.fishImage = fishImage;
    }

    public void setFishPole(String fishPole) {
        this.fishPole = fishPole;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNobilityId(int nobilityId) { this.nobilityId = nobilityId; }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setTargetHeadImg(String targetHeadImg) {
        this.targetHeadImg = targetHeadImg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public int getSubsidyAmount() {
        return subsidyAmount;
    }

    public void setSubsidyAmount(int subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public String getPassVerify() {
        return passVerify;
    }

    public String getPkValue() {
        return pkValue;
    }

    public void setPkValue(String pkValue) {
        this.pkValue = pkValue;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public String otherInfo;//礼物信息
    public int subsidyAmount;
    public int remain;


    public long getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public long giftPrice;

    /**
     * 发送礼物验证字段
     */
    public String passVerify;

    public String pkValue;

    public long getGiftGlamour() {
        return giftGlamour;
    }

    public void setGiftGlamour(long giftGlamour) {
        this.giftGlamour = giftGlamour;
    }

    /**
     * 魅力值
     */
    public long giftGlamour;


    /**
     * The setter stores the caller's list by reference, so later changes the caller makes to that
     * list show here too.
     */
    public List<MyMultiAnchorGiftBean> sendToUsers;

    public List<MyMultiAnchorGiftBean> getSendToUsers() {
        return sendToUsers;
    }

    public void setSendToUsers(List<MyMultiAnchorGiftBean> sendToUsers) {
        this.sendToUsers = sendToUsers;
    }


    public String giftName;
    public long giftTotalExp;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public long getGiftTotalExp() {
        return giftTotalExp;
    }

    public void setGiftTotalExp(long giftTotalExp) {
        this.giftTotalExp = giftTotalExp;
    }

    /**
     * These three are boxed Longs and stay null until set, so compare them only after a null
     * check. Outside the small cached range, == between two of them compares references, not
     * values.
     */
    public Long startTime;
    public Long endTime;
    public Long curTime;
    public boolean isRenew;

    public Long getCurTime() {
        return curTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public boolean isRenew() {
        return isRenew;
    }

    public void setCurTime(Long curTime) {
        this.curTime = curTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Writes the isRenew field; only the setter's name drops the is prefix.
     */
    public void setRenew(boolean renew) {
        isRenew = renew;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * 连击相关
     */
    public List<Long> batteryTypeList;
    public int batteryType;
    /**
     * Kept as text like the request bean's giftNumber, so no numeric range is enforced here.
     */
    public String giftNumber;

    public int getBatteryType() {
        return batteryType;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public List<Long> getBatteryTypeList() {
        return batteryTypeList;
    }

    public void setBatteryType(int batteryType) {
        this.batteryType = batteryType;
    }

    public void setBatteryTypeList(List<Long> batteryTypeList) {
        this.batteryTypeList = batteryTypeList;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    /**
     * Narrows the result of super.clone to this type. With Object's field-by-field copy, the lists
     * batteryTypeList and sendToUsers and the nested lucky beans stay shared, so editing one
     * copy's list also changes the other's.
     */
    @Override
    public SendGiftBean clone() throws CloneNotSupportedException {
        return (SendGiftBean) super.clone();
    }

    /**
     * 动效相关
     */
    public int effectType;
    public int version;
    /**
     * Defaults to false, so an event counts as not from the receiver until setFromReceiver(true)
     * is called.
     */
    public boolean fromReceiver;
    public int index;
    public String giftImage;
    /**
     * Boxed, so besides true and false it can be null. getPKProp returns it as is, and testing
     * that result directly in an if unboxes it and throws when it is null.
     */
    public Boolean isPKProp;

    public void setFromReceiver(boolean fromReceiver) {
        this.fromReceiver = fromReceiver;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public void setPassVerify(String passVerify) {
        this.passVerify = passVerify;
    }

    public Boolean getPKProp() {
        return isPKProp;
    }

    public void setPKProp(Boolean PKProp) {
        isPKProp = PKProp;
    }
    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }
    public void setLuckyGift(int luckyGift) {
        this.luckyGift = luckyGift;
    }
    public void setLuckyBagResultVo(SendGiftResponseBean.LuckyBagResultVoBean luckyBagResultVo) {
        this.luckyBagResultVo = luckyBagResultVo;
    }
    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }
    public int getLuckyGift() {
        return luckyGift;
    }
    public SendGiftResponseBean.LuckyBagResultVoBean getLuckyBagResultVo() {
        return luckyBagResultVo;
    }

    /**
     * 捕鱼动效鱼肉地址
     */
    public String fishGiftUrl;
    public SendGiftResponseBean.LuckyWinInfoBean luckyWinInfo;

    public void setFishGiftUrl(String fishGiftUrl) {
        this.fishGiftUrl = fishGiftUrl;
    }

    public String getFishGiftUrl() {
        return fishGiftUrl;
    }

    public void setLuckyWinInfo(SendGiftResponseBean.LuckyWinInfoBean luckyWinInfo) {
        this.luckyWinInfo = luckyWinInfo;
    }

    public SendGiftResponseBean.LuckyWinInfoBean getLuckyWinInfo() {
        return luckyWinInfo;
    }
}

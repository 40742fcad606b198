/*
 * Holds the fields of one home-screen banner notification as a plain mutable record with no logic.
 * Every field is public and also has a getter and setter pair that reads and writes the same
 * storage, so the two access paths can be used interchangeably. Until something assigns them,
 * numeric fields read 0 and strings read null. One record type covers the call, gift and prop
 * variants, and msgId, callType and propType decide which of the other fields matter.
 */
package com.yz.baselib.entity;

/**
 * 首页弹幕通知
 * 
 */
public class NotificationBean {
    public int sex;
    public int age;
    public String url;
    /**
     * uid is a long while sendUid below is an int, so casting a large uid into sendUid would drop
     * its high bits; keep the two widths apart when mapping between them.
     */
    public long uid;
    public String nickname;
    public String iconUrl;
    public String avatar;
    public String message;
    public long bottleId;
    public String content;
    public String msgSn;
    public String msgName;
    public String intimacy;
    public String profession;
    public String distanceStr;
    public int grade, level, height;
    public long imId;
    /**
     * Nothing in this class reads msgId, so the code that receives the bean has to branch on it.
     * An unset msgId reads 0, which the note lists as a valid kind, so a missing value looks the
     * same as that first kind.
     */
    public int msgId;//0.电话弹幕 serverUid:2为送礼物弹幕 usrname:0000 content:礼物内容.
    public int sendUid;//用户id

    public int callType;//0语音 1视频

    /**
     * price is an int, so amounts above about 2.1 billion cannot be held, and setPrice stores any
     * value, negatives included, without a check.
     */
    public int price;//礼物价格/金币数
    public int propType;//道具:1礼物 2抱枕 3辣椒水 4金币

    /**
     * date is kept as text; this class neither parses nor formats it.
     */
    public String date;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBottleId() {
        return bottleId;
    }

    public int getCallType() {
        return callType;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public int getGrade() {
        return grade;
    }

    public int getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getImId() {
        return imId;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getMsgName() {
        return msgName;
    }

    public String getMsgSn() {
        return msgSn;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPrice() {
        return price;
    }

    public String getProfession() {
        return profession;
    }

    public int getPropType() {
        return propType;
    }

    public int getSendUid() {
        return sendUid;
    }

    public int getSex() {
        return sex;
    }

    public long getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBottleId(long bottleId) {
        this.bottleId = bottleId;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public void setMsgSn(String msgSn) {
        this.msgSn = msgSn;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    public void setSendUid(int sendUid) {
        this.sendUid = sendUid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

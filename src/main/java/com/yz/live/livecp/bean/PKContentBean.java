/*
 * Describes one PK match between two hosts, a user side and a target side, with names, avatars,
 * topic, a mix-stream flag, type, scores and victory counts. As a Parcelable it can be passed
 * between Android components. A Parcel has no field names, so writeToParcel and the Parcel
 * constructor must list the fields in exactly the same order. CREATOR is what the platform calls
 * to rebuild one instance or an array, and getTargetRoomIdByRoomId picks the opposite side for a
 * given room id.
 */
package com.yz.live.livecp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 发起PK
 */
public class PKContentBean implements Parcelable {

    /**
     * Required by the Parcelable contract: createFromParcel hands off to the Parcel constructor,
     * and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<PKContentBean> CREATOR = new Creator<PKContentBean>() {
        @Override
        public PKContentBean createFromParcel(Parcel in) {
            return new PKContentBean(in);
        }

        @Override
        public PKContentBean[] newArray(int size) {
            return new PKContentBean[size];
        }
    };

    public String userId;
    public String userName;
    public String userHeaderImageUrl;
    public String targetUserId;
    public String targetUserName;
    public String targetUserHeaderImageUrl;
    public String pkTopic;

    /**
     * 判断该PK是否需要播放混流
     */
    public boolean shouldPlayMixSteam;

    /**
     * These fields are boxed so they can be null; writeValue and readValue carry that null across
     * a Parcel, which a primitive write could not.
     */
    public Integer pkType;
    public Long userScore;
    public Long targetUserScore;
    public Integer myVictoryTimes;
    public Integer targetVictoryTimes;

    /**
     * Sets the two ids, names and avatar URLs and the topic. shouldPlayMixSteam stays false, and
     * the type, scores and victory counts stay null until their setters are called.
     */
    public PKContentBean(String userId, String userName, String userHeaderImageUrl, String targetUserId, String targetUserName, String targetUserHeaderImageUrl, String pkTopic,boolean android) {
        this.userId = userId;
        this.userName = userName;
        this.userHeaderImageUrl = userHeaderImageUrl;
        this.targetUserId = targetUserId;
        this.targetUserName = targetUserName;
        this.targetUserHeaderImageUrl = targetUserHeaderImageUrl;
        this.pkTopic = pkTopic;
    }

    /**
     * Reads fields back in the order writeToParcel wrote them; changing one side without the other
     * shifts every later read onto the wrong field. The flag is true for any non-zero byte, and
     * readValue returns null where null was written.
     */
    public PKContentBean(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        userHeaderImageUrl = in.readString();
        targetUserId = in.readString();
        targetUserName = in.readString();
        targetUserHeaderImageUrl = in.readString();
        pkTopic = in.readString();
        shouldPlayMixSteam = in.readByte() != 0;
        pkType = (Integer) in.readValue(Integer.class.getClassLoader());
        userScore = (Long) in.readValue(Long.class.getClassLoader());
        targetUserScore = (Long) in.readValue(Integer.class.getClassLoader());
        myVictoryTimes = (Integer) in.readValue(Integer.class.getClassLoader());
        targetVictoryTimes = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * No-argument form for code that fills the fields afterwards: every reference field starts
     * null and shouldPlayMixSteam starts false.
     */
    public PKContentBean() {
        super();
    }

    public static Creator<PKContentBean> getCREATOR() {
        return CREATOR;
    }

    public Integer getMyVictoryTimes() {
        return myVictoryTimes;
    }

    public String getPkTopic() {
        return pkTopic;
    }

    public Integer getPkType() {
        return pkType;
    }

    //根据当前的房间号，获取对面的对象
    public String getTargetRoomIdByRoomId(String roomId) {
        // roomId must not be null, since equals is called on it. If roomId equals userId the
        // target's id is returned, otherwise userId is. Example with userId "100" and targetUserId
        // "200": room "100" gives "200", room "200" gives "100", and an unrelated room "300" also
        // gives "100".
        boolean selfIsLeft = roomId.equals(userId);
        return selfIsLeft ? targetUserId : userId;
    }

    public String getTargetUserHeaderImageUrl() {
        return targetUserHeaderImageUrl;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public Long getTargetUserScore() {
        return targetUserScore;
    }

    public Integer getTargetVictoryTimes() {
        return targetVictoryTimes;
    }

    public String getUserHeaderImageUrl() {
        return userHeaderImageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Long getUserScore() {
        return userScore;
    }

    public boolean isShouldPlayMixSteam() {
        return shouldPlayMixSteam;
    }

    public void setMyVictoryTimes(Integer myVictoryTimes) {
        this.myVictoryTimes = myVictoryTimes;
    }

    public void setPkTopic(String pkTopic) {
        this.pkTopic = pkTopic;
    }

    public void setPkType(Integer pkType) {
        this.pkType = pkType;
    }

    public void setShouldPlayMixSteam(boolean shouldPlayMixSteam) {
        this.shouldPlayMixSteam = shouldPlayMixSteam;
    }

    public void setTargetUserHeaderImageUrl(String targetUserHeaderImageUrl) {
        this.targetUserHeaderImageUrl = targetUserHeaderImageUrl;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setTargetUserScore(Long targetUserScore) {
        this.targetUserScore = targetUserScore;
    }

    public void setTargetVictoryTimes(Integer targetVictoryTimes) {
        this.targetVictoryTimes = targetVictoryTimes;
    }

    public void setUserHeaderImageUrl(String userHeaderImageUrl) {
        this.userHeaderImageUrl = userHeaderImageUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserScore(Long userScore) {
        this.userScore = userScore;
    }

    @Override
    public String toString() {
        return "PKContentBean{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userHeaderImageUrl='" + userHeaderImageUrl + '\'' +
                ", targetUserId='" + targetUserId + '\'' +
                ", targetUserName='" + targetUserName + '\'' +
                ", targetUserHeaderImageUrl='" + targetUserHeaderImageUrl + '\'' +
                ", pkTopic='" + pkTopic + '\'' +
                ", shouldPlayMixSteam=" + shouldPlayMixSteam +
                ", pkType=" + pkType +
                ", targetUserScore=" + targetUserScore +
                ", myVictoryTimes=" + myVictoryTimes +
                ", targetVictoryTimes=" + targetVictoryTimes +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 or 0, to match the != 0 decode on the read side.
        // Boxed fields go through writeValue so that a null survives the round trip.
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userHeaderImageUrl);
        dest.writeString(targetUserId);
        dest.writeString(targetUserName);
        dest.writeString(targetUserHeaderImageUrl);
        dest.writeString(pkTopic);
        dest.writeByte((byte) (shouldPlayMixSteam ? 1 : 0));
        dest.writeValue(pkType);
        dest.writeValue(userScore);
        dest.writeValue(targetUserScore);
        dest.writeValue(myVictoryTimes);
        dest.writeValue(targetVictoryTimes);
    }
}

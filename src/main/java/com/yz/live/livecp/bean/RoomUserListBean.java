/*
 * Holds one user's entry in a room's user list (level, avatar urls, glamour, ids, manager flags
 * and fan card) and makes it Parcelable so it can pass between Android components. Every field is
 * public with a plain getter and setter. writeToParcel and the Parcel constructor must agree on
 * field order and type, because a Parcel stores values by position, not by name. CREATOR is the
 * hook Android uses to rebuild instances through that constructor.
 */
package com.yz.live.livecp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomUserListBean implements Parcelable {
    public String wLevel;      //等级标识,例如C1,U1
    public String headerImageOriginal;     //用户头像原图url
    public long glamour;    //魅力值
    public long userId;    //用户ID
    public long roomId;    //房间ID
    public int userLevel;      //用户等级
    public int actorGrade;                 // 语音主播等级
    public String authAccess;              // 角色权限
    public String nickName;
    public String medal;//勋章,例如僵尸猫猫:10000|僵尸猫猫图片地址"
    public boolean levelPrivilegeOpen;//是否有等级点亮特权
    public String fansCardName;
    public boolean fansCardIsExpire;//是否过期

    public boolean masterManager;//房主是否为房间管理员
    public boolean roomManager;//用户是否为房间管理员
    public int managerSubType;//管理员子类型
    public String headerSourceUrl;
    public String headPendantUrl;

    public String getHeaderSourceUrl() {
        return headerSourceUrl;
    }

    public void setHeaderSourceUrl(String headerSourceUrl) {
        this.headerSourceUrl = headerSourceUrl;
    }

    public String getHeadPendantUrl() {
        return headPendantUrl;
    }

    public void setHeadPendantUrl(String headPendantUrl) {
        this.headPendantUrl = headPendantUrl;
    }

    public int getActorGrade() {
        return actorGrade;
    }

    public void setActorGrade(int actorGrade) {
        this.actorGrade = actorGrade;
    }

    public String getAuthAccess() {
        return authAccess;
    }

    public void setAuthAccess(String authAccess) {
        this.authAccess = authAccess;
    }

    public String getFansCardName() {
        return fansCardName;
    }

    public void setFansCardName(String fansCardName) {
        this.fansCardName = fansCardName;
    }

    public boolean isFansCardIsExpire() {
        return fansCardIsExpire;
    }

    public void setFansCardIsExpire(boolean fansCardIsExpire) {
        this.fansCardIsExpire = fansCardIsExpire;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public String getwLevel() {
        return wLevel;
    }

    public void setwLevel(String wLevel) {
        this.wLevel = wLevel;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public long getGlamour() {
        return glamour;
    }

    public void setGlamour(long glamour) {
        this.glamour = glamour;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isMasterManager() {
        return masterManager;
    }

    public void setMasterManager(boolean masterManager) {
        this.masterManager = masterManager;
    }

    public boolean isRoomManager() {
        return roomManager;
    }

    public void setRoomManager(boolean roomManager) {
        this.roomManager = roomManager;
    }

    public int getManagerSubType() {
        return managerSubType;
    }

    public void setManagerSubType(int managerSubType) {
        this.managerSubType = managerSubType;
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling.
     * createFromParcel delegates to the Parcel constructor, and newArray supplies typed arrays of
     * the given size.
     */
    public static final Creator<RoomUserListBean> CREATOR = new Creator<RoomUserListBean>() {

        @Override
        public RoomUserListBean createFromParcel(Parcel in) {
            return new RoomUserListBean(in);
        }

        @Override
        public RoomUserListBean[] newArray(int size) {
            return new RoomUserListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means writeToParcel writes no special objects such as file descriptors.
        return 0;
    }

    /**
     * Write order is wLevel, headerImageOriginal, three longs, two ints, four strings, three flag
     * bytes, headPendantUrl, managerSubType, then a levelPrivilegeOpen byte and headerSourceUrl.
     * A new field goes at the end of both this method
     * and the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.wLevel);
        parcel.writeString(this.headerImageOriginal);
        parcel.writeLong(this.glamour);
        parcel.writeLong(this.userId);
        parcel.writeLong(this.roomId);
        parcel.writeInt(this.userLevel);
        parcel.writeInt(this.actorGrade);
        parcel.writeString(this.authAccess);
        parcel.writeString(this.nickName);
        parcel.writeString(this.medal);
        parcel.writeString(this.fansCardName);
        // Each flag is written as one byte, 1 for true and 0 for false; the constructor reads any
        // non-zero byte back as true.
        parcel.writeByte((byte) (this.fansCardIsExpire ? 1 : 0));
        parcel.writeByte((byte) (this.masterManager ? 1 : 0));
        parcel.writeByte((byte) (this.roomManager ? 1 : 0));
        // It sits after the flag bytes rather than beside the other strings. Its position here is
        // what the reader relies on, so it must stay in step with the constructor.
        parcel.writeString(this.headPendantUrl);
        parcel.writeInt(this.managerSubType);
        parcel.writeByte((byte) (this.levelPrivilegeOpen ? 1 : 0));
        parcel.writeString(this.headerSourceUrl);
    }

    /**
     * Leaves strings null, numbers 0 and flags false. writeString accepts null and readString then
     * returns null, so a bean built this way comes back unchanged after a parcel round trip.
     */
    public RoomUserListBean() {
    }

    /**
     * Reads in exactly the write order. If headPendantUrl were read before the three flag bytes,
     * it would take its value from the flag data, and every field after it would be filled from
     * the wrong position.
     */
    public RoomUserListBean(Parcel in) {
        this.wLevel = in.readString();
        this.headerImageOriginal = in.readString();
        this.glamour = in.readLong();
        this.userId = in.readLong();
        this.roomId = in.readLong();
        this.userLevel = in.readInt();
        this.actorGrade = in.readInt();
        this.authAccess = in.readString();
        this.nickName = in.readString();
        this.medal = in.readString();
        this.fansCardName = in.readString();
        this.fansCardIsExpire = in.readByte() != 0;
        this.masterManager = in.readByte() != 0;
        this.roomManager = in.readByte() != 0;
        this.headPendantUrl = in.readString();
        this.managerSubType = in.readInt();
        // levelPrivilegeOpen is declared among the earlier fields but is read here, after
        // managerSubType, because that is where writeToParcel puts it.
        this.levelPrivilegeOpen = in.readByte() != 0;
        this.headerSourceUrl = in.readString();
    }
}

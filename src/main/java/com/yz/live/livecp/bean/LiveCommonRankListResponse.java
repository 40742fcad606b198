/*
 * Holds one ranking entry, with user, room and score fields, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order that differs from
 * the order they are declared in, and the Parcel constructor reads them back in exactly that
 * order, so the two lists must be edited together. The nested AppendData carries one extra long
 * and is written last as a nested Parcelable. Each class exposes a CREATOR that the Parcel
 * framework uses to rebuild single instances and arrays.
 */
package com.yz.live.livecp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveCommonRankListResponse implements Parcelable {
    public int actorGrade;
    /**
     * May be null; writeParcelable records a null marker for it and readParcelable then returns
     * null, so readers must check before use.
     */
    public AppendData appendData;
    public String bigImageOriginal;
    public String headerImageOriginal;
    /**
     * The field is named isLiving, so its accessors are isLiving() and setLiving(); it is sent as
     * one byte, 1 for true and 0 for false.
     */
    public boolean isLiving;
    public boolean levelPrivilegeOpen;
    public String nickName;
    public int roomLiveType;
    public long roomId;
    public long score;
    public long userId;
    public String userLevel;

    /**
     * Leaves every field at its Java default: 0 for numbers, false for flags and null for strings
     * and appendData.
     */
    public LiveCommonRankListResponse() {
    }

    public int getActorGrade() {
        return actorGrade;
    }

    public AppendData getAppendData() {
        return appendData;
    }

    public String getBigImageOriginal() {
        return bigImageOriginal;
    }

    public String getHeaderImageOriginal() {
        return headerImageOriginal;
    }

    public String getNickName() {
        return nickName;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRoomLiveType() {
        return roomLiveType;
    }

    public long getScore() {
        return score;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public boolean isLevelPrivilegeOpen() {
        return levelPrivilegeOpen;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setActorGrade(int actorGrade) {
        this.actorGrade = actorGrade;
    }

    public void setAppendData(AppendData appendData) {
        this.appendData = appendData;
    }

    public void setBigImageOriginal(String bigImageOriginal) {
        this.bigImageOriginal = bigImageOriginal;
    }

    public void setHeaderImageOriginal(String headerImageOriginal) {
        this.headerImageOriginal = headerImageOriginal;
    }

    public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
        this.levelPrivilegeOpen = levelPrivilegeOpen;
    }

    /**
     * The parameter is named living, so it can assign to the field isLiving without a this prefix.
     */
    public void setLiving(boolean living) {
        isLiving = living;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomLiveType(int roomLiveType) {
        this.roomLiveType = roomLiveType;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    @Override
    public int describeContents() {
        // 0 means the parceled contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: the Parcel constructor reads the same sequence, so
        // adding, removing or moving a write here without the same change there makes every later
        // field read from the wrong bytes.
        dest.writeInt(this.actorGrade);
        dest.writeString(this.headerImageOriginal);
        dest.writeByte(this.isLiving ? (byte) 1 : (byte) 0);
        dest.writeByte(this.levelPrivilegeOpen ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickName);
        dest.writeLong(this.score);
        dest.writeLong(this.userId);
        dest.writeString(this.userLevel);
        dest.writeString(this.bigImageOriginal);
        dest.writeInt(this.roomLiveType);
        dest.writeLong(this.roomId);
        // The incoming flags are passed on so that the nested object is written with the same
        // write flags as its parent.
        dest.writeParcelable(this.appendData, flags);
    }

    /**
     * Rebuilds an entry by reading values in the order writeToParcel wrote them; CREATOR calls it
     * for each entry taken from a Parcel.
     */
    public LiveCommonRankListResponse(Parcel in) {
        this.actorGrade = in.readInt();
        this.headerImageOriginal = in.readString();
        // Any nonzero byte reads as true, which reverses the 1 and 0 written for the two flags.
        this.isLiving = in.readByte() != 0;
        this.levelPrivilegeOpen = in.readByte() != 0;
        this.nickName = in.readString();
        this.score = in.readLong();
        this.userId = in.readLong();
        this.userLevel = in.readString();
        this.bigImageOriginal = in.readString();
        this.roomLiveType = in.readInt();
        this.roomId = in.readLong();
        // AppendData's class loader lets the framework find the nested class when it instantiates
        // it; a null written earlier comes back as null.
        this.appendData = in.readParcelable(AppendData.class.getClassLoader());
    }

    /**
     * Android locates this by reflection, so it must stay public, static, final and named CREATOR.
     */
    public static final Creator<LiveCommonRankListResponse> CREATOR = new Creator<LiveCommonRankListResponse>() {
        @Override
        public LiveCommonRankListResponse createFromParcel(Parcel source) {
            return new LiveCommonRankListResponse(source);
        }

        @Override
        public LiveCommonRankListResponse[] newArray(int size) {
            // The returned array is filled with nulls and is sized as the framework asks.
            return new LiveCommonRankListResponse[size];
        }
    };

    /**
     * Holds a single long and parcels it as one long, so its write and read stay trivially
     * symmetric.
     */
    public static class AppendData implements Parcelable {
        public long pkTotalScore;

        public AppendData() {
        }

        public long getPkTotalScore() {
            return pkTotalScore;
        }

        public void setPkTotalScore(long pkTotalScore) {
            this.pkTotalScore = pkTotalScore;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.pkTotalScore);
        }

        public AppendData(Parcel in) {
            // Reads the single long that writeToParcel wrote; adding a field means adding it to
            // both methods in the same position.
            this.pkTotalScore = in.readLong();
        }

        public static final Creator<AppendData> CREATOR = new Creator<AppendData>() {
            @Override
            public AppendData createFromParcel(Parcel source) {
                return new AppendData(source);
            }

            @Override
            public AppendData[] newArray(int size) {
                return new AppendData[size];
            }
        };
    }
}

/*
 * Holds a fans-club list reply: the counts currentCorpNum and limitCorpNum, plus a list of
 * CorpsBean entries with one entry per club. The outer class and its nested CorpsBean both
 * implement Parcelable. The outer writeToParcel writes its two ints and then passes the list to
 * writeTypedList, which calls each CorpsBean's writeToParcel. Reading runs the same path back
 * through the two CREATOR objects. Each Parcel constructor must read in exactly the order its
 * writeToParcel wrote, because a Parcel carries no field names.
 */
package com.yz.live.basicres.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class MyFansClubDataResponseBean extends BaseResponse.ErrorResponse implements Parcelable {
    public static final String TAG = "MyFansClubDataResponseBean";
    public List<CorpsBean> corps;
    public int currentCorpNum;
    public int limitCorpNum;

    public List<CorpsBean> getCorps() {
        return corps;
    }

    public int getCurrentCorpNum() {
        return currentCorpNum;
    }

    public int getLimitCorpNum() {
        return limitCorpNum;
    }

    public void setCorps(List<CorpsBean> corps) {
        this.corps = corps;
    }

    public void setCurrentCorpNum(int currentCorpNum) {
        this.currentCorpNum = currentCorpNum;
    }

    public void setLimitCorpNum(int limitCorpNum) {
        this.limitCorpNum = limitCorpNum;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag is needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes limitCorpNum, then currentCorpNum, then corps. A null corps list is not skipped:
     * writeTypedList records it as a -1 length marker, and the reader turns that back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.limitCorpNum);
        dest.writeInt(this.currentCorpNum);
        dest.writeTypedList(this.corps);
    }

    public MyFansClubDataResponseBean() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Swapping the two readInt calls would
     * silently put the limit into currentCorpNum and the current count into limitCorpNum.
     * createTypedArrayList builds each element through CorpsBean.CREATOR.
     */
    public MyFansClubDataResponseBean(Parcel in) {
        this.limitCorpNum = in.readInt();
        this.currentCorpNum = in.readInt();
        this.corps = in.createTypedArrayList(CorpsBean.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel, including elements of arrays and lists of this type.
     */
    public static final Parcelable.Creator<MyFansClubDataResponseBean> CREATOR = new Parcelable.Creator<MyFansClubDataResponseBean>() {
        @Override
        public MyFansClubDataResponseBean createFromParcel(Parcel source) {
            return new MyFansClubDataResponseBean(source);
        }

        @Override
        public MyFansClubDataResponseBean[] newArray(int size) {
            return new MyFansClubDataResponseBean[size];
        }
    };

    /**
     * One club entry inside corps. It has its own Parcel layout of four ints, four strings and two
     * booleans, and the framework calls it once per list element.
     */
    public static class CorpsBean implements Parcelable {

        public int fansId;
        public String nickName;
        public String headerImageOriginal;
        public int totalIntimacyValue;
        public int actorId;
        public String expireDate;
        public String fansCardName;
        /**
         * The two booleans use the setter names setManage and setExpire rather than setIsManage,
         * so tools that match accessors by name see the properties as manage and expire.
         */
        public boolean isManage;
        public boolean isExpire;
        public int corpType; //0 普通粉团 1超级粉团

        public int getActorId() {
            return actorId;
        }

        public int getCorpType() {
            return corpType;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getFansCardName() {
            return fansCardName;
        }

        public int getFansId() {
            return fansId;
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public String getNickName() {
            return nickName;
        }

        public int getTotalIntimacyValue() {
            return totalIntimacyValue;
        }

        public boolean isExpire() {
            return isExpire;
        }

        public boolean isManage() {
            return isManage;
        }

        public void setActorId(int actorId) {
            this.actorId = actorId;
        }

        public void setCorpType(int corpType) {
            this.corpType = corpType;
        }

        public void setExpire(boolean expire) {
            isExpire = expire;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setFansCardName(String fansCardName) {
            this.fansCardName = fansCardName;
        }

        public void setFansId(int fansId) {
            this.fansId = fansId;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setManage(boolean manage) {
            isManage = manage;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTotalIntimacyValue(int totalIntimacyValue) {
            this.totalIntimacyValue = totalIntimacyValue;
        }

        public CorpsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.fansId);
            dest.writeString(this.nickName);
            dest.writeString(this.headerImageOriginal);
            dest.writeInt(this.totalIntimacyValue);
            dest.writeInt(this.actorId);
            dest.writeString(this.expireDate);
            dest.writeString(this.fansCardName);
            dest.writeByte(this.isManage ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isExpire ? (byte) 1 : (byte) 0);
            dest.writeInt(this.corpType);
        }

        /**
         * Mirrors writeToParcel field for field. A boolean comes back true for any nonzero byte:
         * isManage written as true is stored as byte 1 and reads back as true.
         */
        public CorpsBean(Parcel in) {
            this.fansId = in.readInt();
            this.nickName = in.readString();
            this.headerImageOriginal = in.readString();
            this.totalIntimacyValue = in.readInt();
            this.actorId = in.readInt();
            this.expireDate = in.readString();
            this.fansCardName = in.readString();
            this.isManage = in.readByte() != 0;
            this.isExpire = in.readByte() != 0;
            this.corpType = in.readInt();
        }

        public static final Parcelable.Creator<CorpsBean> CREATOR = new Parcelable.Creator<CorpsBean>() {
            @Override
            public CorpsBean createFromParcel(Parcel source) {
                return new CorpsBean(source);
            }

            @Override
            public CorpsBean[] newArray(int size) {
                return new CorpsBean[size];
            }
        };
    }


}

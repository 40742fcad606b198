/*
 * Holds three int values and a list of award entries that Gson can fill from JSON and Android can
 * pass through a Parcel. The outer bean writes its three ints and then the award list with
 * writeTypedList. Its Parcel constructor reads them back in the same order, using the nested
 * CREATOR to rebuild each entry. Each award entry writes nine fields in a fixed order that its own
 * Parcel constructor reads identically, leaving awardDesc out. A field added to either class must
 * go in at the same position on both the write side and the read side.
 */
package com.yz.live.basicres.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSignInInfosBean implements Parcelable {

    public int signInDays;
    public int awardStatus;
    /**
     * Gson maps the JSON key isCurDay onto this field, so the Java name can change freely, but the
     * annotation value must keep matching the key.
     */
    @SerializedName("isCurDay")
    public int curDay;
    /**
     * May be null. writeTypedList records a null list and createTypedArrayList returns null for
     * it, so the null survives a Parcel round trip.
     */
    public List<SignInAwardListBean> signInAwardList;

    public int getAwardStatus() {
        return awardStatus;
    }

    public int getCurDay() {
        return curDay;
    }

    public List<SignInAwardListBean> getSignInAwardList() {
        return signInAwardList;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public void setAwardStatus(int awardStatus) {
        this.awardStatus = awardStatus;
    }

    public void setCurDay(int curDay) {
        this.curDay = curDay;
    }

    public void setSignInAwardList(List<SignInAwardListBean> signInAwardList) {
        this.signInAwardList = signInAwardList;
    }

    public void setSignInDays(int signInDays) {
        this.signInDays = signInDays;
    }

    /**
     * Award entry, parcelable on its own so that the outer bean can write a typed list of it.
     */
    public static class SignInAwardListBean implements Parcelable {

        public int id;
        public int relationAwardValue;
        public String relationAwardId;
        public int signInDays;
        public int awardType;
        public String awardName;
        public String awardImage;
        public String remark;
        public String goodsType;

        public String getAwardDesc() {
            return awardDesc;
        }

        public void setAwardDesc(String awardDesc) {
            this.awardDesc = awardDesc;
        }

        // not written to the parcel
        public String awardDesc;

        public String getAwardImage() {
            return awardImage;
        }

        public String getAwardName() {
            return awardName;
        }

        public int getAwardType() {
            return awardType;
        }

        public Object getGoodsType() {
            return goodsType;
        }

        public int getId() {
            return id;
        }

        public String getRelationAwardId() {
            return relationAwardId;
        }

        public int getRelationAwardValue() {
            return relationAwardValue;
        }

        public String getRemark() {
            return remark;
        }

        public int getSignInDays() {
            return signInDays;
        }

        public void setAwardImage(String awardImage) {
            this.awardImage = awardImage;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRelationAwardId(String relationAwardId) {
            this.relationAwardId = relationAwardId;
        }

        public void setRelationAwardValue(int relationAwardValue) {
            this.relationAwardValue = relationAwardValue;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSignInDays(int signInDays) {
            this.signInDays = signInDays;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order (three fields, then signInDays, awardType and four strings) is the
            // exact order the Parcel constructor reads; swapping two writes of the same type would
            // silently put values into the wrong fields.
            dest.writeInt(this.id);
            dest.writeInt(this.relationAwardValue);
            dest.writeString(this.relationAwardId);
            dest.writeInt(this.signInDays);
            dest.writeInt(this.awardType);
            dest.writeString(this.awardName);
            dest.writeString(this.awardImage);
            dest.writeString(this.remark);
            dest.writeString(this.goodsType);
        }

        public SignInAwardListBean() {
        }

        /**
         * Reads mirror writeToParcel one for one. awardDesc is not read, so an entry rebuilt from
         * a Parcel has it null even if the sender had set it.
         */
        public SignInAwardListBean(Parcel in) {
            this.id = in.readInt();
            this.relationAwardValue = in.readInt();
            this.relationAwardId = in.readString();
            this.signInDays = in.readInt();
            this.awardType = in.readInt();
            this.awardName = in.readString();
            this.awardImage = in.readString();
            this.remark = in.readString();
            this.goodsType = in.readString();
        }

        /**
         * createTypedArrayList in the outer bean uses this creator for each list element; Android
         * finds it through the public static CREATOR field.
         */
        public static final Creator<SignInAwardListBean> CREATOR = new Creator<SignInAwardListBean>() {
            @Override
            public SignInAwardListBean createFromParcel(Parcel source) {
                return new SignInAwardListBean(source);
            }

            @Override
            public SignInAwardListBean[] newArray(int size) {
                return new SignInAwardListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here (signInDays, awardStatus, curDay, then the list) must match the reads in the
        // Parcel constructor below.
        dest.writeInt(this.signInDays);
        dest.writeInt(this.awardStatus);
        dest.writeInt(this.curDay);
        // Calls each element's writeToParcel, so the element layout above is nested inside this
        // stream.
        dest.writeTypedList(this.signInAwardList);
    }

    public UserSignInInfosBean() {
    }

    /**
     * Rebuilds the list through SignInAwardListBean.CREATOR; any entry that had awardDesc set
     * comes back without it.
     */
    public UserSignInInfosBean(Parcel in) {
        this.signInDays = in.readInt();
        this.awardStatus = in.readInt();
        this.curDay = in.readInt();
        this.signInAwardList = in.createTypedArrayList(SignInAwardListBean.CREATOR);
    }

    /**
     * Lets Android rebuild the outer bean from a Parcel or a typed array through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<UserSignInInfosBean> CREATOR = new Parcelable.Creator<UserSignInInfosBean>() {
        @Override
        public UserSignInInfosBean createFromParcel(Parcel source) {
            return new UserSignInInfosBean(source);
        }

        @Override
        public UserSignInInfosBean[] newArray(int size) {
            return new UserSignInInfosBean[size];
        }
    };
}

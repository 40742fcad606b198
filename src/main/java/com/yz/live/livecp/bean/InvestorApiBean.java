/*
 * Response about an investor that can also be passed between Android components as a Parcelable.
 * It holds an int expire time, an int gap amount and a nested InvestorInfoBean with the
 * initiator's nickname, privilege flag, avatar and user id. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order. The outer class hands the
 * nested object to that object's own Parcelable code. Only these three fields are written, so any
 * state inherited from BaseResponse.ErrorResponse does not travel through the Parcel.
 */
package com.yz.live.livecp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.yz.live.basicres.net.BaseResponse;

public class InvestorApiBean extends BaseResponse.ErrorResponse implements Parcelable {
    /**
     * 过期时间
     */
    public int expireTime;
    /**
     * 超越用户间距
     */
    public int gapAmount;
    /**
     * 发起方信息
     */
    public InvestorInfoBean investorInfo;

    /**
     * Leaves investorInfo null and both ints at 0.
     */
    public InvestorApiBean() {
    }

    public int getExpireTime() {
        return expireTime;
    }

    public int getGapAmount() {
        return gapAmount;
    }

    public InvestorInfoBean getInvestorInfo() {
        return investorInfo;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setGapAmount(int gapAmount) {
        this.gapAmount = gapAmount;
    }

    public void setInvestorInfo(InvestorInfoBean investorInfo) {
        this.investorInfo = investorInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.expireTime);
        parcel.writeInt(this.gapAmount);
        // A null investorInfo is written as null and comes back as null from readParcelable.
        parcel.writeParcelable(this.investorInfo, i);
    }

    /**
     * Reads in exactly the write order: expireTime, gapAmount, then investorInfo. Swapping the two
     * int reads would silently exchange their values with no error.
     */
    public InvestorApiBean(Parcel parcel) {
        this.expireTime = parcel.readInt();
        this.gapAmount = parcel.readInt();
        // Uses the nested class's loader so that readParcelable can find InvestorInfoBean and its
        // CREATOR.
        this.investorInfo = parcel.readParcelable(InvestorInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<InvestorApiBean> CREATOR = new Creator<InvestorApiBean>() {
        @Override
        public InvestorApiBean createFromParcel(Parcel parcel) {
            return new InvestorApiBean(parcel);
        }

        @Override
        public InvestorApiBean[] newArray(int i) {
            return new InvestorApiBean[i];
        }
    };

    public static class InvestorInfoBean implements Parcelable {
        public String nickName;
        public boolean levelPrivilegeOpen;
        public String headerImageOriginal;
        public long userId;

        public InvestorInfoBean() {
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public String getNickName() {
            return nickName;
        }

        public long getUserId() {
            return userId;
        }

        public boolean isLevelPrivilegeOpen() {
            return levelPrivilegeOpen;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setLevelPrivilegeOpen(boolean levelPrivilegeOpen) {
            this.levelPrivilegeOpen = levelPrivilegeOpen;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.nickName);
            // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            parcel.writeByte(this.levelPrivilegeOpen ? (byte) 1 : (byte) 0);
            parcel.writeString(this.headerImageOriginal);
            parcel.writeLong(this.userId);
        }

        /**
         * Mirrors writeToParcel's order: nickName, the flag byte, headerImageOriginal, then
         * userId.
         */
        public InvestorInfoBean(Parcel parcel) {
            this.nickName = parcel.readString();
            this.levelPrivilegeOpen = parcel.readByte() != 0;
            this.headerImageOriginal = parcel.readString();
            this.userId = parcel.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<InvestorInfoBean> CREATOR = new Creator<InvestorInfoBean>() {
            @Override
            public InvestorInfoBean createFromParcel(Parcel parcel) {
                return new InvestorInfoBean(parcel);
            }

            @Override
            public InvestorInfoBean[] newArray(int i) {
                return new InvestorInfoBean[i];
            }
        };
    }
}

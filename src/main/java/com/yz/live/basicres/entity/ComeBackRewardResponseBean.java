/*
 * Holds the server's data for a comeback-reward popup: whether the reward can be claimed, a day
 * count, a nickname and a list of reward items. Both the outer class and its nested RewardBean
 * implement Parcelable, so an instance can be passed between Android components. Each
 * writeToParcel writes fields in a fixed order, and the matching Parcel constructor must read them
 * back in that same order. The outer class parcels its list by handing each element to
 * RewardBean's own writeToParcel and rebuilding them through RewardBean.CREATOR.
 */
package com.yz.live.basicres.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

/**
 * 召回弹窗返回数据
 */
public class ComeBackRewardResponseBean extends BaseResponse.ErrorResponse implements Parcelable {
    /**
     * Parcelled as a single byte, so its read and write must stay paired with writeByte/readByte.
     */
    public boolean canReceive;
    public int distanceDays;
    public String nickName;
    public List<RewardBean> comebackRewards;

    public List<RewardBean> getComebackRewards() {
        return comebackRewards;
    }

    public int getDistanceDays() {
        return distanceDays;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isCanReceive() {
        return canReceive;
    }

    public void setCanReceive(boolean canReceive) {
        this.canReceive = canReceive;
    }

    public void setComebackRewards(List<RewardBean> comebackRewards) {
        this.comebackRewards = comebackRewards;
    }

    public void setDistanceDays(int distanceDays) {
        this.distanceDays = distanceDays;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }



    /**
     * One reward entry in comebackRewards. It parcels its three strings and then its two ints in
     * declaration order.
     */
    public static class RewardBean implements Parcelable {
        public String rewardImage;
        public String rewardName;
        public String rewardDesc;
        public int rewardNum;
        public int rewardType;

        public String getRewardDesc() {
            return rewardDesc;
        }

        public String getRewardImage() {
            return rewardImage;
        }

        public String getRewardName() {
            return rewardName;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public void setRewardImage(String rewardImage) {
            this.rewardImage = rewardImage;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public void setRewardNum(int rewardNum) {
            this.rewardNum = rewardNum;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the reads in RewardBean(Parcel). Swapping two writeString
            // calls would compile but put, for example, the name into rewardImage on the receiving
            // side.
            dest.writeString(this.rewardImage);
            dest.writeString(this.rewardName);
            dest.writeString(this.rewardDesc);
            dest.writeInt(this.rewardNum);
            dest.writeInt(this.rewardType);
        }

        public RewardBean() {
        }

        /**
         * Reads in exactly the order writeToParcel wrote: image, name, desc, then num and type.
         */
        public RewardBean(Parcel in) {
            this.rewardImage = in.readString();
            this.rewardName = in.readString();
            this.rewardDesc = in.readString();
            this.rewardNum = in.readInt();
            this.rewardType = in.readInt();
        }

        /**
         * The outer class's createTypedArrayList uses this creator to rebuild each list element.
         */
        public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
            @Override
            public RewardBean createFromParcel(Parcel source) {
                return new RewardBean(source);
            }

            @Override
            public RewardBean[] newArray(int size) {
                return new RewardBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.canReceive ? (byte) 1 : (byte) 0);
        dest.writeInt(this.distanceDays);
        dest.writeString(this.nickName);
        // writeTypedList writes the size first, then each element through
        // RewardBean.writeToParcel. A null list is written as a null marker, so
        // createTypedArrayList gives back null rather than an empty list.
        dest.writeTypedList(this.comebackRewards);
    }

    public ComeBackRewardResponseBean() {
    }

    public ComeBackRewardResponseBean(Parcel in) {
        this.canReceive = in.readByte() != 0;
        this.distanceDays = in.readInt();
        this.nickName = in.readString();
        // This must come last because writeToParcel writes the list last. Reading it earlier would
        // misread the int and string that come before it.
        this.comebackRewards = in.createTypedArrayList(RewardBean.CREATOR);
    }

    public static final Creator<ComeBackRewardResponseBean> CREATOR = new Creator<ComeBackRewardResponseBean>() {
        @Override
        public ComeBackRewardResponseBean createFromParcel(Parcel source) {
            return new ComeBackRewardResponseBean(source);
        }

        @Override
        public ComeBackRewardResponseBean[] newArray(int size) {
            return new ComeBackRewardResponseBean[size];
        }
    };
}

/*
 * Parcelable holder for three strings: awardImage, awardName and remark. writeToParcel writes them
 * in that order and the Parcel constructor reads them back in the same order. CREATOR uses that
 * constructor to rebuild instances, for example when a list of these travels inside a Bundle or an
 * Intent.
 */
package com.yz.live.basicres.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NobleOpenRewardApiBean implements Parcelable {

    public String awardImage;
    public String awardName;
    // 赠送规则
    public String remark;

    public String getAwardImage() {
        return awardImage;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getRemark() {
        return remark;
    }

    public void setAwardImage(String awardImage) {
        this.awardImage = awardImage;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Declaring CREATOR before the constructors is fine in Java, because the anonymous class calls
     * the Parcel constructor only when the framework invokes createFromParcel.
     */
    public static final Parcelable.Creator<NobleOpenRewardApiBean> CREATOR = new Parcelable.Creator<NobleOpenRewardApiBean>() {
        @Override
        public NobleOpenRewardApiBean createFromParcel(Parcel source) {
            return new NobleOpenRewardApiBean(source);
        }

        @Override
        public NobleOpenRewardApiBean[] newArray(int size) {
            return new NobleOpenRewardApiBean[size];
        }
    };

    public NobleOpenRewardApiBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.awardImage);
        dest.writeString(this.awardName);
        dest.writeString(this.remark);
    }


    /**
     * Reads awardImage, awardName then remark, matching writeToParcel.
     */
    public NobleOpenRewardApiBean(Parcel in) {
        this.awardImage = in.readString();
        this.awardName = in.readString();
        this.remark = in.readString();
    }
}

/*
 * Parcelable holder for one gift entry: id, imageUrl, requiredNum, giftName, the booleans
 * deleteFlag and isSelected, and giftSendCount. writeToParcel and the Parcel constructor handle
 * the seven fields in the same order, storing each boolean as a byte 1 or 0. isSelected travels
 * through the Parcel too, so a selection made before the object is passed on is kept on the other
 * side.
 */
package com.yz.live.basicres.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PatchMarketBean implements Parcelable {
    public int id;
    public String imageUrl;
    public int requiredNum;
    public String giftName;
    public boolean deleteFlag;
    public boolean isSelected;
    /**
     * Starts at 1 on the no-argument constructor. The Parcel constructor overwrites it with the
     * stored value, so a bean written with giftSendCount 5 comes back as 5, not 1.
     */
    public int giftSendCount = 1;//送礼物张数

    public String getGiftName() {
        return giftName;
    }

    public int getId() {
        return id;
    }

    public int getRequiredNum() {
        return requiredNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getGiftSendCount() {
        return giftSendCount;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftSendCount(int giftSendCount) {
        this.giftSendCount = giftSendCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRequiredNum(int requiredNum) {
        this.requiredNum = requiredNum;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public PatchMarketBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.requiredNum);
        dest.writeString(this.giftName);
        dest.writeByte(this.deleteFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.giftSendCount);
    }


    /**
     * Reads in write order: int, string, int, string, byte, byte, int. Adding a field to only one
     * of the two methods would shift every later read by one slot.
     */
    public PatchMarketBean(Parcel in) {
        this.id = in.readInt();
        this.imageUrl = in.readString();
        this.requiredNum = in.readInt();
        this.giftName = in.readString();
        this.deleteFlag = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.giftSendCount = in.readInt();
    }

    public static final Creator<PatchMarketBean> CREATOR = new Creator<PatchMarketBean>() {
        @Override
        public PatchMarketBean createFromParcel(Parcel source) {
            return new PatchMarketBean(source);
        }

        @Override
        public PatchMarketBean[] newArray(int size) {
            return new PatchMarketBean[size];
        }
    };

}

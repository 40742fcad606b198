/*
 * Describes one gift item that can cross Android component boundaries through Parcelable and can
 * also be written by Java serialization. writeToParcel and the Parcel constructor must handle the
 * fields in the same order (id, name, iconUrl, iconUrlReserve, propValue, selected, type) because
 * a Parcel is read back by position. CREATOR rebuilds instances through that constructor.
 */
package com.yz.baselib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 直聊礼物实体类
 */

 public class ZhiLiaoGiftBean implements Parcelable,Serializable {
    public String id;
    public String name;
    public String iconUrl;
    public String iconUrlReserve;
    public int propValue;
    public boolean selected;
    public int type;//: 1礼物 2抱枕 3辣椒水 4金币  int
    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlReserve() {
        return iconUrlReserve;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPropValue() {
        return propValue;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconUrlReserve(String iconUrlReserve) {
        this.iconUrlReserve = iconUrlReserve;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPropValue(int propValue) {
        this.propValue = propValue;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        dest.writeString(this.iconUrlReserve);
        dest.writeInt(this.propValue);
        // selected is stored as one byte, 1 for true and 0 for false, and the constructor turns
        // any nonzero byte back into true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
    }

    public ZhiLiaoGiftBean() {
    }

    /**
     * Reads in exactly the write order; adding a field to only one of the two methods makes every
     * later value come from the wrong slot.
     */
    public ZhiLiaoGiftBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.iconUrlReserve = in.readString();
        this.propValue = in.readInt();
        this.selected = in.readByte() != 0;
        this.type = in.readInt();
    }

    /**
     * Creator resolves to Parcelable.Creator, inherited through the interface, and newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<ZhiLiaoGiftBean> CREATOR = new Creator<ZhiLiaoGiftBean>() {
        @Override
        public ZhiLiaoGiftBean createFromParcel(Parcel source) {
            return new ZhiLiaoGiftBean(source);
        }

        @Override
        public ZhiLiaoGiftBean[] newArray(int size) {
            return new ZhiLiaoGiftBean[size];
        }
    };
}

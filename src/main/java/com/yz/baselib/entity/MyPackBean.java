/*
 * A pack item that can be passed as a Parcelable or a Serializable. writeToParcel writes propId,
 * count, name, iconUrl, iconUrlReserve, content, type and selected in that order, and the Parcel
 * constructor reads them back in the same order. CREATOR lets the framework rebuild instances and
 * arrays.
 */
package com.yz.baselib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The only declared constructor takes a Parcel, so no empty instance can be built with new.
 */
public class MyPackBean implements Parcelable, Serializable {

    public long propId;
    public int count;
    public String name;
    public String iconUrl;
    public String iconUrlReserve;
    public String content;
    public int type;
    public boolean selected;

    /**
     * Each read must match the type and position of its write. propId is read with readLong
     * because it was written with writeLong, and reading it as an int would misalign every field
     * after it.
     */
    public MyPackBean(Parcel in) {
        propId = in.readLong();
        count = in.readInt();
        name = in.readString();
        iconUrl = in.readString();
        iconUrlReserve = in.readString();
        content = in.readString();
        type = in.readInt();
        // Any non-zero byte becomes true; writeToParcel writes only 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Android requires this public static final field named CREATOR; newArray returns an array of
     * nulls.
     */
    public static final Creator<MyPackBean> CREATOR = new Creator<MyPackBean>() {
        @Override
        public MyPackBean createFromParcel(Parcel in) {
            return new MyPackBean(in);
        }

        @Override
        public MyPackBean[] newArray(int size) {
            return new MyPackBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlReserve() {
        return iconUrlReserve;
    }

    public String getName() {
        return name;
    }

    public long getPropId() {
        return propId;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconUrlReserve(String iconUrlReserve) {
        this.iconUrlReserve = iconUrlReserve;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPropId(long propId) {
        this.propId = propId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(propId);
        dest.writeInt(count);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(iconUrlReserve);
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}

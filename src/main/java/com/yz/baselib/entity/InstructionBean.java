/*
 * An item that can cross process or component boundaries both as a Parcelable and as a
 * Serializable. writeToParcel writes the fields in the order name, id, amount, iconUrl,
 * iconUrlReserve, selected. The Parcel constructor reads them back in exactly that order, which is
 * not the order the fields are declared in. CREATOR connects the two halves for the framework.
 */
package com.yz.baselib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class InstructionBean implements Parcelable, Serializable {


    public String name;
    public String iconUrl;
    public String iconUrlReserve;
    public String id;
    public int amount;
    public boolean selected;

    /**
     * Lets instances be built empty and filled through setters.
     */
    public InstructionBean() {
    }

    /**
     * The reads must mirror writeToParcel one to one. Moving id after iconUrl here, to match the
     * declaration order, would shift every later value into the wrong field.
     */
    public InstructionBean(Parcel in) {
        name = in.readString();
        id = in.readString();
        amount = in.readInt();
        iconUrl = in.readString();
        iconUrlReserve = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Android looks for a public static final field named CREATOR to rebuild Parcelable instances.
     * newArray only allocates an array of nulls.
     */
    public static final Creator<InstructionBean> CREATOR = new Creator<InstructionBean>() {
        @Override
        public InstructionBean createFromParcel(Parcel in) {
            return new InstructionBean(in);
        }

        @Override
        public InstructionBean[] newArray(int size) {
            return new InstructionBean[size];
        }
    };

    public int getAmount() {
        return amount;
    }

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

    public boolean isSelected() {
        return selected;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeInt(amount);
        dest.writeString(iconUrl);
        dest.writeString(iconUrlReserve);
        // The boolean is stored as a byte because it is written with writeByte.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}

/*
 * Holds one address as read from a response; it is Serializable, so it can be put into an Intent
 * extra.
 */
package com.yz.zl.bean;

import java.io.Serializable;

/**
 * A delivery address of the current user.
 */
public class AddressBean implements Serializable {
    public long id;
    public String name;
    public String mobile;
    public String address;
    /**
     * selected is the only field with a setter, so it can change on the client while the other
     * fields are only read.
     */
    public boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

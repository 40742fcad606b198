/*
 * Same shape as CommandListBean without amount, commandId and myCommandId, and with a single id
 * instead. The two classes share no base type, so converting one into the other means copying
 * field by field.
 */
package com.yz.zl.bean;

public class CommandStoreListBean {
    /**
     * highValue and lowValue are independent longs with no ordering check between them.
     */
    public long highValue;
    public String iconUrl;
    public String iconUrlReserve;
    public long id;
    public long lowValue;
    public String name;

    public long getHighValue() {
        return highValue;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlReserve() {
        return iconUrlReserve;
    }

    public long getId() {
        return id;
    }

    public long getLowValue() {
        return lowValue;
    }

    public String getName() {
        return name;
    }

    public void setHighValue(long highValue) {
        this.highValue = highValue;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconUrlReserve(String iconUrlReserve) {
        this.iconUrlReserve = iconUrlReserve;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLowValue(long lowValue) {
        this.lowValue = lowValue;
    }

    public void setName(String name) {
        this.name = name;
    }

}

/*
 * Holds one command entry: its commandId plus a separate myCommandId, an amount, a lowValue and
 * highValue pair, a name and two icon URL strings. All numeric fields are long, and every field is
 * public with a plain getter and setter.
 */
package com.yz.zl.bean;

public class CommandListBean {
    public long amount;
    public long commandId;
    public long highValue;
    public String iconUrl;
    /**
     * iconUrlReserve is only a second string; this class never falls back to it when iconUrl is
     * null.
     */
    public String iconUrlReserve;
    /**
     * lowValue and highValue are stored independently; nothing here checks that lowValue does not
     * exceed highValue.
     */
    public long lowValue;
    public long myCommandId;
    public String name;

    public long getAmount() {
        return amount;
    }

    public long getCommandId() {
        return commandId;
    }

    public long getHighValue() {
        return highValue;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlReserve() {
        return iconUrlReserve;
    }

    public long getLowValue() {
        return lowValue;
    }

    public long getMyCommandId() {
        return myCommandId;
    }

    public String getName() {
        return name;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCommandId(long commandId) {
        this.commandId = commandId;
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

    public void setLowValue(long lowValue) {
        this.lowValue = lowValue;
    }

    public void setMyCommandId(long myCommandId) {
        this.myCommandId = myCommandId;
    }

    public void setName(String name) {
        this.name = name;
    }
}

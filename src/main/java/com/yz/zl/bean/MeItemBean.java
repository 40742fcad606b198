/*
 * Describes one row of a menu: an icon resource id, a label, a badge count and a target class. It
 * stores these values and nothing more.
 */
package com.yz.zl.bean;

public class MeItemBean {
    public int iconId;
    public String name;
    public int msgNum;
    /**
     * This is a raw Class with no type bound, so any class can be stored in it.
     */
    public Class cls;

    /**
     * msgNum is not a parameter, so every new item starts with a count of 0 until setMsgNum is
     * called.
     */
    public MeItemBean(int iconId, String name, Class cls) {
        this.iconId = iconId;
        this.name = name;
        this.cls = cls;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public Class getCls() {
        return cls;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setCls(Class cls) {
        this.cls = cls;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public void setName(String name) {
        this.name = name;
    }
}

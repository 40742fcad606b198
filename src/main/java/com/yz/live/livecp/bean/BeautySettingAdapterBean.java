/*
 * Pairs a source position with a selection state for one beauty-setting item; both are set through
 * the constructor.
 */
package com.yz.live.livecp.bean;

public class BeautySettingAdapterBean {

    /**
     * Stored as given; nothing checks it against any list size, so a stale position stays as is.
     */
    public int srcPosition;
    public boolean selected;

    public BeautySettingAdapterBean(int srcPosition, boolean selected) {
        this.srcPosition = srcPosition;
        this.selected = selected;
    }

    public int getSrcPosition() {
        return this.srcPosition;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Only flips this item; nothing here clears the flag on other items.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSrcPosition(int srcPosition) {
        this.srcPosition = srcPosition;
    }
}

/*
 * Describes one script type by its id, name and picture. The highlight flag comes from the data,
 * while selected is the only field with a setter, so a list can mark the chosen type.
 */
package com.yz.zl.bean;

/**
 * A script type of the auto-greeting and auto-reply settings.
 */
public class HSLXBean {
    public long id;
    public String name;
    public String picUrl;
    public boolean highlight;
    public boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

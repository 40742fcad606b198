/*
 * Holds one complaint category with its display name, numeric type and a mutable selection flag
 * that starts false.
 */
package com.yz.live.livecp.bean;

/**
 * @task: 举报类型
 */
public class ComplaintTypeBean {
    public String name;
    /**
     * Read straight from the field, since there is no getter.
     */
    public int type;
    public boolean selected;

    public ComplaintTypeBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.yz.zl.bean;

/**
 * A time of day for a greeting group (0 all day .. 6 late night).
 */
public class DZHHSTimeBean {
    public int type;
    public String title;

    public DZHHSTimeBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}

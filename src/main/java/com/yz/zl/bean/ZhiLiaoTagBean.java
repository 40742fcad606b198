package com.yz.zl.bean;

/**
 * A tab of the people lists; negative ids are the fixed local tabs.
 */
public class ZhiLiaoTagBean {
    public String name;
    public int id;

    public ZhiLiaoTagBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}

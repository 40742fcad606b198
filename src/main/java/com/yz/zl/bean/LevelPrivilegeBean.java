/*
 * Read-only description of one privilege granted at a level: its level number, kind, count, name,
 * text and icon url, each exposed through a getter.
 */
package com.yz.zl.bean;

/**
 * A privilege of a level; type 1 comes with a count.
 */
public class LevelPrivilegeBean {
    public int level;
    public int type;
    public int count;
    public String name;
    public String content;
    public String iconUrl;

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}

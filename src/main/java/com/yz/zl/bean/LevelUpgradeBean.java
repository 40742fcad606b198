/*
 * Holds the reached level with its type, text and image url; because it is Serializable, it can be
 * passed to another screen in an Intent extra.
 */
package com.yz.zl.bean;

import java.io.Serializable;

/**
 * A level reached, shown by the level-up screen.
 */
public class LevelUpgradeBean implements Serializable {
    public int level;
    public int type;
    public String content;
    public String imgUrl;

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

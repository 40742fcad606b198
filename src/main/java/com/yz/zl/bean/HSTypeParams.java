package com.yz.zl.bean;

/**
 * A message kind of the script editor.
 */
public class HSTypeParams {
    public int type;
    public String title;

    public HSTypeParams(int type, String title) {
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

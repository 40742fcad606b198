package com.yz.zl.bean;

/**
 * Body of a thrown bottle: type 1 text, 2 the object key of a voice file.
 */
public class ThrowBottleReqBean {
    public String content;
    public int type;

    public ThrowBottleReqBean(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

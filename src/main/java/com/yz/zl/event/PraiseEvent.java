/*
 * Bundles five int values (id, position, hasPraised, praiseNum, type) into one object whose public
 * fields can also be reached through getters and setters; nothing checks their ranges.
 */
package com.yz.zl.event;

/**
 * 点赞事件
 */

public class PraiseEvent {
    public int id;
    public int position;
    /**
     * Stored as an int rather than a boolean; this class gives its values no meaning and accepts
     * any int.
     */
    public int hasPraised;
    public int praiseNum;
    public int type;
    /**
     * All five parameters are ints, so a call that passes them in the wrong order still compiles
     * silently; the expected order is id, position, hasPraised, praiseNum, type.
     */
    public PraiseEvent(int id, int position, int hasPraised, int praiseNum, int type) {
        this.id = id;
        this.position = position;
        this.hasPraised = hasPraised;
        this.praiseNum = praiseNum;
        this.type = type;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getType() {
        return type;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}

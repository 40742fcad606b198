/*
 * Carries a callback payload whose identifiers, propId and toId included, are all held as strings.
 * propId here is text while PropConsumeRequestBean.propId is an int, so "7" must be parsed to 7
 * before reuse.
 */
package com.yz.baselib.entity;

public class UniqueCallBackBean {
    public String instructionId;
    public String propId;
    public String toId;
    public String toUsername;
    /**
     * type is the only numeric field here, and it reads 0 when unset.
     */
    public int type;

    public String getInstructionId() {
        return instructionId;
    }

    public String getPropId() {
        return propId;
    }

    public String getToId() {
        return toId;
    }

    public String getToUsername() {
        return toUsername;
    }

    public int getType() {
        return type;
    }

    public void setInstructionId(String instructionId) {
        this.instructionId = instructionId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setToUsername(String toUsername) {
        this.toUsername = toUsername;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Request body naming the called user's id and a boolean calling flag, both set by the
 * constructor.
 */
package com.yz.baselib.entity;

public class CreateGameReqBean {

    public long calledUid;
    public boolean calling;

    /**
     * The id is a long and the flag a boolean; nothing here enforces any rule between them.
     */
    public CreateGameReqBean(long calledUid, boolean calling) {
        this.calledUid = calledUid;
        this.calling = calling;
    }

    public long getCalledUid() {
        return calledUid;
    }

    public boolean isCalling() {
        return calling;
    }

    public void setCalledUid(long calledUid) {
        this.calledUid = calledUid;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }
}

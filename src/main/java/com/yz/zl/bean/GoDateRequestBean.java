/*
 * Request body that names an appointment by id and a user by uid, with an int type; all three are
 * filled through setters.
 */
package com.yz.zl.bean;

/**
 * Body of a response to an appointment.
 */
public class GoDateRequestBean {
    public long id;
    public long uid;
    public int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setType(int type) {
        this.type = type;
    }
}

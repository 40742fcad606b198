/*
 * Bundles two long ids and an int flag into one request object, reachable both as public fields
 * and through plain getters and setters.
 */
package com.yz.live.basicres.entity;

public class RelationRequestBean {
    public long uid;
    public long follow_id;
    public int flag;

    /**
     * Assigns all three fields as given and checks neither the ids nor the range of the flag.
     */
    public RelationRequestBean(long uid, long follow_id, int flag) {
        this.uid = uid;
        this.follow_id = follow_id;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public long getFollow_id() {
        return follow_id;
    }

    public long getUid() {
        return uid;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFollow_id(long follow_id) {
        this.follow_id = follow_id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

/*
 * Pairs a long id with a boolean flag in public fields, with accessors and a two-argument
 * constructor that sets both.
 */
package com.yz.zl.event;

public class GoDateSuccessEvent {

    public long id;

    public boolean isFromSelf;

    public GoDateSuccessEvent(long id, boolean isFromSelf) {
        this.id = id;
        this.isFromSelf = isFromSelf;
    }

    public long getId() {
        return id;
    }

    public boolean isFromSelf() {
        return isFromSelf;
    }

    /**
     * The setter drops the "is" prefix but writes the same isFromSelf field.
     */
    public void setFromSelf(boolean fromSelf) {
        isFromSelf = fromSelf;
    }

    public void setId(long id) {
        this.id = id;
    }
}

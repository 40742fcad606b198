/*
 * Holds a long id and a boolean flag, both public and also exposed through plain getters and
 * setters, with no validation of either value.
 */
package com.yz.zl.event;

public class DaShanStateEvent {

    public long imId;
    public boolean ifSayHello;

    /**
     * The parameter order is flag then id, the reverse of the field order; the differing types
     * keep a swapped call from compiling.
     */
    public DaShanStateEvent(boolean ifSayHello, long imId) {
        this.ifSayHello = ifSayHello;
        this.imId = imId;
    }

    public long getImId() {
        return imId;
    }

    public boolean isIfSayHello() {
        return ifSayHello;
    }

    public void setIfSayHello(boolean ifSayHello) {
        this.ifSayHello = ifSayHello;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }
}

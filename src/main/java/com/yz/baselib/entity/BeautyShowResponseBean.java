/*
 * Holds one boolean show flag; it reads false until it is set to true.
 */
package com.yz.baselib.entity;

public class BeautyShowResponseBean {
    public boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}

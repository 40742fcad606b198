/*
 * Holds two name strings, one called man and one called women.
 */
package com.yz.zl.bean;

public class NicknameBean {
    public String man;
    public String women;

    public String getMan() {
        return man;
    }

    public String getWomen() {
        return women;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public void setWomen(String women) {
        this.women = women;
    }
}

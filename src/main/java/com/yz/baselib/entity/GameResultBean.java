/*
 * Holds one boolean outcome flag, which reads false until it is set.
 */
package com.yz.baselib.entity;

public class GameResultBean {

    public boolean victory;

    public boolean isVictory() {
        return victory;
    }

    public void setVictory(boolean victory) {
        this.victory = victory;
    }
}

/*
 * Pairs an actor level with a coin amount, both set once in the constructor; it has no setters,
 * although the fields are public.
 */
package com.yz.live.usercp.bean;

public class MyActorLevelBean {

    public MyActorLevelBean(int level, long coin) {
        this.level = level;
        this.coin = coin;
    }

    public int level;
    public long coin;

    public long getCoin() {
        return coin;
    }

    public int getLevel() {
        return level;
    }

}

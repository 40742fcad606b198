/*
 * Wraps one long game id returned from a create call; it reads 0 until set.
 */
package com.yz.baselib.entity;

public class CreateGameResBean {

    public long gameId;

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }
}

/*
 * Carries one int card id from the constructor, exposed through getId.
 */
package com.yz.live.livecp.event;

public class UseNobleCardEvent {
    public int getId() {
        return id;
    }

    public int id; // 1 骑士 2 亲王 3 国王 4 拜你为王

    public UseNobleCardEvent(int id) {
        this.id = id;
    }
}

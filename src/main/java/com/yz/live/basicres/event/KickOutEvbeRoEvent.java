/*
 * A data-free event class whose type alone signals the removal.
 */
package com.yz.live.basicres.event;

/**
 * 被移出多人房间
 *
 */
public class KickOutEvbeRoEvent {
    public KickOutEvbeRoEvent() {

    }
}

/*
 * Event carrying a medal image string in its public medalImg field.
 */
package com.yz.live.basicres.event;

public class NobleChangeEvent {
    public String medalImg;

    public NobleChangeEvent(String medalImg) {
        this.medalImg = medalImg;
    }
}

/*
 * Event carrying an int height, read back through getHeight.
 */
package com.yz.live.basicres.event;

public class EmojiShowEvent {
    public int height;
    public EmojiShowEvent(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}

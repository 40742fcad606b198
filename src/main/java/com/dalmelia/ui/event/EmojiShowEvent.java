/*
 * Carries a single int height, set once in the constructor and read back.
 */
package com.dalmelia.ui.event;

public class EmojiShowEvent {

    public int height;

    public EmojiShowEvent(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

}

package com.yz.zl.event;

/**
 * A script list of the given type (1 greeting, 2 reply) changed and is to be reloaded.
 */
public class RefreshHSLXListEvent {

    public int type;

    public RefreshHSLXListEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

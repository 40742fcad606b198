/*
 * Event carrying one visible flag for the red point, read via isVisible.
 */
package com.yz.live.basicres.event;

/**
 * 群聊更多红点状态切换
 *
 */
public class EvbeRoRedPointChangeEvent {

    public boolean visible;

    public EvbeRoRedPointChangeEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}

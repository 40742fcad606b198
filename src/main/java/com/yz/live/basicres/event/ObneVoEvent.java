/*
 * Carries nothing; the class itself is the signal to receivers.
 */
package com.yz.live.basicres.event;

/**
 *
 * 包月厅
 *
 */
public class ObneVoEvent {
    public ObneVoEvent() {

    }
}

/*
 * Final, field-less event whose class alone carries the meaning.
 */
package com.yz.live.basicres.event;

public final class OtherCenterFinishEvent {
    public OtherCenterFinishEvent() {
    }
}

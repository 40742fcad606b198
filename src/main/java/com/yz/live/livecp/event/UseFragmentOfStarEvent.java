/*
 * No payload; receivers respond only to the event's type.
 */
package com.yz.live.livecp.event;

public class UseFragmentOfStarEvent {

    public UseFragmentOfStarEvent() {
    }
}

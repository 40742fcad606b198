/*
 * An event with no fields, so its type alone is the signal.
 */
package com.yz.live.usercp.event;

public class UpdateFollowListEvent {
    public UpdateFollowListEvent() {
    }
}

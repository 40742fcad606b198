/*
 * Empty marker posted on the default EventBus once ScaleHelper stores a newly fetched scale.
 */
package com.yz.live.logincp.event;

public class ScaleGetEvent {
}

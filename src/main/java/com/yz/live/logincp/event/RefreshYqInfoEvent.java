/*
 * Empty marker class; its type alone tells subscribers which event was posted.
 */
package com.yz.live.logincp.event;

public class RefreshYqInfoEvent {
}

/*
 * Empty event; receivers act on its type alone, since it carries no data.
 */
package com.yz.live.livecp.event;

public class PkExitEvent {
    public PkExitEvent() {
    }
}

/*
 * Empty event; its class is the only information it carries.
 */
package com.yz.live.basicres.event;

public class GiftDialogItemSelectEvent {
    public GiftDialogItemSelectEvent() {
    }

}

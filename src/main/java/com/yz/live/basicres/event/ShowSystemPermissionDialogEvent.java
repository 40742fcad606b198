/*
 * Field-less event; only its type reaches the receiver.
 */
package com.yz.live.basicres.event;

public class ShowSystemPermissionDialogEvent {
    public ShowSystemPermissionDialogEvent() {
    }
}

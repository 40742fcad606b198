/*
 * Field-less event; receiving it is the whole message, with nothing to read.
 */
package com.yz.live.livecp.event;

/*
    打开礼物对话框的事件
 */
public class GiftDialogPageChangeEvent {

    public GiftDialogPageChangeEvent() {

    }
}

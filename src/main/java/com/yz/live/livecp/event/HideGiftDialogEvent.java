/*
 * Empty event class; no values travel with it, and only its type is read.
 */
package com.yz.live.livecp.event;

/*
    在礼物对话框(包括背包界面和充值界面)显示时，
    某些事件将隐藏对话框．重新打开礼物对话框时，
    需要回到默认的页．
 */
public class HideGiftDialogEvent {

    public HideGiftDialogEvent() {

    }
}

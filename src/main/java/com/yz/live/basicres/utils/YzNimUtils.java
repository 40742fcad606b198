/*
 * Posts an unread-count refresh event on the default EventBus; the from argument is ignored.
 */
package com.yz.live.basicres.utils;

import com.yz.zl.event.UpdateMainMsgNumEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息未读数
 */
public class YzNimUtils {

    /** 消息列表变了之后让主页重新统计未读数 */
    public static void refreshUnread(Object from) {
        EventBus.getDefault().post(new UpdateMainMsgNumEvent());
    }
}

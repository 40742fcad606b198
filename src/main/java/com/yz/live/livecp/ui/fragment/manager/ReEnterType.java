/*
 * Declares three constants naming user actions: clicking gift, send message and follow.
 */
package com.yz.live.livecp.ui.fragment.manager;

public enum ReEnterType {
    CLICK_GIFT, CLICK_SEND_MESSAGE, CLICK_FOLLOW
}

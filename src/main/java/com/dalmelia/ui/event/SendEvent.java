/*
 * Carries one chat record from the constructor; @Keep stops code shrinking from stripping or
 * renaming the class.
 */
package com.dalmelia.ui.event;

import androidx.annotation.Keep;

import com.com.yz.beijing.greendao.entity.ImChatBean;

@Keep
public class SendEvent {

    public ImChatBean mImChatBean;

    public SendEvent(ImChatBean info) {
        mImChatBean = info;
    }

    public ImChatBean getImChatBean() {
        return mImChatBean;
    }
}

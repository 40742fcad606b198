/*
 * Event that wraps one chat message and exposes it through getImChatBean.
 */
package com.normelio.ui.primsg;

import androidx.annotation.Keep;

import com.yz.live.basicres.entity.db.ImChatBean;

@Keep
public class SendEvent {
    public SendEvent(ImChatBean mImChatBean) {
        this.mImChatBean = mImChatBean;
    }

    public ImChatBean mImChatBean;

    public ImChatBean getImChatBean() {
        return mImChatBean;
    }
}

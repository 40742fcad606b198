/*
 * Wraps one chat record given to the constructor; the setter can replace it, so a reader gets
 * whatever was stored last.
 */
package com.dalmelia.ui.event;

import com.com.yz.beijing.greendao.entity.ImChatBean;

public class SaveImChatToLocalEvent {
  public ImChatBean chatBean;

  public SaveImChatToLocalEvent(ImChatBean chatBean) {
    this.chatBean = chatBean;
  }

  public ImChatBean getChatBean() {
    return chatBean;
  }

  public void setChatBean(ImChatBean chatBean) {
    this.chatBean = chatBean;
  }
}

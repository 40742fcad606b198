package com.normelio.msg.chatroom;

import chatroom.SendResultDefaults;

public interface ISendResult<T> {

  default void onSuccess(T result) { SendResultDefaults.$default$onSuccess(this, result); }

  /**
   * Passes the result on to onSuccess(T). Override it only when the send time is needed.
   */
  default void onSuccess(T result,long sendTime){
    SendResultDefaults.$default$onSuccess(this, result, sendTime);
  }

  default void onError(int msgCode, long sendTime, String msg) { SendResultDefaults.$default$onError(this, msgCode, sendTime, msg); }

  /**
   * Only logs the timeout unless this is overridden.
   */
  default void onTimeOut(long sendTime){
    SendResultDefaults.$default$onTimeOut(this, sendTime);
  }

}

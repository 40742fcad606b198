package com.normelio.msg.chatroom;

public interface ISendResult<T> {

  void onSuccess(T result);

  /**
   * Default does nothing. Override it only when the send time is needed.
   */
  default void onSuccess(T result,long sendTime){

  }

  void onError(int msgCode, long sendTime, String msg);

  /**
   * Default does nothing, so timeouts are ignored unless this is overridden.
   */
  default void onTimeOut(long sendTime){

  }

}

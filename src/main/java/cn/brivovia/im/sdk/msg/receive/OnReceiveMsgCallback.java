/*
 * Callback that MessageHandler invokes with each parsed PBMessage it routes.
 */
package cn.brivovia.im.sdk.msg.receive;

import sollelio.Comm;

/**
 * 收消息 回调
 */

public interface OnReceiveMsgCallback {

    void onReceiveMsg(Comm.PBMessage pbMessage);


}

/*
 * Receives a forwarded game message as base64 of the serialized PBMessage.
 */
package com.normelio.msg.receiver;

public interface IH5MsgReceiver {
    void receiveMsg(String pbData);

}

package com.tencent.mars.sample.wrapper.remote;

/**
 * Stand-in for the Mars sample's push listener.
 */
public interface PushMessageHandler {

    void process(Message message);
}

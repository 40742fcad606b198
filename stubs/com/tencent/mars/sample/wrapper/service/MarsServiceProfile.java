package com.tencent.mars.sample.wrapper.service;

/**
 * Stand-in for the Mars sample's service profile: where the long link connects.
 */
public interface MarsServiceProfile {

    String longLinkHost();

    int[] longLinkPorts();

    short productID();
}

package com.tencent.mars.sample.wrapper.service;

/**
 * Stand-in for the Mars sample's debug profile: no long-link address of its own (the app's factory
 * overrides host and ports with the address the gate gave).
 */
public class DebugMarsServiceProfile implements MarsServiceProfile {

    @Override
    public String longLinkHost() {
        return null;
    }

    @Override
    public int[] longLinkPorts() {
        return new int[0];
    }

    @Override
    public short productID() {
        return 0;
    }
}

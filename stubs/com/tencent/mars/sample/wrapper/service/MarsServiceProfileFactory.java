package com.tencent.mars.sample.wrapper.service;

/**
 * Stand-in for the Mars sample's profile factory, which the app registers with MarsServiceNative.
 */
public interface MarsServiceProfileFactory {

    MarsServiceProfile createMarsServiceProfile();
}

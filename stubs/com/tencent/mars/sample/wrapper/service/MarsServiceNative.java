package com.tencent.mars.sample.wrapper.service;

/**
 * Stand-in for the Mars sample's service side: holds the profile factory the app registers; the long link
 * (MarsServiceProxy) asks it for the address each time it connects.
 */
public class MarsServiceNative {

    private static volatile MarsServiceProfileFactory factory = new MarsServiceProfileFactory() {
        @Override
        public MarsServiceProfile createMarsServiceProfile() {
            return new DebugMarsServiceProfile();
        }
    };

    public static void setProfileFactory(MarsServiceProfileFactory profileFactory) {
        factory = profileFactory;
    }

    public static MarsServiceProfile profile() {
        return factory.createMarsServiceProfile();
    }
}

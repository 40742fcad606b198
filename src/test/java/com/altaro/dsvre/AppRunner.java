package com.altaro.dsvre;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the stand-in servers of stubs/ running before the Application is created. The servers
 * (package server) and StandIns stay outside Robolectric's sandbox, so tests and the runner share them.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StandIns.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .doNotAcquireClass(StandIns.class.getName())
                // IMClient loads Mars' native libraries, which the Mars stand-in (stubs/com/tencent/mars) has
                // none of: in an instrumented class Robolectric makes System.loadLibrary a no-op
                .addInstrumentedClass("cn.brivovia.im.sdk.IMClient")
                .build();
    }
}

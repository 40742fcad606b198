package com.yz.live.basicres;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.tencent.mmkv.MMKV;
import com.yz.live.basicres.net.factory.ServiceFactory;

import org.robolectric.RuntimeEnvironment;

/** What App.onCreate does for the live side (storage, the live and the app HTTP clients), for tests on a plain Application. */
public final class LiveSdkInit {

    private LiveSdkInit() {
    }

    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        Hawk.init(app).build();
        ServiceFactory.init();
        com.yz.baselib.net.factory.ServiceFactory.initGsonClient();
    }
}

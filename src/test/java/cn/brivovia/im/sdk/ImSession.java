package cn.brivovia.im.sdk;

import android.app.Application;

import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.tencent.mars.sample.wrapper.remote.MarsServiceProxy;
import com.tencent.mmkv.MMKV;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.factory.ServiceFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.Rec;
import server.Store;

/** Test support: an account of the backend stand-in, and the IM SDK set up for it as App.onCreate sets it up. */
public final class ImSession {
    private static LoginCallback callback;

    private ImSession() {
    }

    public static Rec account(String nickname) {
        synchronized (Store.get()) {
            return Store.get().createUser(Rec.of("nickname", nickname));
        }
    }

    /** A fresh device signed in to the backend as account, with IMClient initialised. */
    public static void start(Rec account, LoginCallback callback) {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        IMKVUtil.getInstance().saveImTempToken("");
        UserManager.setToken(account.s("token"));
        ServiceFactory.initGsonClient();
        IMClient.getInstance().setClient(ServiceFactory.getGsonClient());
        IMClient.getInstance().init(app, callback, false);
        ImSession.callback = callback;
    }

    /** Logs out and forgets the callback and the reconnect token; the next test starts as a new device. */
    public static void end() {
        IMClient.getInstance().logout();
        IMClient.getInstance().removeLoginCallback(callback);
        IMKVUtil.getInstance().saveImTempToken("");
        ShadowLooper.idleMainLooper();
        MarsServiceProxy.inst = null;
    }

}

package com.yz.zl.activity;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.receive.MessageHandler;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.tencent.mars.sample.wrapper.remote.MarsServiceProxy;

import com.altaro.dsvre.Session;
import com.netease.nim.avchatkit2.model.impl.NERTCVideoCallImpl;
import com.yz.zl.MainAct;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import server.Rec;
import server.Store;
import server.im.ImServer;
import server.im.Peer;

/**
 * Test support for the call, game and bottle jobs: a signed-in user, logged in to the IM server stand-in as the
 * login screens leave it, whose app went through the splash to the main screen (which asks for the call service,
 * run here as the system would), and
 * a second user of the other sex, verified and priced, logged in as the IM peer client.
 */
public final class AppBoot {
    public final Application app = RuntimeEnvironment.getApplication();
    public final Rec me;
    public final Rec other;
    public final Peer peer;
    public final ActivityController<MainAct> main;
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public AppBoot(int sex) throws Exception {
        Session.forgetChatStore();
        IMKVUtil.sIMKVUtil = null;
        me = Session.logIn(sex);
        synchronized (Store.get()) {
            other = Store.get().createUser(Rec.of("sex", 3 - sex, "nickname", "对方", "videoAuth", 2, "identityAuth", 2,
                    "videoPrice", 60, "audioPrice", 30));
        }
        Session.connectIm(null);
        Robolectric.buildActivity(SplashAct.class).setup();
        main = next(MainAct.class);
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
            if (type.getName().startsWith("com.netease.nim.avchatkit2")) {
                services.add(Robolectric.buildService(type, started).create().startCommand(0, 1));
            }
        }
        until(() -> ImServer.get().isOnline(me.l("imId")));
        peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"));
        shadowOf(app).clearNextStartedActivities();
    }

    public void close() throws Exception {
        peer.close();
        main.pause().stop().destroy();
        for (ServiceController<? extends Service> service : services) {
            service.destroy();
        }
        NERTCVideoCallImpl.destroySharedInstance();
        IMClient.getInstance().logout();
        IMKVUtil.sIMKVUtil = null;
        // the next test starts as a new device, whose App registers its receivers again
        MarsServiceProxy.inst = null;
        MessageHandler.sMsgCallbacks.clear();
    }

    /** The next activity the app started, built and set up, or fails. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> next(Class<T> type) throws Exception {
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets the main looper and the app's threads run for a moment. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Whether a toast with this text was shown (a later one may cover it). */
    public static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView view = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            if (view != null && text.equals(view.getText().toString())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

}

/*
 * Checks the reports the app sends to the backend Store: an install report once terms are agreed
 * and only until one has been taken, an openApp report for each MainAct opening, a detection
 * report for an uploaded chat picture, and the recharge prompt after a game ends for a failed
 * charge. reports copies matching records from the Store under its monitor. settled waits until a
 * count has stayed unchanged for a second, so late sends are included before the assertions. The
 * stored session is cleared before and after each test through WalletTest.
 */
package com.yz.zl;

import static com.yz.zl.Taps.until;
import static com.yz.zl.activity.ProfileScreens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.event.GameOverEvent;
import com.yz.baselib.event.UploadPicUrlEvent;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.SplashAct;
import com.yz.zl.activity.WalletTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pb_msg_game_scene.GameScene;
import server.Rec;
import server.Store;

/**
 * The main screen's services (picture check reports, the game-over charge prompt) and the start's
 * reports (install once, each opening of the main screen).
 */
@RunWith(AppRunner.class)
public class ServicesTest {

    @Before
    @After
    public void noStoredSession() {
        // Reuses WalletTest's clearing and runs it both before and after each test.
        new WalletTest().noStoredSession();
    }

    /** The reports of that kind the backend stand-in kept, newest last. */
    static java.util.List<Rec> reports(String kind) {
        java.util.List<Rec> found = new java.util.ArrayList<>();
        // The list is copied while holding the Store's monitor, so callers iterate a snapshot.
        synchronized (Store.get()) {
            for (Rec report : Store.get().reports) {
                if (kind.equals(report.s("kind"))) {
                    found.add(report);
                }
            }
        }
        return found;
    }

    /** The count once it has stayed the same for a second (the main looper running meanwhile). */
    static int settled(java.util.function.IntSupplier count) throws InterruptedException {
        int last = count.getAsInt();
        // The one-second window restarts whenever the count changes; for example, a change at 600
        // ms keeps the wait going until 1600 ms with no further change.
        for (long since = System.currentTimeMillis(); System.currentTimeMillis() - since < 1000; ) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
            if (count.getAsInt() != last) {
                last = count.getAsInt();
                since = System.currentTimeMillis();
            }
        }
        return last;
    }

    @Test
    public void theInstallIsReportedOnceAndEachMainScreenReportsItsOpening() throws Exception {
        UserManager.setProtocolAgreed(true);
        // A baseline is taken because the Store outlives tests; only growth past it is asserted.
        int installs = reports("install").size();
        Robolectric.buildActivity(SplashAct.class).setup();
        until(AppCache::isAppInstalled);
        int sent = settled(() -> reports("install").size());
        assertTrue(sent > installs);
        // once the backend took it, a later start reports no install
        Robolectric.buildActivity(SplashAct.class).setup();
        assertEquals(sent, settled(() -> reports("install").size()));

        Rec me = Session.logIn(1);
        ActivityController<MainAct> first = Robolectric.buildActivity(MainAct.class).setup();
        // Reaching 2 marks the first opening as recorded; that screen is destroyed before the
        // second is built.
        until(() -> AppCache.getFirstOpenApp() == 2);
        first.pause().stop().destroy();
        Robolectric.buildActivity(MainAct.class).setup();
        // Only reports whose uid equals this account's id are counted, so openings by earlier
        // tests' accounts are ignored.
        until(() -> reports("openApp").stream().filter(r -> r.l("uid") == me.l("id")).count() == 2);
        java.util.List<Rec> openings = reports("openApp");
        // The second-last report carries ifFirst 1 and the last carries ifFirst 2.
        assertEquals(1, openings.get(openings.size() - 2).i("ifFirst"));
        assertEquals(2, openings.get(openings.size() - 1).i("ifFirst"));
    }

    @Test
    public void aChatPictureIsSentForCheckingAndAGameHeCannotPayForOffersARecharge() throws Exception {
        Rec me = Session.logIn(1);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        EventBus.getDefault().post(new UploadPicUrlEvent("paradisesc/im/android/1/photo.jpg"));
        // The wait checks that the newest detection report belongs to this account before its
        // objectKey is read.
        until(() -> !reports("detection").isEmpty() && reports("detection").get(reports("detection").size() - 1).l("uid") == me.l("id"));
        assertEquals("paradisesc/im/android/1/photo.jpg", reports("detection").get(reports("detection").size() - 1).s("objectKey"));

        // The event carries the CHARGE_FAILURE reason number; the prompt must be the latest
        // dialog, and its button must open RechargeDiamondAct.
        EventBus.getDefault().post(new GameOverEvent(GameScene.GAME_OVER_REASON.CHARGE_FAILURE.getNumber()));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        tapText(prompt.getWindow().getDecorView(), "充值");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeDiamondAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noInstallIsReportedBeforeConsentAndOneOnceAgreed() throws Exception {
        int installs = reports("install").size();
        Robolectric.buildActivity(SplashAct.class).setup();
        Dialog terms = ShadowDialog.getLatestDialog();
        // Before consent the count stays at the baseline; confirming the terms dialog must add
        // exactly one report.
        assertEquals(installs, settled(() -> reports("install").size()));
        terms.findViewById(R.id.tv_confirm).performClick();
        until(AppCache::isAppInstalled);
        assertEquals(installs + 1, settled(() -> reports("install").size()));
    }
}

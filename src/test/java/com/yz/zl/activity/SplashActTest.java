package com.yz.zl.activity;

import com.altaro.dsvre.Session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.altaro.dsvre.AppRunner;
import com.blankj.utilcode.util.AppUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.ui.activity.WebViewActivity;
import com.yz.live.livecp.ui.activity.YouthMainActivity;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.zl.MainAct;
import com.yz.zl.R;
import com.yz.zl.widget.ProtocolDialog;

import cn.brivovia.im.sdk.storage.IMKVUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Rec;
import server.Store;

/**
 * The splash asks for consent first, then routes by session (and youth mode) after its delay; an app
 * upgrade ends the session; a notification tap opens that chat.
 */
@RunWith(AppRunner.class)
public class SplashActTest {

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // each test has its own application: the chat store opens again in it
        Session.forgetChatStore();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        IMKVUtil.sIMKVUtil = null;
    }

    /**
     * The IM client resumes a session it finds stored when the Application starts; the store's
     * singleton outlives a test class, so none is left for the next one.
     */
    @BeforeClass
    @AfterClass
    public static void noStoredImSession() {
        IMKVUtil.sIMKVUtil = null;
    }

    /**
     * A session of an account the backend stand-in knows.
     */
    public static void logIn(int sex) {
        Rec account = Store.get().createUser(Rec.of("sex", sex, "nickname", "测试" + sex));
        UserManager.setUid(account.l("id"));
        UserManager.setToken(account.s("token"));
        UserManager.setFid(account.s("yxId"));
        UserManager.setYxToken(account.s("yxToken"));
        UserManager.setImId(account.l("imId"));
        UserManager.setImToken(account.s("imToken"));
        UserManager.setSex(sex);
    }

    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Lets the splash delay (a timer subscribed on a worker thread) run out and returns the screen it opens.
     */
    private static Intent afterDelay(TestScheduler clock) throws InterruptedException {
        return afterDelay(clock, 20_000);
    }

    /** As above, waiting at most that many milliseconds of the machine's time. */
    private static Intent afterDelay(TestScheduler clock, long millis) throws InterruptedException {
        for (long end = System.nanoTime() + millis * 1_000_000; System.nanoTime() < end; ) {
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = nextStarted();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void nothingRunsBeforeConsentAndAgreeingGoesOn() throws InterruptedException {
        ActivityController<SplashAct> splash = Robolectric.buildActivity(SplashAct.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog);
        assertNull(afterDelay(clock, 3000));
        // the terms' links in the text open them in a web page
        TextView terms = dialog.findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[0].onClick(terms);
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://protocol.example/agreement.html", page.getStringExtra("url"));
        // the second, the privacy policy, opens the privacy policy page
        links[1].onClick(terms);
        assertEquals(PrivacyAgreementAct.class.getName(), nextStarted().getComponent().getClassName());

        AppCache.setKfOnline(true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(UserManager.isProtocolAgreed());
        assertEquals(LoginAct.class.getName(), afterDelay(clock).getComponent().getClassName());
        // One-key login was set up with the other SDKs; its answer (not available here) leaves phone login
        assertFalse(AppCache.isKfOnline());
        splash.destroy();
    }

    @Test
    public void decliningClosesTheApp() {
        ActivityController<SplashAct> splash = Robolectric.buildActivity(SplashAct.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.get().isFinishing());
        assertFalse(UserManager.isProtocolAgreed());
    }

    @Test
    public void aSessionGoesToTheMainScreenAndAnUpgradeEndsIt() throws InterruptedException {
        UserManager.setProtocolAgreed(true);
        logIn(1);
        UserManager.setAppVersion(AppUtils.getAppVersionCode());
        Robolectric.buildActivity(SplashAct.class).setup();
        assertEquals(MainAct.class.getName(), afterDelay(clock).getComponent().getClassName());
        // with youth mode on, its own main page instead
        YzUserManager.setYouthModel(true);
        Robolectric.buildActivity(SplashAct.class).setup();
        assertEquals(YouthMainActivity.class.getName(), afterDelay(clock).getComponent().getClassName());

        UserManager.setAppVersion(AppUtils.getAppVersionCode() - 1);
        Robolectric.buildActivity(SplashAct.class).setup();
        assertFalse(UserManager.isLoggedIn());
        assertEquals(AppUtils.getAppVersionCode(), UserManager.getAppVersion());
        assertEquals(LoginAct.class.getName(), afterDelay(clock).getComponent().getClassName());
    }

    @Test
    public void aNotificationTapOpensThatChatOverTheMainScreen() {
        UserManager.setProtocolAgreed(true);
        logIn(1);
        UserManager.setAppVersion(AppUtils.getAppVersionCode());
        Robolectric.buildActivity(MainAct.class).setup();
        while (nextStarted() != null) {
            // screens the main screen opened itself
        }

        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashAct.class)
                .putExtra("notice", true).putExtra("imId", 99L);
        ActivityController<SplashAct> splash = Robolectric.buildActivity(SplashAct.class, tap).setup();
        Intent chat = nextStarted();
        while (chat != null && !P2PMsgAct.class.getName().equals(chat.getComponent() == null ? null : chat.getComponent().getClassName())) {
            // a screen the main screen opened itself, late
            chat = nextStarted();
        }
        assertEquals(P2PMsgAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(99L, chat.getLongExtra("key_user_im_id", 0));
        assertTrue(splash.get().isFinishing());
    }
}

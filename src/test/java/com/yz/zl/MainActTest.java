/*
 * Opens MainAct under Robolectric for a signed-in account and checks several behaviours. These are
 * its tabs by sex and review state, the Messages badge, tab taps and the double back press, the
 * update flow from offer to install, the location upload, and the logouts caused by server
 * refusals or a NIM sign-in elsewhere. Before each test, a login is made through
 * SplashActTest.logIn and IMKVUtil is rebuilt for the new IM id. Each screen built by open is
 * recorded and driven through pause, stop and destroy after the test, so it no longer receives
 * EventBus events. open idles the main looper many times so the screen's start-up requests answer
 * before assertions. The started-activity queue is drained or searched to find a given screen.
 */
package com.yz.zl;

import com.altaro.dsvre.Session;
import static com.yz.zl.Taps.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.HostLocation;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.storage.ChatBeanDb;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.zl.event.UpdateMainMsgNumEvent;
import com.yz.zl.activity.LoginTypeAct;
import com.yz.zl.activity.SplashActTest;
import com.yz.zl.fragment.MsgFg;
import com.yz.zl.helper.UIHelper;

import cn.brivovia.im.sdk.storage.IMKVUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.Rec;
import server.Store;
import server.rtc.RtcCloud;

/**
 * The main screen's tabs by sex and review state, tab taps, back twice, and the Messages tab's badge;
 * the update offered, downloaded and installed; the location sent; the sessions the server or NIM end.
 */
@RunWith(AppRunner.class)
@Config(shadows = HostLocation.CityGeocoder.class)
public class MainActTest {

    /**
     * The signed-in account's IM id, read after login; the badge test stores chats with it, and
     * tests look the account up in Store by it.
     */
    private long me;

    @Before
    public void logIn() {
        Session.forgetChatStore();
        UserManager.setProtocolAgreed(true);
        // Logs in an account of sex 2; tests that need sex 1 set it afterwards, before opening the
        // screen.
        SplashActTest.logIn(2);
        // a login clears the flag that a kick sets
        AppCache.setLiveAvailable(false);
        me = UserManager.getImId();
        // A fresh instance is given this account's user id, so the IM storage used by the screen
        // belongs to the current login.
        IMKVUtil.sIMKVUtil = null;
        IMKVUtil.getInstance().setUserId(me);
    }

    /**
     * The IM client resumes a session it finds stored when the Application starts; the store's
     * singleton outlives a test, so none is left for the next one.
     */
    @BeforeClass
    @AfterClass
    public static void noStoredImSession() {
        IMKVUtil.sIMKVUtil = null;
    }

    /** The main screens a test opened: closed after it, so none of them hears the next test's events. */
    private final List<ActivityController<MainAct>> opened = new ArrayList<>();

    @After
    public void forgetImSession() {
        for (ActivityController<MainAct> controller : opened) {
            // Each screen goes down through pause, stop and destroy in lifecycle order, so its
            // teardown runs before the next test posts events.
            controller.pause().stop().destroy();
        }
        IMKVUtil.sIMKVUtil = null;
    }

    private MainAct open() throws InterruptedException {
        // setup runs create, start and resume; the controller is kept so forgetImSession can
        // destroy the screen.
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        opened.add(controller);
        MainAct main = controller.get();
        // let the requests the screen makes on opening come back
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of idle plus a 10 ms sleep give worker threads about half a second; the
            // looper runs after each sleep so their posted results are applied.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return main;
    }

    @Test
    public void maleTabsOpenOnMessagesWhileTheChannelIsUnderReview() throws InterruptedException {
        // Sex 1 with verify state true: the four titles are checked, the third page (index 2) must
        // be MsgFg, and the pager must start there.
        UserManager.setSex(1);
        AppCache.setVerifyState(true);
        MainAct main = open();
        assertEquals(Arrays.asList("发现", "娱乐", "消息", "我的"), main.titles);
        assertTrue(main.fragments.get(2) instanceof MsgFg);
        assertEquals(2, main.main_vp.getCurrentItem());
    }

    @Test
    public void femaleTabsOpenOnTheFirst() throws InterruptedException {
        // Sex 2 under the same verify state gets other titles and starts on index 0.
        UserManager.setSex(2);
        AppCache.setVerifyState(true);
        MainAct main = open();
        assertEquals(Arrays.asList("知聊", "陪玩", "消息", "我的"), main.titles);
        assertEquals(0, main.main_vp.getCurrentItem());
    }

    @Test
    public void theBadgeAddsUnreadChatsToTheNoticeCountsUpTo99() throws InterruptedException {
        UserManager.setSex(2);
        MainAct main = open();
        ChatBeanDb chats = new ChatBeanDb();
        for (int sn = 1; sn <= 5; sn++) {
            // Five chats with sn 1 to 5, all with 200 and me in the same constructor slots; each
            // counts toward the badge.
            chats.insertOrReplace(new ImChatBean(sn, 0, 200, me, "hi", "", 2, 100 + sn, true, false, null));
        }
        AppCache.setSystemMsgUnreadCount(2);
        AppCache.setDynamicUnreadCount(0);
        AppCache.setDateUnreadCount(1);
        // The expected 8 is the five chats plus the notice counts 2 + 0 + 1.
        EventBus.getDefault().post(new UpdateMainMsgNumEvent());
        assertEquals(View.VISIBLE, main.msgNumView.getVisibility());
        assertEquals("8", main.msgNumView.getText().toString());

        // With 120 the total is 5 + 2 + 120 + 1 = 128, above 99, so the badge shows 99+.
        AppCache.setDynamicUnreadCount(120);
        EventBus.getDefault().post(new UpdateMainMsgNumEvent());
        assertEquals("99+", main.msgNumView.getText().toString());

        // After this update and zeroed notice counts the total must be 0, so the badge is hidden
        // rather than showing 0.
        chats.updateTargetAll(200, 3);
        AppCache.setSystemMsgUnreadCount(0);
        AppCache.setDynamicUnreadCount(0);
        AppCache.setDateUnreadCount(0);
        EventBus.getDefault().post(new UpdateMainMsgNumEvent());
        assertEquals(View.GONE, main.msgNumView.getVisibility());
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether the screens started since include one of that type. */
    private static boolean opened(Class<?> type) {
        // Consumes started intents until one matches or none are left; intents without a component
        // are skipped, and those after a match stay queued.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    private static void back(MainAct main) {
        // A down event followed by an up event makes one complete back press for the activity's
        // key handling.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabTapsSwitchPagesAndBackTwiceLeaves() throws InterruptedException {
        UserManager.setSex(2);
        MainAct main = open();
        // Taps.tap finds the view showing the text, climbs to a clickable parent, clicks it and
        // lets the looper run.
        Taps.tap(main.main_magic_indicator, "消息");
        assertEquals(2, main.main_vp.getCurrentItem());
        Taps.tap(main.main_magic_indicator, "我的");
        assertEquals(3, main.main_vp.getCurrentItem());

        // The first press only shows the toast and keeps the screen; a second press right after
        // finishes it.
        back(main);
        Taps.until(() -> "再按一次退出程序".equals(toastText()));
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /** The resource APK of this build (an installable package as far as the package manager reads it). */
    private static File anApk() throws Exception {
        Properties config = new Properties();
        // Robolectric's test_config.properties on the classpath names the resource APK under
        // android_resource_apk.
        try (InputStream in = MainActTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(config.getProperty("android_resource_apk"));
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndInstalledOnceComplete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted so the screen can offer and start the download.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The release URL is built from the oss.url system property; the download request must use
        // it unchanged.
        String url = System.getProperty("oss.url") + "release/app.apk";
        // versionCode 999 is expected to rank above the running build, and forceUpdate 0 gives the
        // optional offer; the two updateList entries are shown joined by a newline.
        Rec release = Rec.of("version", "9.9.9", "versionCode", 999, "forceUpdate", 0, "url", url,
                "updateList", Arrays.asList("修复已知问题", "新增礼物"));
        // Removed again in finally, so later tests see no pending release.
        Store.get().catalog("releases").add(release);
        try {
            UserManager.setSex(2);
            open();
            Taps.until(() -> UIHelper.updateDialog != null && UIHelper.updateDialog.isShowing());
            assertEquals("最新版本：v9.9.9", ((TextView) UIHelper.updateDialog.findViewById(R.id.tv_version)).getText().toString());
            assertEquals("修复已知问题\n新增礼物", ((TextView) UIHelper.updateDialog.findViewById(R.id.tv_update_content)).getText().toString());
            // Empties the started-activity queue so only intents started after the confirmation
            // are examined below.
            while (nextStarted() != null) {
                // screens the main screen opened itself
            }

            UIHelper.updateDialog.findViewById(R.id.tv_update_confirm).performClick();
            // Polled because the download is enqueued after the click, not within it.
            Taps.until(() -> shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount() > 0);
            DownloadManager downloads = app.getSystemService(DownloadManager.class);
            assertEquals(1, shadowOf(downloads).getRequestCount());
            DownloadManager.Request request = shadowOf(downloads).getRequest(shadowOf(downloads).getRequest(0) == null ? 1 : 0);
            assertEquals(url, shadowOf(request).getUri().toString());
            // The file is named from the version, v9.9.9.apk, and the dialog is closed once the
            // download starts.
            assertEquals("v9.9.9.apk", shadowOf(request).getDestination().getLastPathSegment());
            assertTrue(UIHelper.updateDialog == null);

            // the system reports the download done: a damaged file is refused, a whole one installed
            File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "v9.9.9.apk");
            // Three bytes make a file that is not a package, so the completion broadcast must lead
            // to the failure toast.
            try (FileOutputStream out = new FileOutputStream(apk)) {
                out.write(new byte[]{1, 2, 3});
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            Taps.until(() -> "文件下载失败，请重试".equals(toastText()));
            // Replacing it with the resource APK gives a package the package manager can read, so
            // the second broadcast leads to an install intent.
            Files.copy(anApk().toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            // A one-element array lets the lambda keep the found intent; intents before the first
            // ACTION_VIEW one are consumed and dropped.
            Intent[] install = new Intent[1];
            Taps.until(() -> {
                for (Intent next = nextStarted(); next != null && install[0] == null; next = nextStarted()) {
                    install[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
                }
                return install[0] != null;
            });
            // The install intent carries the APK MIME type, and its data points at the downloaded
            // file.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertTrue(install[0].getData().toString().endsWith("v9.9.9.apk"));
        } finally {
            Store.get().catalog("releases").remove(release);
        }
    }

    /** A request the server refuses (401 token, 403 disabled) ends the session and opens login. */
    @Test
    public void aTokenTheServerNoLongerTakesOrADisabledAccountLogsOut() throws InterruptedException {
        Rec disabled = Store.get().userBy("imId", me);
        // The disabled text set on the account is expected back as the toast when the server
        // refuses the screen's requests.
        disabled.put("disabled", "该账号因违规已被封禁");
        MainAct main = open();
        // the refusals come back on the request threads; the toast through the main looper
        Taps.until(() -> main.isFinishing() && "该账号因违规已被封禁".equals(toastText()));
        assertFalse(UserManager.isLoggedIn());
        assertTrue(opened(LoginTypeAct.class));

        SplashActTest.logIn(2);
        Rec account = Store.get().userBy("imId", UserManager.getImId());
        // the account signed in on another device since: its token here is refused
        account.put("token", "taken-over");
        UserManager.setCity("杭州市");
        UserManager.setLongitude("120.160000");
        UserManager.setLatitude("30.270000");
        MainAct again = open();
        // No toast is checked here; the screen finishing and the logout are enough.
        Taps.until(again::isFinishing);
        assertFalse(UserManager.isLoggedIn());
        assertTrue(opened(LoginTypeAct.class));
    }

    /** App's AMap location client; its first fix reaches the backend through the main screen. */
    @Test
    public void theFirstLocationFixIsSentAsTheUsersSite() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted so App.startLocation can run the client.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        // HostLocation.set sets the position and city that the client's fixes will report.
        HostLocation.set(app, 30.27, 120.16, "杭州市");
        App.startLocation();
        Rec account = Store.get().userBy("imId", me);
        Taps.until(() -> {
            // A fix is delivered on every poll until the account's city changes, so the wait does
            // not depend on when the client first listens.
            HostLocation.fix(app);
            return "杭州市".equals(account.s("city"));
        });
        // AMap's coordinates (shifted from the GPS fix as AMap does), as the app keeps them
        assertEquals(UserManager.getLongitude(), account.s("longitude"));
        assertEquals(UserManager.getLatitude(), account.s("latitude"));
        // The stored values are compared with UserManager's rather than the input, since AMap
        // shifts them; only the prefix 120.1 is checked against the input 120.16.
        assertTrue(account.s("longitude").startsWith("120.1"));
    }

    @Test
    public void aNimSignInElsewhereLogsOut() throws InterruptedException {
        String account = UserManager.getFid();
        // The NIM client is signed in with the account's fid and yx token before the screen opens.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, UserManager.getYxToken()), null);
        MainAct main = open();
        while (nextStarted() != null) {
            // screens the main screen opened itself
        }
        // RtcCloud signs the same account in elsewhere, and its listener ignores messages; the NIM
        // client is then expected to end the session and finish the screen.
        RtcCloud.signIn(account, (from, kind, chatId, value, extra) -> {
        });
        Taps.until(main::isFinishing);
        assertFalse(UserManager.isLoggedIn());
        assertTrue(opened(LoginTypeAct.class));
    }
}

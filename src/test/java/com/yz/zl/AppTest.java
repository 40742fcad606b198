/*
 * Drives the Application under Robolectric through its IM and WeChat paths. Each IM test signs an
 * account in through Session and waits for the IM client to reach STATUS_LOGIN, then checks what
 * the app does with an offline chat, a second sign-in of the same account, or the reconnect limit.
 * The WeChat test feeds responses through the SDK's channel to the callback screens. Shared
 * singletons are reset before and after each test so no state crosses between tests: the chat
 * store, IMKVUtil's instance, MarsServiceProxy, MessageHandler's callbacks and the live-available
 * flag. Waits go through Taps.until because the IM link works on its own threads.
 */
package com.yz.zl;

import static com.yz.zl.Taps.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.altaro.dsvre.wxapi.WXEntryActivity;
import com.altaro.dsvre.wxapi.WXPayEntryActivity;
import com.dalmelia.storage.ChatBeanDb;
import com.tencent.mars.sample.wrapper.remote.MarsServiceProxy;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.Constants;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.WechatSdkUtil;
import com.yz.zl.activity.LoginAct;
import com.yz.zl.activity.LoginTypeAct;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.receive.MessageHandler;
import cn.brivovia.im.sdk.state.lifecycle.LoginStatus;
import cn.brivovia.im.sdk.state.lifecycle.ServerStatus;
import cn.brivovia.im.sdk.state.lifecycle.StatusPool;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Rec;
import server.Store;
import server.im.ImServer;
import server.im.Peer;

/**
 * What App.onCreate joins (the IM login to offline messages and the chat store, the foreground flag);
 * the IM link ending the session (a sign-in elsewhere, the reconnect limit); WeChat's callbacks.
 */
@RunWith(AppRunner.class)
public class AppTest {

    @Before
    public void setUp() {
        Session.forgetChatStore();
        // Nulling the singleton makes IMKVUtil.getInstance build a new one, so no token or user id
        // kept by an earlier test is read at start-up.
        IMKVUtil.sIMKVUtil = null;
        // a login clears the flag that a kick sets
        AppCache.setLiveAvailable(false);
    }

    @After
    public void tearDown() {
        // Logging out first and idling the main looper afterwards runs the work the logout posted
        // before the singletons it touches are dropped.
        IMClient.getInstance().logout();
        IMKVUtil.getInstance().saveImTempToken("");
        shadowOf(Looper.getMainLooper()).idle();
        // With the instance dropped, the next test's App makes its own proxy instead of reusing
        // this one.
        MarsServiceProxy.inst = null;
        IMKVUtil.sIMKVUtil = null;
        // the next test's App registers its own receivers (the old ones would act for the old App)
        MessageHandler.sMsgCallbacks.clear();
    }

    /**
     * Pops one recorded started-activity intent from the application's shadow; each call consumes
     * it, and null means none are left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs the account in to the IM link as the login screens do and waits for the client to be in. */
    private static void connect() {
        Session.connectIm(null);
        // Polled because the login completes on the IM client's threads, not on the calling one.
        Taps.until(() -> IMClient.getInstance().getCurrentStatus() == StatusPool.STATUS_LOGIN);
    }

    @Test
    public void startUpJoinsTheImLoginToOfflineMessagesAndTracksTheForeground() throws Exception {
        Rec friend = Store.get().createUser(Rec.of("sex", 2, "nickname", "朋友"));
        Rec me = Session.logIn(1);
        // The friend signs in to the IM server as a separate Peer with its own imId and token;
        // try-with-resources closes it once its chat has arrived.
        try (Peer peer = Peer.login(ImServer.get().address(), friend.l("imId"), friend.s("imToken"))) {
            // The returned sn identifies the message; the same sn finds it later in the local
            // ChatBeanDb.
            long sn = peer.chat(me.l("imId"), 0, "你在吗", "");
            // The server must hold exactly one offline message for me before my client connects,
            // so the chat is delivered as an offline message at login.
            Taps.until(() -> ImServer.get().offlineCount(me.l("imId")) == 1);
            connect();
            // Polled because the offline message is stored after the login, on other threads.
            Taps.until(() -> new ChatBeanDb().queryBySn(sn) != null);
            assertEquals("你在吗", new ChatBeanDb().queryBySn(sn).getContent());
            // The stored chat's target is the friend's imId, the sender of the message.
            assertEquals(friend.l("imId"), new ChatBeanDb().queryBySn(sn).getTargetId());
        }

        // setup runs create, start and resume; after it isNotificationEnabled reads true, and
        // pause plus stop turns it false.
        ActivityController<LoginAct> screen = Robolectric.buildActivity(LoginAct.class).setup();
        assertTrue(AppCache.isNotificationEnabled());
        screen.pause().stop();
        assertFalse(AppCache.isNotificationEnabled());
    }

    @Test
    public void anImSignInElsewhereLogsOutToLogin() throws Exception {
        Rec me = Session.logIn(1);
        connect();
        // A second Peer signs in with my own imId and token, so the IM server sees the same
        // account signed in elsewhere.
        try (Peer elsewhere = Peer.login(ImServer.get().address(), me.l("imId"), me.s("imToken"))) {
            // the kick is handled on the IM link's thread; its toast comes through the main looper
            Taps.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                    && "登陆状态异常，请重新登陆".equals(toastText()));
        }
        assertFalse(UserManager.isLoggedIn());
        // After the logout, the login-type screen is the next activity started.
        assertEquals(LoginTypeAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theImReconnectLimitLogsOutToLogin() {
        Session.logIn(2);
        connect();
        // The shared STATUS_LOGIN object is cast to reach its retry counter, which is set one
        // short of MAX_RETRY; the single state change below is then expected to end the session.
        LoginStatus login = (LoginStatus) StatusPool.STATUS_LOGIN;
        login.quickTimes = LoginStatus.MAX_RETRY - 1;
        // Idling the main looper afterwards runs the toast and the screen start that the client
        // posts there.
        IMClient.getInstance().setStatusState(ServerStatus.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.isLoggedIn());
        assertEquals("连接异常，请重新登录", toastText());
        assertEquals(LoginTypeAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Sends the response as WeChat does (its SDK's channel) to the callback screen and opens what it started. */
    private static <T extends android.app.Activity> T answer(BaseResp resp, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle that the SDK channel carries to the
        // screen.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.content = "weixin://sendresp?appid=" + Constants.WECHAT_APP_ID;
        args.bundle = bundle;
        // send reports whether it could deliver; under Robolectric the delivery is only recorded
        // as a started activity, so it is fetched and built below.
        assertTrue(MMessageActV2.send(app, args));
        Intent fromWeChat = nextStarted();
        assertEquals(screen.getName(), fromWeChat.getComponent().getClassName());
        // WeChat marks what it sends with its token (the SDK's handleIntent takes nothing else)
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup creates the screen from that intent so it handles the response on creation;
        // callers then check isFinishing.
        return Robolectric.buildActivity(screen, fromWeChat).setup().get();
    }

    @Test
    public void weChatAnswersCloseTheirScreensAndAPaymentResultIsPassedOn() {
        WXLaunchMiniProgram.Resp launched = new WXLaunchMiniProgram.Resp();
        launched.extMsg = "{\"from\":\"mini\"}";
        assertTrue(answer(launched, WXEntryActivity.class).isFinishing());

        PayResp cancelled = new PayResp();
        // The broadcast must carry this same code under wechat_pay_result; getIntExtra falls back
        // to 0 when the extra is absent.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(answer(cancelled, WXPayEntryActivity.class).isFinishing());
        // All broadcasts the application sent are searched for the pay-result action; get throws
        // if there is none, which fails the test.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> WechatSdkUtil.PAY_RESULT_ACTION.equals(intent.getAction())).findFirst().get();
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, result.getIntExtra("wechat_pay_result", 0));
    }
}

/*
 * Exercises CheckChatUtils' pre-call checks inside a Robolectric activity, with an IM session and
 * the shared Store acting as the server side. setUp creates two IM accounts, the second with sex
 * 2, starts the session, marks the current user as male, and builds a Host activity. tearDown ends
 * the session. Each test changes one condition (her blacklist, her switches, the caller's VIP time
 * or diamonds, her online state) and watches for the outcome the check produces. That outcome is a
 * toast, a dialog, a chat text received by a peer logged in as her, a callback value, or a started
 * activity.
 */
package com.yz.zl.utils;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.ImSession;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.altaro.dsvre.AppRunner;
import com.netease.nim.avchatkit.activity.AVChatIncomingCallActivity;
import com.netease.nim.avchatkit2.ui.activity.AVChatLambCallActivity2;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pb_msg_gate.Gate;
import server.Rec;
import server.Store;
import server.im.ImServer;
import server.im.Peer;
import sollelio.Comm;

/**
 * What stands before a paid call. The callee's blacklist, her call switch and verification,
 * the caller's VIP and balance, and whether she is online, each stop the call with its prompt;
 * past them all the call screen opens.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class CheckChatUtilsTest {

    /**
     * Minimal concrete BaseActivity that gives the checks an activity to show dialogs and start
     * screens from. Its layout is simply one the app already ships.
     */
    public static class Host extends BaseActivity {
        @Override
        public int getContentViewLayoutID() {
            return R.layout.layout_hobby_item;
        }

        @Override
        public void initViews() {
        }

        @Override
        public boolean isImmersionBarEnabled() {
            return false;
        }
    }

    /**
     * Gets "login" from the callback below. The switch test waits on it before connecting her
     * peer.
     */
    final List<String> events = new ArrayList<>();
    final LoginCallback callback = new LoginCallback() {
        @Override
        public void loginSuccess(long userId) {
            events.add("login");
        }

        @Override
        public void loginFail(String msg) {
        }
    };
    Rec me;
    Rec her;
    Host host;

    @Before
    public void setUp() {
        me = ImSession.account("他");
        her = ImSession.account("她");
        her.put("sex", 2);
        ImSession.start(me, callback);
        // Sex 1 makes the caller male for every test. The game test later switches it to 2 for the
        // woman's side.
        UserManager.setImId(me.l("imId"));
        UserManager.setSex(1);
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        ImSession.end();
    }

    /**
     * Idles the main looper first so a toast posted from a callback is shown. Returns null when no
     * toast exists, otherwise the text of the standard message view, falling back to ShadowToast's
     * stored text when that view has no such child.
     */
    private String toast() {
        ShadowLooper.idleMainLooper();
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /**
     * Makes up to 1000 attempts. Each idles the main looper and then asks the peer for its next
     * ChatText message (argument 20). The payload is a PBMessage whose data is a Gate.ChatText,
     * whose text is returned. Returns null if none ever arrives.
     */
    private static String tipTo(Peer callee) throws Exception {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            byte[] message = callee.next("ChatText", 20);
            if (message != null) {
                return Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(message).getPbData()).getData();
            }
        }
        return null;
    }

    private void call(List<Integer> offline) {
        // Video call to her with the fixed arguments 1, 20 and true. The last argument collects
        // the integer reported for a callee who is not online; in the tests that is her
        // onlineState 2.
        CheckChatUtils.checkSwitchThenCall(host, her.s("yxId"), ChannelType.VIDEO, her.l("imId"), 1, 20, true, offline::add);
    }

    @Test
    public void aCalleeWhoBlockedTheCallerCannotBeCalled() throws Exception {
        List<Boolean> passed = new ArrayList<>();
        // uid is the blocker and blackUid the blocked, so this entry means she has blocked the
        // caller.
        Store.get().blacks.add(Rec.of("uid", her.l("id"), "blackUid", me.l("id")));
        CheckChatUtils.checkBlackState(host, her.l("imId"), ChannelType.VIDEO, passed::add);
        until(() -> "对方已将你拉黑，不可向她发起视频".equals(toast()));
        // While blocked, the callback is never invoked; only the toast appears.
        assertTrue(passed.isEmpty());

        Store.get().blacks.clear();
        CheckChatUtils.checkBlackState(host, her.l("imId"), ChannelType.VIDEO, passed::add);
        until(() -> !passed.isEmpty());
        // With the blacklist empty, the callback runs once with false.
        assertEquals(false, passed.get(0));
    }

    @Test
    public void videoSwitchOffStopsTheCallAndUnverifiedCalleeIsToldToVerify() throws Exception {
        // Stores the caller's IM credentials before logging in and waits for the login event, so
        // the tip sent below has a live connection.
        IMKVUtil.getInstance().setUserId(me.l("imId"));
        IMKVUtil.getInstance().setToken(me.s("imToken"));
        IMClient.getInstance().login(me.l("imId"), callback);
        until(() -> events.contains("login"));
        // Her side logs in as a separate IM peer; try-with-resources closes it at the end.
        try (Peer callee = Peer.login(ImServer.get().address(), her.l("imId"), her.s("imToken"))) {
            her.put("videoSwitch", 0);
            call(new ArrayList<>());
            assertTrue(tipTo(callee).contains("可前往设置开启视频接听"));
            // A switched-off callee gives both a tip to her and a toast to the caller, and no
            // dialog.
            assertEquals("对方未开启视频功能", toast());
            assertNull(ShadowDialog.getLatestDialog());

            // Called directly with the last argument 0, it sends her the tip asking for identity
            // verification.
            CheckChatUtils.sendCallFailureTip(her.l("imId"), ChannelType.VIDEO.getValue(), 0);
            assertTrue(tipTo(callee).contains("身份认证后即可视频"));
        }
    }

    @Test
    public void theCallerNeedsVipThenTheBalanceOfTheCalleesPrice() throws Exception {
        // A fresh caller has no VIP time, so the first gate shown is the VIP dialog.
        call(new ArrayList<>());
        until(() -> ShadowDialog.getLatestDialog() instanceof CommonVipDialog);

        // With VIP in place, 19 diamonds is one short of the 20 passed by call(), which brings up
        // the hint dialog instead.
        AppCache.setVipTimeLeft(3600);
        UserManager.setDiamond(19);
        call(new ArrayList<>());
        until(() -> ShadowDialog.getLatestDialog() instanceof CommonHintDialog);
    }

    @Test
    public void anOnlineCalleeIsDialledAndAnOfflineOneIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before either call, so only her online state differs
        // between the two calls.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppCache.setVipTimeLeft(3600);
        // Exactly 20 diamonds meets the 20 passed by call().
        UserManager.setDiamond(20);
        List<Integer> offline = new ArrayList<>();

        her.put("onlineState", 2);
        call(offline);
        until(() -> !offline.isEmpty());
        // onlineState 2 comes straight back through the offline callback and no call screen
        // starts.
        assertEquals(Integer.valueOf(2), offline.get(0));

        her.put("onlineState", 1);
        call(offline);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatLambCallActivity2.class.getName(), dial.getComponent().getClassName());
        // The online callee was dialled without adding a second offline report.
        assertEquals(1, offline.size());
    }

    /**
     * When a game starts outside a call, each player goes to the game call with the other: the
     * man as caller, the woman as callee, each on the call screens the game's flag names.
     */
    @Test
    public void aStartedGameOpensTheGameCallWithThePeer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CheckChatUtils.startGomoku(host, her.l("imId"), true, 1, true);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent male = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatLambCallActivity2.class.getName(), male.getComponent().getClassName());
        // The caller's screen receives her IM id and her user id.
        assertEquals(her.l("imId"), male.getLongExtra(AVChatLambCallActivity2.KEY_IM_ID, 0));
        assertEquals(her.l("id"), male.getLongExtra(AVChatLambCallActivity2.KEY_UID, 0));
        assertTrue(male.getBooleanExtra(AVChatLambCallActivity2.KEY_IS_GAME_HOST, false));

        UserManager.setSex(2);
        // From the woman's side she passes the man's IM id, with false for both flags, and expects
        // the incoming screen.
        CheckChatUtils.startGomoku(host, me.l("imId"), false, 1, false);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent female = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatIncomingCallActivity.class.getName(), female.getComponent().getClassName());
        assertEquals(me.l("imId"), female.getLongExtra(AVChatIncomingCallActivity.KEY_IM_ID, 0));
        assertTrue(female.getBooleanExtra(AVChatIncomingCallActivity.KEY_IS_FROM_GAME, false));
    }
}

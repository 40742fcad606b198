/*
 * Drives the phone login, registration, login-type, logout and account-cancel screens under
 * Robolectric, against the in-process backend (Store) and IM server (ImServer). Each test builds
 * an activity, types into its fields and taps through the main looper. It then checks the toast,
 * the next started activity, and the state left in UserManager, IMClient and NIMClient. SMS codes
 * are read back from Store through requestCode, not guessed. setUp and tearDown reset the IM
 * key-value singleton and the Mars proxy around every test, so each one starts with no IM user
 * left over from the last.
 */
package com.yz.zl.activity;

import static com.yz.zl.Taps.toastText;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mars.sample.wrapper.remote.MarsServiceProxy;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.zl.MainAct;
import com.yz.zl.R;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.state.lifecycle.StatusPool;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Rec;
import server.Store;
import server.im.ImServer;

/**
 * Phone + SMS code login, registration, the login type screen's fallback, logout and account
 * cancellation, through the screens against the stand-ins.
 */
@RunWith(AppRunner.class)
public class AccountFlowTest {

    @Before
    public void setUp() {
        // Nulling the static sIMKVUtil field drops the key-value instance an earlier test left
        // behind.
        Session.forgetChatStore();
        IMKVUtil.sIMKVUtil = null;
        // Set before any screen is built, so every test starts with the agreement recorded.
        UserManager.setProtocolAgreed(true);
        // the user allows location (registration asks for it)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // The IM logout comes first and the looper is idled after it, so work the logout posts
        // runs before the proxy reference is cleared.
        IMClient.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so the next test's app creates its own proxy.
        MarsServiceProxy.inst = null;
        IMKVUtil.sIMKVUtil = null;
    }

    /** A tap as the user makes it, after what the last one started has run (ButterKnife takes one tap a frame). */
    private static void tap(View view) {
        // Idling first lets whatever the previous tap posted finish, so this click is not taken as
        // a second tap in the same frame.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Idling again runs the click's posted work before the caller asserts on toasts or started
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The IM link took the login (and the client got its answer). */
    private static boolean loggedInToIm(Rec account) {
        // Both sides must agree: the client reports STATUS_LOGIN and the server lists the
        // account's imId as online. Either can be true while the other still lags.
        return IMClient.getInstance().getCurrentStatus() == StatusPool.STATUS_LOGIN && ImServer.get().isOnline(account.l("imId"));
    }

    private static Intent started() {
        // Pops the intent from the application's queue, so each call returns the next launch, or
        // null when none is left; assertNull(started()) therefore means nothing was launched.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Asks for a code on the screen and returns the one the stand-in sent. */
    private static String requestCode(View getCode, String phone) throws InterruptedException {
        tap(getCode);
        // The code is taken from the backend's record for this phone, so the test never depends on
        // what the screen shows.
        until(() -> Store.get().lastCode(phone) != null);
        return Store.get().lastCode(phone);
    }

    @Test
    public void aRegisteredPhoneLogsInWithItsSmsCode() throws InterruptedException {
        // Sex 2 is stored here so the later getSex check proves login copied it from the backend.
        Rec account = Store.get().createUser(Rec.of("mobile", "13900000031", "sex", 2));
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        // With the phone field still empty, login is refused with the 请输入正确的手机号 toast.
        tap(login.tvLogin);
        assertEquals("请输入正确的手机号", toastText());

        login.etPhone.setText("13900000031");
        String code = requestCode(login.tvGetCode, "13900000031");
        // After the request the button counts down as 重新发送( and stays disabled meanwhile.
        until(() -> login.tvGetCode.getText().toString().startsWith("重新发送("));
        assertFalse(login.tvGetCode.isEnabled());
        login.etCode.setText(code);
        // The agreement checkbox is still unchecked here, so the tap is expected to raise an
        // AlertDialog, which is dismissed.
        tap(login.tvLogin);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        login.checkBox.setChecked(true);
        // Picks a code that surely differs from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        login.etCode.setText("000000".equals(code) ? "111111" : "000000");
        tap(login.tvLogin);
        // Waiting for the button to be enabled again, as well as the 验证码错误 toast, makes sure the
        // failed request is over before the next try.
        until(() -> login.tvLogin.isEnabled() && "验证码错误".equals(toastText()));
        assertNull(started());

        login.etCode.setText(code);
        tap(login.tvLogin);
        until(() -> UserManager.isLoggedIn());
        assertEquals(MainAct.class.getName(), started().getComponent().getClassName());
        assertEquals(account.l("id"), UserManager.getUid());
        assertEquals(2, UserManager.getSex());
        // the customer-service chat goes to the backend's service account
        assertEquals(Store.get().serviceAccount().l("imId"), UserManager.getKfId());
        // Checks both IM logins: the app's own link through loggedInToIm, and the NIM account
        // matching the stored yxId.
        until(() -> loggedInToIm(account) && account.s("yxId").equals(NIMClient.getAccount()));
    }

    @Test
    public void aNewPhoneRegistersItsProfileAndEntersTheMainScreen() throws InterruptedException {
        ActivityController<RegisterAct> controller = Robolectric.buildActivity(RegisterAct.class).setup();
        RegisterAct register = controller.get();
        register.etPhone.setText("13900000041");
        register.etCode.setText(requestCode(register.tvGetCode, "13900000041"));
        tap(register.tvNext);
        // The first tap goes without the agreement box, and must be refused with 请同意用户协议.
        assertEquals("请同意用户协议", toastText());
        register.cbAgreement.setChecked(true);
        tap(register.tvNext);
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity on the next
        // line removes it.
        until(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterInfoAct.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so whatever registration data it carries reaches the
        // profile screen.
        RegisterInfoAct info = Robolectric.buildActivity(RegisterInfoAct.class, next).setup().get();
        // The nickname field is filled later, so it is polled until non-empty and then compared
        // with the stored account.
        until(() -> info.tvNickname.getText().length() > 0);
        String nickname = info.tvNickname.getText().toString();
        tap(info.tvRegister);
        until(() -> UserManager.isLoggedIn());
        assertEquals(MainAct.class.getName(), started().getComponent().getClassName());
        Rec account = Store.get().userBy("mobile", "13900000041");
        assertEquals(account.l("id"), UserManager.getUid());
        assertEquals(nickname, account.s("nickname"));
        // Nothing was picked on the profile screen, so these are the values it sends by default:
        // birthday 2000-01-01 and sex 1.
        assertEquals("2000-01-01", account.s("birthday"));
        assertEquals(1, account.l("sex"));
        // the registration screens close once it is done
        until(register::isFinishing);
        until(() -> loggedInToIm(account));
    }

    @Test
    public void loginWithAnUnregisteredPhoneGoesOnToTheProfile() throws InterruptedException {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.etPhone.setText("13900000051");
        login.etCode.setText(requestCode(login.tvGetCode, "13900000051"));
        login.checkBox.setChecked(true);
        tap(login.tvLogin);
        // Login finishes itself once the backend reports an unknown phone, and the started intent
        // leads to the profile screen.
        until(login::isFinishing);
        Intent next = started();
        assertEquals(RegisterInfoAct.class.getName(), next.getComponent().getClassName());
        RegisterInfoAct info = Robolectric.buildActivity(RegisterInfoAct.class, next).setup().get();
        // The typed phone must arrive in the profile screen's registerBean.
        assertEquals("13900000051", info.registerBean.mobile);
    }

    @Test
    public void theLoginTypeScreenFallsBackToPhoneLoginWithOrWithoutOneKey() throws InterruptedException {
        LoginTypeAct plain = Robolectric.buildActivity(LoginTypeAct.class).setup().get();
        // With nothing else set, the screen finishes during setup and has already started
        // LoginAct.
        assertTrue(plain.isFinishing());
        assertEquals(LoginAct.class.getName(), started().getComponent().getClassName());

        // with one-key login offered, the carrier reports it unavailable and phone login opens
        AppCache.setKfOnline(true);
        // Built after AppCache.setKfOnline(true); here the hand-off to LoginAct is not immediate,
        // so the test waits for a started activity.
        Robolectric.buildActivity(LoginTypeAct.class).setup();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginAct.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void loggingOutEndsTheSessionsAndOpensLogin() {
        // The IM user id and the NIM login are set by hand below, so logout has all three sessions
        // to clear.
        Rec account = Session.logIn(1);
        IMKVUtil.getInstance().setUserId(account.l("imId"));
        NIMClient.getService(AuthService.class).login(new LoginInfo(account.s("yxId"), account.s("yxToken")), null);
        assertEquals(account.s("yxId"), NIMClient.getAccount());
        SettingAct settings = Robolectric.buildActivity(SettingAct.class).setup().get();
        tap(settings.findViewById(R.id.tv_logout));

        assertFalse(UserManager.isLoggedIn());
        // A user id of 0 means the IM key-value store no longer holds the account.
        assertEquals(0, IMKVUtil.getInstance().getUserId());
        assertNull(NIMClient.getAccount());
        assertTrue(settings.isFinishing());
        assertEquals(LoginTypeAct.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aMaleAccountIsCancelledAfterConfirming() throws InterruptedException {
        Rec account = Session.logIn(1);
        SettingAct settings = Robolectric.buildActivity(SettingAct.class).setup().get();
        View cancel = settings.findViewById(R.id.ll_cancelled);
        // The cancel row must be visible for this sex-1 account before it is tapped.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        tap(cancel);
        // The confirm button of the newest dialog is clicked directly; the wait on the next line
        // covers the backend round trip.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        until(() -> !UserManager.isLoggedIn() && "账号已注销".equals(toastText()));
        // The backend has removed the user record, not just ended the session.
        assertFalse(Store.get().users.containsKey(account.l("id")));
        assertEquals(LoginTypeAct.class.getName(), started().getComponent().getClassName());
    }
}

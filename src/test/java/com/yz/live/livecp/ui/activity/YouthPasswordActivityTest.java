/*
 * Drives the youth-mode password screen through Robolectric against the in-process Store, after
 * login() has put a fresh user in session. open() starts the activity with the enable flag. type()
 * fills the digit field and drains the main looper so text listeners and posted work run. until()
 * waits for results that arrive off the main thread. The setup test checks the confirm prompt and
 * the mismatch hint, and the exit test seeds a stored password and checks that only it clears the
 * mode.
 */
package com.yz.live.livecp.ui.activity;

import android.app.Application;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.altaro.dsvre.AppRunner;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.yequ.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.yz.live.basicres.LiveSdkInit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.Rec;
import server.Store;

/**
 * Youth mode: the password is four digits entered twice; a different second entry is refused, and
 * leaving the mode needs the password the server keeps.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class YouthPasswordActivityTest {

    @Before
    public void init() {
        LiveSdkInit.start();
    }

    /**
     * Creates a new user in the shared Store and points the YzUserManager session at it; the token
     * is built from the id, so each call gives a distinct login.
     */
    static Rec login() {
        Rec user;
        // The Store is also used by code on other threads, so its records are created, written and
        // read under its lock, as the asserts below do too.
        synchronized (Store.get()) {
            user = Store.get().createUser(Rec.of("nickname", "小青", "sex", 1));
            user.put("accessToken", "youth-" + user.l("id"));
        }
        YzUserManager.setUid(user.l("id"));
        YzUserManager.setAccessToken(user.s("accessToken"));
        YzUserManager.setStatusLogin(true);
        return user;
    }

    private static YouthPasswordActivity open(boolean enable) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouthPasswordActivity.class)
                .putExtra("enable_youth_model", enable);
        return Robolectric.buildActivity(YouthPasswordActivity.class, intent).setup().get();
    }

    private static void type(YouthPasswordActivity activity, String digits) {
        ((EditText) activity.findViewById(R.id.edit_text)).setText(digits);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void passwordIsSetOnlyWhenBothEntriesMatch() throws Exception {
        Rec user = login();
        YzUserManager.setYouthModel(false);
        YouthPasswordActivity activity = open(true);

        type(activity, "1234");
        assertEquals(activity.getString(R.string.confirm_password), activity.mTvTitle.getText().toString());
        // A second entry that differs from the first must show the hint and leave youth mode off.
        type(activity, "4321");
        assertEquals(View.VISIBLE, activity.mTvPasswordHint.getVisibility());
        assertFalse(YzUserManager.isYouthModel());

        // Repeating the first password as the confirmation is what turns the mode on and saves it
        // on the server record; the flag changes asynchronously, hence until.
        type(activity, "1234");
        until(YzUserManager::isYouthModel);
        assertTrue(YzUserManager.isYouthModel());
        synchronized (Store.get()) {
            assertEquals("1234", user.s("youthPassword"));
        }
    }

    @Test
    public void leavingNeedsTheStoredPassword() throws Exception {
        Rec user = login();
        synchronized (Store.get()) {
            user.put("youthPassword", "2468");
        }
        YzUserManager.setYouthModel(true);
        YouthPasswordActivity activity = open(false);

        // A wrong password only brings up the hint, and the mode stays on.
        type(activity, "1111");
        until(() -> activity.mTvPasswordHint.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.mTvPasswordHint.getVisibility());
        assertTrue(YzUserManager.isYouthModel());

        type(activity, "2468");
        until(() -> !YzUserManager.isYouthModel());
        assertFalse(YzUserManager.isYouthModel());
    }
}

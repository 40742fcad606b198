/*
 * Runs the main screen end to end against the in-process Store: Session.logIn signs a user into
 * the base app, MainAct signs it into the live side, and until() polls for asynchronous results.
 * The first test opens the drawer by posting OpenDrawerEvent and checks the profile texts. It then
 * follows the follow row and the phone row through their started intents and binds a phone: a
 * short number is refused locally, a wrong code by the server, and the sent code succeeds. The
 * second test seeds follows and checks that scrolling the follow list fetches its next page.
 */
package com.yz.live.logincp.helper;

import static com.yz.zl.Taps.toastText;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.event.OpenDrawerEvent;
import com.yz.live.usercp.ui.activity.AttentionAndFansListActivity;
import com.yz.live.usercp.ui.activity.BindPhoneActivity;
import com.yz.live.yequ.R;
import com.yz.zl.MainAct;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.brivovia.im.sdk.storage.IMKVUtil;
import server.Rec;
import server.Store;

/**
 * The main screen signs a male user into the live side; the drawer (opened by the lobby's avatar) shows
 * the live profile, and its phone row binds a phone with a code sent to it.
 */
@RunWith(AppRunner.class)
public class DrawerManagerTest {

    @Test
    public void theDrawerShowsTheLiveProfileAndBindsAPhone() throws Exception {
        // Clearing the IM key-value singleton makes each test build a new one instead of reusing
        // one left by an earlier test.
        IMKVUtil.sIMKVUtil = null;
        Rec me = Session.logIn(1);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        until(() -> YzUserManager.isStatusLogin() && YzUserManager.getUserInfo() != null);
        assertEquals(me.l("id"), YzUserManager.getUid());

        EventBus.getDefault().post(new OpenDrawerEvent());
        // the drawer slides open as frames are drawn
        until(() -> {
            // The drawer animates; calling computeScroll on each poll advances it until it reports
            // open. Gravity 3 is Gravity.LEFT.
            main.drawerLayout.computeScroll();
            return main.drawerLayout.isDrawerOpen(3);
        });
        assertTrue(main.drawerLayout.isDrawerOpen(3));
        assertEquals("测试1", main.drawerManager.nameText.getText().toString());
        assertEquals("立即绑定", main.drawerManager.phoneNumText.getText().toString());

        // the follow row opens the follow list (with the no-network views its base screen asks for)
        main.drawerManager.followLayout.performClick();
        // Clicks in Robolectric only record the intent; it is read from the shadow, and the target
        // screen is built from it by hand.
        Intent follows = shadowOf(main).getNextStartedActivity();
        assertEquals(AttentionAndFansListActivity.class.getName(), follows.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(AttentionAndFansListActivity.class, follows).setup().get().llNoNetwork);

        main.drawerManager.phoneLayout.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();

        // Seven digits fail the number check before any request, so the error toast is there once
        // the looper idles.
        bind.etPhone.setText("1380013");
        bind.tvCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bind.getString(R.string.common_mobile_num_error), toastText());

        bind.etPhone.setText("13800138000");
        bind.tvCode.performClick();
        until(() -> Store.get().lastCode("13800138000") != null);
        String code = Store.get().lastCode("13800138000");
        // Any code but the stored one is wrong; of the two fixed values, this picks one that
        // surely differs from it.
        bind.etCode.setText(code.equals("000000") ? "111111" : "000000");
        bind.tvBind.performClick();
        until(() -> "验证码错误".equals(toastText()));
        assertEquals("验证码错误", toastText());
        // A refused code must leave the user's mobile unset and the bind screen open.
        assertNull(Store.get().user(me.l("id")).get("mobile"));
        assertFalse(bind.isFinishing());

        shadowOf(Looper.getMainLooper()).idle();
        bind.etCode.setText(code);
        bind.tvBind.performClick();
        until(bind::isFinishing);
        assertTrue(bind.isFinishing());
        // A successful bind writes the number both to the Store record and to the local session.
        assertEquals("13800138000", Store.get().user(me.l("id")).s("mobile"));
        assertEquals("13800138000", YzUserManager.getUserMobile());
    }

    @Test
    public void theFollowListLoadsItsNextPage() throws Exception {
        IMKVUtil.sIMKVUtil = null;
        Rec me = Session.logIn(1);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        until(() -> YzUserManager.isStatusLogin() && YzUserManager.getUserInfo() != null);
        // 21 follows: the first page holds 20, so exactly one row is left for the second page.
        for (int i = 0; i < 21; i++) {
            Store.get().follow(me.l("id"), Store.get().createUser(Rec.of("sex", 2, "nickname", "主播" + i)).l("id"), true);
        }
        AttentionAndFansListActivity.start(main, 0);
        AttentionAndFansListActivity follows = Robolectric.buildActivity(AttentionAndFansListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        until(() -> follows.adapter.getData().size() == 20);
        // the user scrolls to the end of the first page
        follows.rvAttention.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        follows.rvAttention.layout(0, 0, 1080, 1920);
        follows.rvAttention.scrollToPosition(follows.adapter.getItemCount() - 1);
        // Laying out again after scrollToPosition brings the last row into view, which is what
        // triggers the next page's load.
        follows.rvAttention.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        follows.rvAttention.layout(0, 0, 1080, 1920);
        until(() -> follows.adapter.getData().size() == 21);
        assertEquals(21, follows.adapter.getData().size());
    }
}

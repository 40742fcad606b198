/*
 * Checks the Me tab of MainAct for a man and a woman. The signed-in record is edited directly, the
 * tab is reached by tapping its label, and the page is expected to show the record's values. The
 * page must reload them when RechargeDiamondSuccessEvent or RefreshMineDataEvent is posted on the
 * default EventBus.
 */
package com.yz.zl.fragment;

import static com.yz.zl.Taps.until;
import static com.yz.zl.activity.ProfileScreens.follow;
import static com.yz.zl.activity.ProfileScreens.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.event.RechargeDiamondSuccessEvent;
import com.yz.zl.Taps;
import com.yz.zl.MainAct;
import com.yz.zl.activity.MyTaskAct;
import com.yz.zl.activity.ProfileScreens;
import com.yz.zl.activity.SettingAct;
import com.yz.zl.event.RefreshMineDataEvent;

import cn.brivovia.im.sdk.storage.IMKVUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.Rec;
import server.Store;

/**
 * The "Me" tab for men and women, and her tasks (shown once her identity is verified).
 */
@RunWith(AppRunner.class)
public class MeFgTest {

    @Before
    @After
    public void noStoredSession() {
        // Runs both before and after each test, so the chat store and the IMKVUtil singleton of
        // one test, the last one included, do not carry over to the next.
        Session.forgetChatStore();
        IMKVUtil.sIMKVUtil = null;
    }

    /** The main screen on its "我的" tab, as a tap on the tab leaves it. */
    private static MainAct meTab(int sex) throws InterruptedException {
        MainAct main = ProfileScreens.open(MainAct.class);
        ProfileScreens.settle();
        List<View> found = new ArrayList<>();
        // Collects every view whose text is "我的". The last one found is taken as the tab label,
        // and the loop climbs its parents to the first clickable one, which receives the tap.
        main.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, "我的", View.FIND_VIEWS_WITH_TEXT);
        View tab = found.get(found.size() - 1);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tap(tab);
        // Page 3 of main_vp is the Me tab; the tap must have switched to it.
        assertEquals(3, main.main_vp.getCurrentItem());
        return main;
    }

    @Test
    public void maleMeShowsTheAccountAndRefreshesAfterARecharge() throws Exception {
        Rec me = Session.logIn(1);
        // The record is edited before the tab opens, so the first load already returns these
        // values.
        me.put("nickname", "阿明");
        me.put("diamond", 30L);
        MainAct main = meTab(1);
        MaleMeFg page = (MaleMeFg) main.fragments.get(3);
        until(() -> "阿明".equals(page.tvNickname.getText().toString()));
        assertEquals("ID：" + me.l("id"), page.tvId.getText().toString());
        assertEquals("30", page.tvDiamond.getText().toString());
        // A plain account has no VIP group shown, and the badge offers "开通贵族".
        assertEquals(View.GONE, page.groupIsVip.getVisibility());
        assertEquals("开通贵族", page.tvGuizu.getText().toString());

        // a recharge elsewhere: the page asks again
        me.put("diamond", 80L);
        EventBus.getDefault().post(new RechargeDiamondSuccessEvent());
        until(() -> "80".equals(page.tvDiamond.getText().toString()));

        // cl_sz opens SettingAct, which follow checks was started from main.
        tap(page.getView().findViewById(com.yz.zl.R.id.cl_sz));
        follow(main, SettingAct.class);
    }

    @Test
    public void femaleMeShowsEarningsAndOpensTasksOnlyAfterIdentityVerification() throws Exception {
        Rec me = Session.logIn(2);
        me.put("income", 120);
        me.put("sugarBean", 7);
        // The shared task catalog is set to a single task here and cleared again at the end, so
        // other tests do not see it.
        Store.get().catalog("tasks").clear();
        Store.get().catalog("tasks").add(Rec.of("id", 2, "name", "回复消息", "content", "回复10条消息", "diamondAmount", 10));
        MainAct main = meTab(2);
        FemaleMeFg page = (FemaleMeFg) main.fragments.get(3);
        until(() -> "120".equals(page.earningText.getText().toString()));
        assertEquals("7", page.candyBeanText.getText().toString());
        // One task in the catalog is expected to show as a count of 1 on the task item.
        until(() -> page.taskItem.getMsgNum() == 1);

        // the task item (first in the grid) refuses until her identity is verified
        page.adapter.getOnItemClickListener().onItemClick(page.adapter, page.rvFemale, 0);
        assertEquals("身份认证后方可查看", Taps.toastText());

        // identityAuth 2 marks her as verified. The event makes the page fetch her data again, and
        // until waits for UserManager to report the pass.
        me.put("identityAuth", 2);
        EventBus.getDefault().post(new RefreshMineDataEvent());
        until(UserManager::isIdentityAuthPassed);
        // Lets the page settle after the verification before the task item is clicked again.
        ProfileScreens.pause();
        page.adapter.getOnItemClickListener().onItemClick(page.adapter, page.rvFemale, 0);
        MyTaskAct tasks = follow(main, MyTaskAct.class);
        until(() -> tasks.adapter.getData().size() == 1);
        assertEquals("回复消息", tasks.adapter.getData().get(0).getName());
        Store.get().catalog("tasks").clear();
    }
}

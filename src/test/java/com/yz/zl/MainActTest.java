package com.yz.zl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.com.yz.beijing.greendao.GreenDaoManager;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.storage.ChatBeanDb;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.zl.event.UpdateMainMsgNumEvent;
import com.yz.zl.activity.SplashActTest;
import com.yz.zl.fragment.MsgFg;

import cn.brivovia.im.sdk.storage.IMKVUtil;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * J7, J21: the main screen's tabs by sex and review state, and the Messages tab's badge.
 */
@RunWith(AppRunner.class)
public class MainActTest {

    private long me;

    @Before
    public void logIn() {
        GreenDaoManager.instance = null;
        GreenDaoManager.openHelper = null;
        GreenDaoManager.daoMaster = null;
        GreenDaoManager.daoSession = null;
        UserManager.setProtocolAgreed(true);
        SplashActTest.logIn(2);
        me = UserManager.getImId();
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

    @After
    public void forgetImSession() {
        IMKVUtil.sIMKVUtil = null;
    }

    private static MainAct open() throws InterruptedException {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // let the requests the screen makes on opening come back
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return main;
    }

    @Test
    public void maleTabsOpenOnMessagesWhileTheChannelIsUnderReview() throws InterruptedException {
        UserManager.setSex(1);
        AppCache.setVerifyState(true);
        MainAct main = open();
        assertEquals(Arrays.asList("发现", "娱乐", "消息", "我的"), main.titles);
        assertTrue(main.fragments.get(2) instanceof MsgFg);
        assertEquals(2, main.main_vp.getCurrentItem());
    }

    @Test
    public void femaleTabsOpenOnTheFirst() throws InterruptedException {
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
            chats.insertOrReplace(new ImChatBean(sn, 0, 200, me, "hi", "", 2, 100 + sn, true, false, null));
        }
        AppCache.setSystemMsgUnreadCount(2);
        AppCache.setDynamicUnreadCount(0);
        AppCache.setDateUnreadCount(1);
        EventBus.getDefault().post(new UpdateMainMsgNumEvent());
        assertEquals(View.VISIBLE, main.msgNumView.getVisibility());
        assertEquals("8", main.msgNumView.getText().toString());

        AppCache.setDynamicUnreadCount(120);
        EventBus.getDefault().post(new UpdateMainMsgNumEvent());
        assertEquals("99+", main.msgNumView.getText().toString());

        chats.updateTargetAll(200, 3);
        AppCache.setSystemMsgUnreadCount(0);
        AppCache.setDynamicUnreadCount(0);
        AppCache.setDateUnreadCount(0);
        EventBus.getDefault().post(new UpdateMainMsgNumEvent());
        assertEquals(View.GONE, main.msgNumView.getVisibility());
    }
}

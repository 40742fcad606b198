/*
 * Drives MainAct while a peer or the IM server sends chats and notices, and checks how they reach
 * the tip dialog, the badge, the Messages tab, notifications, bullets and the notice screen. Each
 * test signs in, opens the main screen with openMain() and then polls until the UI shows what was
 * sent. openMain() settles the screen on a tab and drains the screens it launched on its own.
 * chatOpened() then tells which chat a later tap started, by the peer's IM id. The activity
 * controller is kept in a field so it can be torn down after each test.
 */
package com.yz.zl.fragment;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.widget.DanMuDialog;
import com.yz.zl.MainAct;
import com.yz.zl.R;
import com.yz.zl.activity.MsgNoticeAct;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.activity.SplashAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.Rec;
import server.Store;
import server.im.ImServer;
import server.im.Peer;

/**
 * On the main screen, a message from the other user is tipped (and notified while the app is in
 * the background), listed and counted in the Messages tab; the server's pushed notices are counted, then read in
 * the notice screen; its bullets open the chat.
 */
@RunWith(AppRunner.class)
public class ChatJobsTest extends ChatTesting {
    /**
     * Stays null in tests that never open the main screen, and the teardown then skips it.
     */
    private ActivityController<MainAct> main;

    @After
    public void closeMain() {
        if (main != null) {
            // Pause, stop and destroy, in that order, end the activity's lifecycle before the next
            // test.
            main.pause().stop().destroy();
        }
    }

    private MainAct openMain(int tab) throws InterruptedException {
        main = Robolectric.buildActivity(MainAct.class).setup();
        settle();
        // A negative tab selects the Messages tab, whose index the screen keeps in msgTabIndex.
        main.get().main_vp.setCurrentItem(tab < 0 ? main.get().msgTabIndex : tab);
        settle();
        // The empty loop only drains the application's started-activity queue, so chatOpened()
        // later sees only screens started by the test's taps.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the main screen opened on its own
        }
        return main.get();
    }

    /** The chat the app opened last, by its peer's IM id; fails when none was opened. */
    private static long chatOpened() {
        // Takes started intents one by one and skips any that are not P2PMsgAct; the first chat
        // found gives its key_user_im_id, or 0 when that extra is absent.
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (P2PMsgAct.class.getName().equals(next.getComponent().getClassName())) {
                return next.getLongExtra("key_user_im_id", 0);
            }
        }
        throw new AssertionError("no chat opened");
    }

    @Test
    public void aMessageIsTippedCountedListedAndInTheBackgroundNotified() throws Exception {
        signIn(1);
        try (Peer peer = online(other)) {
            MainAct screen = openMain(0);
            peer.chat(me.l("imId"), 0, "在吗", "");
            // The tip object can exist before its Dialog does, so both are checked.
            until(() -> screen.inCommingMsgTipDialog != null && screen.inCommingMsgTipDialog.getDialog() != null);
            // the badge adds the unread chat to the notice counters (which other tests' notices may have raised)
            until(() -> String.valueOf(1 + AppCache.getSystemMsgUnreadCount() + AppCache.getDateUnreadCount())
                    .equals(screen.msgNumView.getText().toString()));
            // The tip's look button opens the chat with the sender, checked by its IM id.
            screen.inCommingMsgTipDialog.getDialog().findViewById(R.id.tv_look).performClick();
            assertEquals(other.l("imId"), chatOpened());

            screen.main_vp.setCurrentItem(screen.msgTabIndex);
            settle();
            MsgFg messages = (MsgFg) screen.fragments.get(screen.msgTabIndex);
            // One message from one peer makes one conversation.
            until(() -> messages.adapter.getData().size() == 1);
            assertEquals("在吗", messages.adapter.getData().get(0).getImChatBean().getContent());
            until(() -> {
                // Each poll measures and lays out the list at 1080 by 1920, because a RecyclerView
                // only creates its row views during layout.
                messages.rvMsg.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                messages.rvMsg.layout(0, 0, 1080, 1920);
                return messages.rvMsg.getChildCount() == 1;
            });
            View row = messages.rvMsg.getChildAt(0);
            assertTrue(shows(row, "在吗"));
            // The tap goes to the row's content area, which opens the chat.
            row.findViewById(R.id.cl_content).performClick();
            assertEquals(other.l("imId"), chatOpened());

            // in the background a notification brings the chat back through the splash screen
            main.pause().stop();
            peer.chat(me.l("imId"), 0, "还在吗", "");
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // While the screen is stopped, the message yields exactly one notification.
            until(() -> shadowOf(notifications).getAllNotifications().size() == 1);
            Notification shown = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("还在吗", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            Intent back = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(SplashAct.class.getName(), back.getComponent().getClassName());
            // The notification's intent goes to SplashAct and carries the peer's imId.
            assertEquals(other.l("imId"), back.getLongExtra("imId", 0));
            // Brought back to resumed, so the teardown's pause, stop and destroy start from a
            // resumed activity.
            main.start().resume();
        }
    }

    @Test
    public void readingAChatClearsItsCountWhileTheServiceChatKeepsItsOwnEntry() throws Exception {
        signIn(1);
        Rec service = account(2, "客服");
        // Setting this account's imId as the service id makes its chat counted apart from ordinary
        // chats.
        UserManager.setKfId(service.l("imId"));
        try (Peer peer = online(other); Peer kf = online(service)) {
            MainAct screen = openMain(-1);
            MsgFg messages = (MsgFg) screen.fragments.get(screen.msgTabIndex);
            peer.chat(me.l("imId"), 0, "在吗", "");
            kf.chat(me.l("imId"), 0, "有什么可以帮您", "");
            // The service message shows as 1 on tvMaleFkMsgNum, while the adapter lists only the
            // other chat.
            until(() -> "1".equals(messages.tvMaleFkMsgNum.getText().toString()) && messages.adapter.getData().size() == 1);
            assertEquals(other.l("imId"), messages.adapter.getData().get(0).getImChatBean().getTargetId());
            // The notice counters are read once: the badge shows 2 plus them while both chats are
            // unread, and 1 plus them after one is read.
            int notices = AppCache.getSystemMsgUnreadCount() + AppCache.getDateUnreadCount();
            until(() -> String.valueOf(2 + notices).equals(screen.msgNumView.getText().toString()));

            // the chat read, the tab keeps the service's message
            openChat(other);
            until(() -> String.valueOf(1 + notices).equals(screen.msgNumView.getText().toString()));
        }
    }

    @Test
    public void aBulletTheServerPushesOpensThatChat() throws Exception {
        signIn(1);
        MainAct screen = openMain(0);
        // Notice type 7 carries the other user's details as JSON, and the bullet shows the
        // nickname 对方 taken from it.
        ImServer.get().notice(me.l("imId"), 7, "{\"uid\":" + other.l("id") + ",\"imId\":" + other.l("imId")
                + ",\"nickname\":\"对方\",\"avatar\":\"\",\"grade\":0,\"sex\":2,\"intimacy\":\"3\"}");
        // the bullet slides across for a while, then goes: the main looper runs one task at a time until it is there
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time, at most 4000 with a 5 ms sleep each (about 20 s),
        // until the bullet view shows the nickname.
        for (int i = 0; i < 4000 && !(screen.getDanMuDialog() != null && screen.getDanMuDialog().getView() != null
                && shows(screen.getDanMuDialog().getView(), "对方")); i++) {
            looper.runOneTask();
            Thread.sleep(5);
        }
        DanMuDialog bullets = screen.getDanMuDialog();
        // The bullet's button must be found and tapped; it opens the chat with the user named in
        // the notice.
        assertNotNull(tap(bullets.getView(), "上线了，点击撩她"));
        assertEquals(other.l("imId"), chatOpened());
    }

    @Test
    public void aPushedSystemNoticeIsCountedThenReadInTheNoticeScreen() throws Exception {
        signIn(2);
        MainAct screen = openMain(-1);
        MsgFg messages = (MsgFg) screen.fragments.get(screen.msgTabIndex);
        int count;
        synchronized (Store.get()) {
            // The message goes to the head of the list under the Store's lock, and the size read
            // in the same block is the count the badge must show, including messages added before
            // it.
            Store.get().catalog("sysMessages").add(0, Rec.of("id", 9, "title", "系统通知", "content", "欢迎来到这里",
                    "createTime", Store.now(), "createTimeString", "刚刚", "type", 0, "describe", ""));
            count = Store.get().catalog("sysMessages").size();
        }
        // Notice type 2 with an empty JSON object is followed by the Messages tab showing the
        // recount.
        ImServer.get().notice(me.l("imId"), 2, "{}");
        until(() -> messages.tvSystemMsgNum.getVisibility() == View.VISIBLE && String.valueOf(count).equals(messages.tvSystemMsgNum.getText().toString()));

        messages.getView().findViewById(R.id.iv_system_msg).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgNoticeAct.class.getName(), opened.getComponent().getClassName());
        MsgNoticeAct notices = Robolectric.buildActivity(MsgNoticeAct.class, opened).setup().get();
        until(() -> {
            for (androidx.fragment.app.Fragment page : notices.getSupportFragmentManager().getFragments()) {
                // Looks for the system-message page among the notice screen's fragments and waits
                // until its adapter holds every message, with the new one first.
                if (page instanceof SystemMsgListFg && ((SystemMsgListFg) page).adapter != null) {
                    return ((SystemMsgListFg) page).adapter.getData().size() == count
                            && "欢迎来到这里".equals(((SystemMsgListFg) page).adapter.getData().get(0).getContent());
                }
            }
            return false;
        });
        // opening it read them: here and at the server
        assertEquals(0, AppCache.getSystemMsgUnreadCount());
        until(() -> Store.get().values.containsKey("read:" + me.l("id") + ":sys"));
        settle();
        // After settle() the Messages tab hides its system badge.
        assertEquals(View.GONE, messages.tvSystemMsgNum.getVisibility());
    }

    @Test
    public void aNoticeWithAnEmptyBodyLeavesTheNextNoticeCounted() throws Exception {
        signIn(2);
        MainAct screen = openMain(-1);
        MsgFg messages = (MsgFg) screen.fragments.get(screen.msgTabIndex);
        int count;
        synchronized (Store.get()) {
            Store.get().catalog("sysMessages").add(0, Rec.of("id", 10, "title", "系统通知", "content", "新功能上线",
                    "createTime", Store.now(), "createTimeString", "刚刚", "type", 0, "describe", ""));
            count = Store.get().catalog("sysMessages").size();
        }
        // the refused-calls notice (type 12) came without its body
        ImServer.get().notice(me.l("imId"), 12, "");
        ImServer.get().notice(me.l("imId"), 2, "{}");
        until(() -> String.valueOf(count).equals(messages.tvSystemMsgNum.getText().toString()));
    }

    @Test
    public void theTipOfAMessageFromSomeoneNewShowsTheirAge() throws Exception {
        signIn(1);
        other.put("age", 23);
        try (Peer peer = online(other)) {
            MainAct screen = openMain(0);
            peer.chat(me.l("imId"), 0, "在吗", "");
            // the sender's age is not known here yet: the tip asks the server for it
            until(() -> screen.inCommingMsgTipDialog != null && screen.inCommingMsgTipDialog.tvAge != null
                    && "23".equals(screen.inCommingMsgTipDialog.tvAge.getText().toString()));
        }
    }
}

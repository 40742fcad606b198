/*
 * Runs the anchor's side of LiveRoomActivity against the in-process Store server. goLive creates a
 * store user, signs it in to YzUserManager and opens the activity with no room id, which makes
 * that user the anchor of a live room keyed by the user's id. The tests then drive the room
 * through its views and dialogs, waiting with until for server round trips, and read the results
 * back from Store under its lock. The last test parses the push-address and room-manager records
 * with Gson. close destroys a still-live activity and clears the shared room receivers and
 * activity catalog between tests.
 */
package com.yz.live.livecp.ui.activity;

import static com.yz.live.basicres.JsApiBridgeTest.callFromPage;
import static com.yz.zl.Taps.toastText;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.altaro.dsvre.AppRunner;
import com.google.gson.Gson;
import com.normelio.msg.receiver.YqChatRoomMsgReceiver;
import com.yz.live.basicres.LiveSdkInit;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.livecp.bean.AddRoomManagerResponseBean;
import com.yz.live.livecp.bean.PushAddressResponseBean;
import com.yz.live.livecp.bean.RemoveRoomManagerResponseBean;
import com.yz.live.livecp.ui.widget.LiveNoticeEditDialog;
import com.yz.live.livecp.widget.ActivityCenterBottomSheet;
import com.yz.live.yequ.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.Rec;
import server.Store;

/**
 * The anchor's side of the live room: going live, setting the room notice and ending the live; the
 * activity centre with its H5 pages, which reach the app through the JS bridge.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class AnchorRoomJobsTest {

    /**
     * Holds the activity opened by goLive, so close can tear it down.
     */
    private ActivityController<LiveRoomActivity> controller;

    @Before
    public void init() {
        LiveSdkInit.start();
    }

    @After
    public void close() {
        // Teardown runs only when the activity has not been destroyed already.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Room receivers and the activity-centre catalog are static or shared, so they are cleared
        // for the next test.
        YqChatRoomMsgReceiver.clearRoomReceivers();
        Store.get().catalog("activityCenter").clear();
    }

    /** A user signed in to the live side who opens the own room (no room id): the anchor going live. */
    private LiveRoomActivity goLive(String nickname) throws InterruptedException {
        Rec anchor;
        // Store access here and below is done under the store's own lock.
        synchronized (Store.get()) {
            anchor = Store.get().createUser(Rec.of("nickname", nickname, "sex", 2));
            // The access token is derived from the user's id, giving each created user a distinct
            // token.
            anchor.put("accessToken", "live-" + anchor.l("id"));
        }
        YzUserManager.setUid(anchor.l("id"));
        YzUserManager.setUsername(nickname);
        YzUserManager.setAccessToken(anchor.s("accessToken"));
        YzUserManager.setStatusLogin(true);
        YzUserManager.saveUserInfo(new UserInfo());
        // The intent carries no room id, which is what sends the activity down the anchor path.
        controller = Robolectric.buildActivity(LiveRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)).setup();
        LiveRoomActivity room = controller.get();
        // setup returns before entering the room finishes, so the test waits for the entered flag.
        until(() -> room.entered);
        return room;
    }

    private static boolean living(long roomId) {
        synchronized (Store.get()) {
            // Reads the room's living flag from the store, under its lock.
            return Store.get().rooms.get(roomId).b("living");
        }
    }

    @Test
    public void anAnchorGoesLiveSetsTheNoticeAndEndsTheLive() throws Exception {
        LiveRoomActivity room = goLive("主播小红");
        // The anchor's room is keyed by the anchor's uid, so that uid is used as the room id.
        long roomId = YzUserManager.getUid();
        assertTrue(room.isAnchor);
        assertTrue(living(roomId));
        assertEquals(room.getString(R.string.live_room_publishing), room.tvLiveState.getText().toString());

        room.findViewById(R.id.tv_notice).performClick();
        LiveNoticeEditDialog dialog = (LiveNoticeEditDialog) ShadowDialog.getLatestDialog();
        // A notice of blanks only is refused with a toast, and nothing is stored.
        dialog.editText.setText("  ");
        dialog.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShadowLooper.idleMainLooper();
        assertEquals("内容不能为空", toastText());
        dialog.editText.setText("今晚八点唱歌");
        dialog.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The test first waits for the chat message of type 13 with the notice text, then checks
        // the stored notice.
        until(() -> room.chatAdapter.getData().stream().anyMatch(m -> m.getType() == 13 && "今晚八点唱歌".equals(m.getMsg())));
        synchronized (Store.get()) {
            assertEquals("今晚八点唱歌", Store.get().rooms.get(roomId).s("notice"));
        }
        assertTrue(room.chatAdapter.getData().stream().anyMatch(m -> m.getType() == 13 && "今晚八点唱歌".equals(m.getMsg())));

        // opened again, the dialog holds the notice, which can then be deleted
        dialog.dismiss();
        room.findViewById(R.id.tv_notice).performClick();
        LiveNoticeEditDialog again = (LiveNoticeEditDialog) ShadowDialog.getLatestDialog();
        assertEquals("今晚八点唱歌", again.editText.getText().toString());
        // Deleting removes the notice key from the room record instead of storing an empty value.
        again.deleteView.performClick();
        until(() -> {
            synchronized (Store.get()) {
                return Store.get().rooms.get(roomId).get("notice") == null;
            }
        });
        synchronized (Store.get()) {
            assertNull(Store.get().rooms.get(roomId).get("notice"));
        }
        // once deleted, the same notice can be set again
        again.editText.setText("今晚八点唱歌");
        again.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        until(() -> {
            synchronized (Store.get()) {
                return "今晚八点唱歌".equals(Store.get().rooms.get(roomId).s("notice"));
            }
        });

        // The close button ends the live: the activity finishes and the room's living flag turns
        // false.
        room.findViewById(R.id.iv_close).performClick();
        until(room::isFinishing);
        assertTrue(room.isFinishing());
        assertFalse(living(roomId));
    }

    @Test
    public void theActivityCentreOpensTheRoomsActivityPagesWhichReachTheApp() throws Exception {
        // The catalog is cleared before going live, so the first tap finds no activities.
        Store.get().catalog("activityCenter").clear();
        LiveRoomActivity room = goLive("主播小蓝");
        room.findViewById(R.id.tv_activity).performClick();
        until(() -> toastText() != null);
        // With an empty catalog, no sheet opens and only the toast appears.
        assertEquals(room.getString(R.string.live_room_no_activity), toastText());

        // Jump URLs are built under the live API base URL, which the test reads from a system
        // property.
        String base = System.getProperty("live.api.url");
        synchronized (Store.get()) {
            Store.get().catalog("activityCenter").add(Rec.of("id", 1, "title", "周星榜", "jumpUrl", base + "h5/week-star"));
            Store.get().catalog("activityCenter").add(Rec.of("id", 2, "title", "幸运宝箱", "jumpUrl", base + "h5/lucky-box"));
        }
        room.findViewById(R.id.tv_activity).performClick();
        until(() -> room.getSupportFragmentManager().findFragmentByTag(ActivityCenterBottomSheet.TAG) != null);
        ActivityCenterBottomSheet<?> sheet = (ActivityCenterBottomSheet<?>) room.getSupportFragmentManager()
                .findFragmentByTag(ActivityCenterBottomSheet.TAG);
        assertNotNull(sheet);
        // One tab per catalog entry, and the first tab's page is loaded as soon as the sheet
        // opens.
        assertEquals(2, sheet.mTl.getTabCount());
        assertEquals(base + "h5/week-star", shadowOf(sheet.mWebView).getLastLoadedUrl());
        // The tab views are the children of the tab layout's first child, so child 1 is the second
        // activity's tab.
        android.widget.TextView second = (android.widget.TextView) ((android.view.ViewGroup) sheet.mTl.getChildAt(0)).getChildAt(1);
        assertEquals("幸运宝箱", second.getText().toString());
        second.performClick();
        assertEquals(base + "h5/lucky-box", shadowOf(sheet.mWebView).getLastLoadedUrl());

        // the page closes itself through the bridge
        callFromPage(sheet.mWebView, "dsBridgeHidePage", "");
        until(() -> room.getSupportFragmentManager().findFragmentByTag(ActivityCenterBottomSheet.TAG) == null);
        assertNull(room.getSupportFragmentManager().findFragmentByTag(ActivityCenterBottomSheet.TAG));
    }

    /** The push address and room-manager records carry ids of eighteen digits, as in the backend's samples. */
    @Test
    public void pushAddressAndRoomManagerRecordsKeepTheirLongIds() {
        // Both ids are above 2^53, so they come back exact only if the beans keep them as whole
        // numbers and never as doubles.
        Gson gson = new Gson();
        PushAddressResponseBean push = gson.fromJson(
                "{\"id\":186143328555204608,\"pushStreamAddress\":\"http://zego\",\"pushStreamName\":\"1000_1_hls\"}",
                PushAddressResponseBean.class);
        assertEquals(186143328555204608L, push.getId());
        assertEquals("1000_1_hls", push.getPushStreamName());

        // The same record is parsed into both the remove and the add bean, and each must read it.
        String record = "{\"appointTime\":\"1540963707000\",\"id\":118602722383917058,\"managerId\":8082,\"roomId\":8082}";
        RemoveRoomManagerResponseBean removed = gson.fromJson(record, RemoveRoomManagerResponseBean.class);
        assertEquals(118602722383917058L, removed.getId());
        assertEquals(8082, removed.getManagerId());
        AddRoomManagerResponseBean added = gson.fromJson(record, AddRoomManagerResponseBean.class);
        assertEquals(118602722383917058L, added.getId());
        assertEquals(8082, added.getRoomId());
    }
}

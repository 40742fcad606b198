/*
 * Runs viewer and anchor scenarios of LiveRoomActivity against the in-process Store server and a
 * real Zego stream. liveRoom stores a living room for a new anchor, publishes her stream and logs
 * in a viewer. open and enter start the activity and wait until it has entered, or is playing. The
 * tests then act through views, dialogs and bottom sheets, and check the chat list through chatHas
 * and the store under its lock. push injects IM room messages straight into
 * YqChatRoomMsgReceiver's callback. Where a test switches users, it destroys the current activity
 * and logs the other user in first.
 */
package com.yz.live.livecp.ui.activity;

import android.app.Application;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altaro.dsvre.AppRunner;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.receiver.YqChatRoomMsgReceiver;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.ui.fragment.WishAddDialog;
import com.yz.live.livecp.ui.fragment.WishListDialog;
import com.yz.live.livecp.ui.fragment.WishSetDialog;
import com.yz.live.livecp.widget.LmApplyBottomSheet;
import com.yz.live.livecp.widget.LmReplyBottomSheet;
import com.yz.live.recommendcp.ui.fragment.LiveLobbyTest;
import com.yz.live.yequ.R;
import com.yz.zl.Taps;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.yz.live.basicres.LiveSdkInit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.Rec;
import server.Store;
import sollelio.Comm;
import sollelio.ServiceOuterClass;
import sollelio.YxMsg;
import sollelio.YxMsgType;

/**
 * The live room: entering a live room and chatting, the anchor's wish that a viewer's
 * gift fills, a PK start notice and link-mic (a viewer applies, the anchor answers). Gifts and red packets
 * are in RoomJobsTest.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class LiveRoomActivityTest {

    @Before
    public void init() {
        LiveSdkInit.start();
    }
    /**
     * Holds the most recently opened activity; open replaces it when a test switches users.
     */
    private ActivityController<LiveRoomActivity> controller;
    /**
     * The anchor's publishing engine, created by liveRoom and uninitialised in close.
     */
    private ZegoLiveRoom anchorStream;
    /**
     * Message sequence number, raised before each push so every injected message gets a new one.
     */
    private long sn = 5000;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Uninitialising the anchor's engine stops her stream before the next test publishes
        // again.
        if (anchorStream != null) {
            anchorStream.unInitSDK();
        }
        // Clears the receivers that rooms registered with the shared message receiver.
        YqChatRoomMsgReceiver.clearRoomReceivers();
    }

    /**
     * Creates a store user with sex 1 and an access token derived from the id. The store lock
     * covers both steps.
     */
    private static Rec user(String nickname) {
        synchronized (Store.get()) {
            Rec user = Store.get().createUser(Rec.of("nickname", nickname, "sex", 1));
            user.put("accessToken", "live-" + user.l("id"));
            return user;
        }
    }

    /**
     * Makes the given user the signed-in live user; the empty UserInfo is saved along with the
     * session.
     */
    private static void login(Rec user) {
        YzUserManager.setUid(user.l("id"));
        YzUserManager.setUsername(user.s("nickname"));
        YzUserManager.setAccessToken(user.s("accessToken"));
        YzUserManager.setStatusLogin(true);
        YzUserManager.saveUserInfo(new UserInfo());
    }

    /** An anchor live now (the stream published), and a logged-in viewer. */
    private Rec[] liveRoom() {
        Rec anchor = user("主播小美");
        synchronized (Store.get()) {
            // The room is keyed by the anchor's id and starts living with an empty audience list,
            // which entering fills.
            Store.get().rooms.put(anchor.l("id"), Rec.of("roomId", anchor.l("id"), "actorId", anchor.l("id"),
                    "roomName", "小美的直播间", "living", true, "audience", new ArrayList<Long>(), "createTime", ""));
        }
        // The stream is published under the anchor's id as a string, which is the stream a
        // viewer's player asks for.
        anchorStream = LiveLobbyTest.publish(anchor.s("id"));
        Rec viewer = user("观众小王");
        login(viewer);
        // The array holds the anchor at index 0 and the viewer at index 1.
        return new Rec[]{anchor, viewer};
    }

    private LiveRoomActivity open(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        LiveRoomActivity room = controller.get();
        // setup returns before the room is entered, so the helper waits for the entered flag.
        until(() -> room.entered);
        return room;
    }

    private LiveRoomActivity enter(long roomId) throws InterruptedException {
        // The room id is passed as a string extra, which makes this user a viewer of that room.
        LiveRoomActivity room = open(new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.EXTRA_ROOM_ID, String.valueOf(roomId)));
        // Waits until the state label shows the playing text, meaning the anchor's stream is being
        // played.
        until(() -> room.getString(R.string.live_room_playing).equals(room.tvLiveState.getText().toString()));
        return room;
    }

    private static boolean chatHas(LiveRoomActivity room, int type, String text) {
        for (MessageBean message : room.chatAdapter.getData()) {
            // A null text matches any message of the type. Otherwise the text may match either the
            // message body or the gift name.
            if (message.getType() == type && (text == null || text.equals(message.getMsg()) || text.equals(message.getGiftName()))) {
                return true;
            }
        }
        return false;
    }

    /** A room message (YXCommMsg with a RoomMessage body) pushed by the IM server into the room. */
    private void push(long roomId, YxMsgType.MessageType type, String body) {
        // The JSON body travels inside a YXCommMsg, which is then wrapped in a PBMessage for the
        // live_room service aimed at the room.
        YxMsg.YXCommMsg message = YxMsg.YXCommMsg.newBuilder().setMessageType(type).setMessageBody(body).build();
        // Delivering straight to the receive callback skips the IM connection; source id 9 and the
        // raised sequence number fill the rest of the header.
        YqChatRoomMsgReceiver.receiveCallback.onReceiveMsg(Comm.PBMessage.newBuilder()
                .setService(ServiceOuterClass.Service.live_room.name())
                .setPbName(LiveRoomPbConstants.getYXCommMsgName())
                .setPbCommData(Comm.PBCommData.newBuilder().setAimId(roomId).setSrcId(9).setMsgSn(++sn)
                        .setServiceType(ServiceOuterClass.Service.live_room))
                .setPbData(message.toByteString())
                .build());
        // The receiver's handling reaches the activity through the main looper, so idling it lets
        // the room act before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void viewerEntersChatsSendsABarrageAndLeaves() throws Exception {
        Rec[] users = liveRoom();
        long roomId = users[0].l("id");
        LiveRoomActivity room = enter(roomId);
        synchronized (Store.get()) {
            // Entering adds the viewer's id to the stored audience.
            assertTrue(Store.get().rooms.get(roomId).<Long>list("audience").contains(users[1].l("id")));
        }
        // The anchor-name label shows the room name, once the room information has loaded.
        until(() -> "小美的直播间".equals(room.tvAnchorName.getText().toString()));
        assertEquals("小美的直播间", room.tvAnchorName.getText().toString());

        room.findViewById(R.id.tv_input).performClick();
        room.inputDialog.contentEdit.setText("主播好");
        room.inputDialog.sendView.performClick();
        // An ordinary chat message (type 3) appears in the list at once, without waiting.
        assertTrue(chatHas(room, 3, "主播好"));

        // a barrage costs 10 coins: refused with the server's message while the viewer has none
        room.inputDialog.barrageSwitch.setChecked(true);
        room.inputDialog.contentEdit.setText("弹幕来了");
        room.inputDialog.sendView.performClick();
        until(() -> "余额不足".equals(Taps.toastText()));
        assertEquals("余额不足", Taps.toastText());
        assertFalse(chatHas(room, 5, "弹幕来了"));
        synchronized (Store.get()) {
            // Gives the viewer exactly enough coins for one barrage.
            users[1].put("coins", 10L);
        }
        room.inputDialog.contentEdit.setText("弹幕来了");
        room.inputDialog.sendView.performClick();
        // The paid barrage shows up as a type 5 message once the server accepts it.
        until(() -> chatHas(room, 5, "弹幕来了"));
        assertTrue(chatHas(room, 5, "弹幕来了"));

        room.findViewById(R.id.iv_close).performClick();
        until(room::isFinishing);
        assertTrue(room.isFinishing());
        synchronized (Store.get()) {
            // Leaving removes the viewer from the stored audience.
            assertFalse(Store.get().rooms.get(roomId).<Long>list("audience").contains(users[1].l("id")));
        }
    }

    @Test
    public void aRoomWhoseStreamIsNotPublishedFailsToPlay() throws Exception {
        Rec[] users = liveRoom();
        // Publishing is stopped before the viewer opens the room, so there is no stream to play.
        anchorStream.stopPublishing();
        // open is used here instead of enter, because enter would wait for a playing state that
        // never comes.
        LiveRoomActivity room = open(new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.EXTRA_ROOM_ID, users[0].s("id")));
        until(() -> room.getString(R.string.tips_connect_failed).equals(room.tvLiveState.getText().toString()));
        assertEquals(room.getString(R.string.tips_connect_failed), room.tvLiveState.getText().toString());
    }

    @Test
    public void theAnchorsWishIsFilledByAViewersGift() throws Exception {
        Rec[] users = liveRoom();
        long roomId = users[0].l("id");
        synchronized (Store.get()) {
            // The gift catalog is replaced by two gifts, ids 7 and 8, and the viewer gets 100
            // coins for the rose.
            Store.get().catalog("liveGifts").clear();
            Store.get().catalog("liveGifts").add(Rec.of("id", 7, "giftName", "玫瑰", "giftPrice", 10, "categoryId", 1, "categoryName", "热门"));
            Store.get().catalog("liveGifts").add(Rec.of("id", 8, "giftName", "火箭", "giftPrice", 500, "categoryId", 1, "categoryName", "热门"));
            users[1].put("coins", 100L);
        }
        // the anchor adds a wish (3 roses, a song in return) in the own room and makes it live
        login(users[0]);
        // No room id is given: the anchor opens her own room.
        LiveRoomActivity own = open(new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class));
        own.findViewById(R.id.tv_wish).performClick();
        WishSetDialog set = (WishSetDialog) own.getSupportFragmentManager().findFragmentByTag(WishSetDialog.TAG);
        // Creating stays disabled while the wish list is empty.
        assertFalse(set.createTv.isEnabled());
        set.addWishLayout.performClick();
        ShadowLooper.idleMainLooper();
        // The add dialog's selection fields are set directly instead of through its gift picker,
        // and the save button is enabled by hand to match.
        WishAddDialog add = set.addDialog;
        GiftBean rose = new GiftBean();
        rose.setId(7L);
        rose.setGiftName("玫瑰");
        add.selectedGift = rose;
        add.requiredCount = 3;
        add.repaymentWay = "唱一首歌";
        add.saveTv.setEnabled(true);
        add.saveTv.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(set.createTv.isEnabled());
        set.createTv.performClick();
        // After creating, the set dialog is removed; the store then holds the wish with a required
        // count of 3.
        until(() -> !set.isAdded());
        synchronized (Store.get()) {
            assertEquals(3, Store.get().rooms.get(roomId).<Rec>list("wishes").get(0).l("requiredNum"));
        }
        // The anchor's activity is destroyed before the viewer's is opened in the same process.
        controller.pause().stop().destroy();
        // she stays live on her own phone: this process's engine leaves the room, her stream goes on
        com.yz.live.livecp.zego.ZegoApiManager.getInstance().getZegoLiveRoom().logoutRoom();
        // The anchor's stream is published again under the room id after this process's engine has
        // left the room.
        anchorStream.unInitSDK();
        anchorStream = LiveLobbyTest.publish(String.valueOf(roomId));

        // a viewer sees it and helps with a rose from the gift panel
        login(users[1]);
        LiveRoomActivity room = enter(roomId);
        // The wish button is tapped only once roomConfig has loaded.
        until(() -> room.roomConfig != null);
        room.findViewById(R.id.tv_wish).performClick();
        ShadowLooper.idleMainLooper();
        WishListDialog wishes = (WishListDialog) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WishListDialog).findFirst().get();
        RecyclerView list = wishes.getDialog().findViewById(R.id.rv_wish_list);
        // The dialog's list is measured and laid out at a fixed size by hand, so its view holders
        // exist when the test reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // The wish created above is read from the row at adapter position 1.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The progress shows actual over required count, 0 of 3 before any gift.
        assertEquals("0/3", ((TextView) row.findViewById(R.id.tv_progress)).getText().toString());
        row.findViewById(R.id.tv_help_anchor).performClick();
        // Helping with a wish opens the gift panel.
        assertEquals(View.VISIBLE, room.flGiftPanel.getVisibility());
        // The test waits until the gift grid's adapter holds more than two items before tapping a
        // gift.
        until(() -> RoomJobsTest.giftGrid(room.giftFragment) != null && RoomJobsTest.giftGrid(room.giftFragment).giftAdapter != null
                && RoomJobsTest.giftGrid(room.giftFragment).giftAdapter.getData().size() > 2);
        RoomJobsTest.tapGift(room, "玫瑰");
        room.giftFragment.sendGiftButton.performClick();
        until(() -> {
            synchronized (Store.get()) {
                // The stored wish's actual count reaching 1 shows that the rose was counted toward
                // it.
                return Store.get().rooms.get(roomId).<Rec>list("wishes").get(0).l("actualNum") == 1;
            }
        });
        synchronized (Store.get()) {
            assertEquals(1, Store.get().rooms.get(roomId).<Rec>list("wishes").get(0).l("actualNum"));
        }
    }

    @Test
    public void aPkStartNoticeOpensThePkPanel() throws Exception {
        long roomId = liveRoom()[0].l("id");
        LiveRoomActivity room = enter(roomId);
        // The PK view does not exist before the notice arrives.
        assertTrue(room.findViewById(R.id.wl_left) == null);

        // The PK start body names this room's anchor as userId, together with an opponent.
        push(roomId, YxMsgType.MessageType.MessageTypePKStart, "{\"userId\":\"" + roomId
                + "\",\"userName\":\"主播小美\",\"targetUserId\":\"9\",\"targetUserName\":\"对手\",\"leftTime\":300000,\"pkType\":1}");

        // The notice adds a type 1 chat message with the PK-start string, creates the PK view and
        // switches the panel into PK mode.
        assertTrue(chatHas(room, 1, room.getString(R.string.live_room_pk_start)));
        assertNotNull(room.findViewById(R.id.wl_left));
        assertTrue(room.pkPanel.isPkModel());
    }

    @Test
    public void viewerAppliesForLinkMicAndTheAnchorAgrees() throws Exception {
        Rec[] users = liveRoom();
        synchronized (Store.get()) {
            // An earlier applicant, user 9, is placed in the room's queue before the viewer
            // applies.
            Store.get().rooms.get(users[0].l("id")).<Rec>list("lmApplies").add(Rec.of("userId", 9, "nickName", "先来的"));
        }
        LiveRoomActivity room = enter(users[0].l("id"));
        room.findViewById(R.id.tv_lm).performClick();
        until(() -> room.getSupportFragmentManager().findFragmentByTag("LmApplyBottomSheet") != null);
        // the waiting count is the server's: the one who applied first, and this viewer
        assertEquals(2, ((LmApplyBottomSheet) room.getSupportFragmentManager().findFragmentByTag("LmApplyBottomSheet")).waitingCount);
        // The viewer's activity is destroyed so the anchor can open her own room in the same
        // process.
        controller.pause().stop().destroy();

        // the anchor opens the own room and answers the application
        login(users[0]);
        LiveRoomActivity own = open(new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class));
        assertTrue(own.isAnchor);
        synchronized (Store.get()) {
            assertTrue(Store.get().rooms.get(users[0].l("id")).b("living"));
        }
        // The application reaches the anchor as an IM push that names the viewer's id and name.
        push(users[0].l("id"), YxMsgType.MessageType.MessageTypeNewJoinLiveApply,
                "{\"userId\":\"" + users[1].l("id") + "\",\"userName\":\"观众小王\"}");
        // The push alone opens the reply sheet, found by its tag.
        LmReplyBottomSheet reply = (LmReplyBottomSheet) own.getSupportFragmentManager().findFragmentByTag(LmReplyBottomSheet.TAG);
        assertNotNull(reply);
        // Agreeing leads to a type 1 chat message with the link-mic-started string once the server
        // answers.
        reply.onViewClicked(reply.tvAgree);
        until(() -> chatHas(own, 1, own.getString(R.string.live_room_lm_started)));
        assertTrue(chatHas(own, 1, own.getString(R.string.live_room_lm_started)));
    }
}

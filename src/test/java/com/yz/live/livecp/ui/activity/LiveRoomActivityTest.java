package com.yz.live.livecp.ui.activity;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.receiver.YqChatRoomMsgReceiver;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.ui.widget.RobRedPacketDialog;
import com.yz.live.livecp.widget.LmApplyBottomSheet;
import com.yz.live.livecp.widget.LmReplyBottomSheet;
import com.yz.live.yequ.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.yz.live.basicres.LiveSdkInit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Rec;
import server.Store;
import sollelio.Comm;
import sollelio.ServiceOuterClass;
import sollelio.YxMsg;
import sollelio.YxMsgType;

/**
 * J66, J67, J70, J72, J73 through the live room: entering a live room and chatting, sending a gift, a red
 * packet that can be grabbed, a PK start notice and link-mic (a viewer applies, the anchor answers).
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class LiveRoomActivityTest {

    @Before
    public void init() {
        LiveSdkInit.start();
    }
    private ActivityController<LiveRoomActivity> controller;
    private long sn = 5000;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        YqChatRoomMsgReceiver.clearRoomReceivers();
    }

    private static Rec user(String nickname) {
        synchronized (Store.get()) {
            Rec user = Store.get().createUser(Rec.of("nickname", nickname, "sex", 1));
            user.put("accessToken", "live-" + user.l("id"));
            return user;
        }
    }

    private static void login(Rec user) {
        YzUserManager.setUid(user.l("id"));
        YzUserManager.setUsername(user.s("nickname"));
        YzUserManager.setAccessToken(user.s("accessToken"));
        YzUserManager.setStatusLogin(true);
        YzUserManager.saveUserInfo(new UserInfo());
    }

    /** An anchor live now, and a logged-in viewer. */
    private Rec[] liveRoom() {
        Rec anchor = user("主播小美");
        synchronized (Store.get()) {
            Store.get().rooms.put(anchor.l("id"), Rec.of("roomId", anchor.l("id"), "actorId", anchor.l("id"),
                    "roomName", "小美的直播间", "living", true, "audience", new ArrayList<Long>(), "createTime", ""));
        }
        Rec viewer = user("观众小王");
        login(viewer);
        return new Rec[]{anchor, viewer};
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private LiveRoomActivity open(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        LiveRoomActivity room = controller.get();
        waitFor(() -> room.entered);
        return room;
    }

    private LiveRoomActivity enter(long roomId) throws InterruptedException {
        LiveRoomActivity room = open(new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class)
                .putExtra(LiveRoomActivity.EXTRA_ROOM_ID, String.valueOf(roomId)));
        waitFor(() -> room.getString(R.string.live_room_playing).equals(room.tvLiveState.getText().toString()));
        return room;
    }

    private static boolean chatHas(LiveRoomActivity room, int type, String text) {
        for (MessageBean message : room.chatAdapter.getData()) {
            if (message.getType() == type && (text == null || text.equals(message.getMsg()) || text.equals(message.getGiftName()))) {
                return true;
            }
        }
        return false;
    }

    /** A room message (YXCommMsg with a RoomMessage body) pushed by the IM server into the room. */
    private void push(long roomId, YxMsgType.MessageType type, String body) {
        YxMsg.YXCommMsg message = YxMsg.YXCommMsg.newBuilder().setMessageType(type).setMessageBody(body).build();
        YqChatRoomMsgReceiver.receiveCallback.onReceiveMsg(Comm.PBMessage.newBuilder()
                .setService(ServiceOuterClass.Service.live_room.name())
                .setPbName(LiveRoomPbConstants.getYXCommMsgName())
                .setPbCommData(Comm.PBCommData.newBuilder().setAimId(roomId).setSrcId(9).setMsgSn(++sn)
                        .setServiceType(ServiceOuterClass.Service.live_room))
                .setPbData(message.toByteString())
                .build());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void viewerEntersChatsSendsABarrageAndLeaves() throws Exception {
        Rec[] users = liveRoom();
        long roomId = users[0].l("id");
        LiveRoomActivity room = enter(roomId);
        synchronized (Store.get()) {
            assertTrue(Store.get().rooms.get(roomId).<Long>list("audience").contains(users[1].l("id")));
        }
        waitFor(() -> "小美的直播间".equals(room.tvAnchorName.getText().toString()));
        assertEquals("小美的直播间", room.tvAnchorName.getText().toString());

        room.findViewById(R.id.tv_input).performClick();
        room.inputDialog.contentEdit.setText("主播好");
        room.inputDialog.sendView.performClick();
        assertTrue(chatHas(room, 3, "主播好"));

        room.inputDialog.barrageSwitch.setChecked(true);
        room.inputDialog.contentEdit.setText("弹幕来了");
        room.inputDialog.sendView.performClick();
        waitFor(() -> chatHas(room, 5, "弹幕来了"));
        assertTrue(chatHas(room, 5, "弹幕来了"));

        room.findViewById(R.id.iv_close).performClick();
        waitFor(room::isFinishing);
        assertTrue(room.isFinishing());
        synchronized (Store.get()) {
            assertFalse(Store.get().rooms.get(roomId).<Long>list("audience").contains(users[1].l("id")));
        }
    }

    @Test
    public void aGiftSentFromThePanelShowsInTheChat() throws Exception {
        LiveRoomActivity room = enter(liveRoom()[0].l("id"));
        room.findViewById(R.id.tv_gift).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, room.flGiftPanel.getVisibility());

        GiftBean rose = new GiftBean();
        rose.setId(1L);
        rose.setGiftName("玫瑰");
        rose.setGiftPrice(10);
        rose.setTheGiftCount(3);
        room.giftFragment.listener.onSendClick(room.flGiftPanel, rose);
        waitFor(() -> chatHas(room, 7, "玫瑰"));
        assertTrue(chatHas(room, 7, "玫瑰"));
    }

    @Test
    public void aRedPacketInTheRoomCanBeGrabbed() throws Exception {
        long roomId = liveRoom()[0].l("id");
        LiveRoomActivity room = enter(roomId);
        push(roomId, YxMsgType.MessageType.MessageTypeRedPacketNew,
                "{\"roomRedEnvelop\":{\"redEnvelopId\":9,\"type\":1,\"robLeftTime\":60,\"source\":1}}");
        assertEquals(View.VISIBLE, room.findViewById(R.id.cl_red_packet).getVisibility());

        room.findViewById(R.id.iv_red_packet).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RobRedPacketDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RobRedPacketDialog);
    }

    @Test
    public void aPkStartNoticeOpensThePkPanel() throws Exception {
        long roomId = liveRoom()[0].l("id");
        LiveRoomActivity room = enter(roomId);
        assertTrue(room.findViewById(R.id.wl_left) == null);

        push(roomId, YxMsgType.MessageType.MessageTypePKStart, "{\"userId\":\"" + roomId
                + "\",\"userName\":\"主播小美\",\"targetUserId\":\"9\",\"targetUserName\":\"对手\",\"leftTime\":300000,\"pkType\":1}");

        assertTrue(chatHas(room, 1, room.getString(R.string.live_room_pk_start)));
        assertNotNull(room.findViewById(R.id.wl_left));
        assertTrue(room.pkPanel.isPkModel());
    }

    @Test
    public void viewerAppliesForLinkMicAndTheAnchorAgrees() throws Exception {
        Rec[] users = liveRoom();
        LiveRoomActivity room = enter(users[0].l("id"));
        room.findViewById(R.id.tv_lm).performClick();
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("LmApplyBottomSheet") != null);
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("LmApplyBottomSheet") instanceof LmApplyBottomSheet);
        controller.pause().stop().destroy();

        // the anchor opens the own room and answers the application
        login(users[0]);
        LiveRoomActivity own = open(new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class));
        assertTrue(own.isAnchor);
        synchronized (Store.get()) {
            assertTrue(Store.get().rooms.get(users[0].l("id")).b("living"));
        }
        push(users[0].l("id"), YxMsgType.MessageType.MessageTypeNewJoinLiveApply,
                "{\"userId\":\"" + users[1].l("id") + "\",\"userName\":\"观众小王\"}");
        LmReplyBottomSheet reply = (LmReplyBottomSheet) own.getSupportFragmentManager().findFragmentByTag(LmReplyBottomSheet.TAG);
        assertNotNull(reply);
        reply.onViewClicked(reply.tvAgree);
        waitFor(() -> chatHas(own, 1, own.getString(R.string.live_room_lm_started)));
        assertTrue(chatHas(own, 1, own.getString(R.string.live_room_lm_started)));
    }
}

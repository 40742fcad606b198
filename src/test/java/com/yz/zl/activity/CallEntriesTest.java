package com.yz.zl.activity;

import static com.yz.zl.activity.AppBoot.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.netease.nim.avchatkit2.ui.activity.AVChatLambCallActivity2;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.zl.R;
import com.yz.zl.bean.XuanLiaoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Rec;
import server.Store;
import server.im.ImServer;

/**
 * J32, J33, J34: the man's other ways into a video call, each ending in her answer through the IM server and RTC
 * cloud stand-ins (the woman is the peer client): the random match (VIP and 30 diamonds first), the quick-pick
 * tiles (a woman gone offline is swapped out), and the video invitation the server pushes.
 */
@RunWith(AppRunner.class)
public class CallEntriesTest {
    AppBoot boot;

    @Before
    public void setUp() throws Exception {
        boot = new AppBoot(1);
        boot.peer.answerCalls(true);
        shadowOf(boot.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        boot.close();
    }

    /** A paid account (test code only): VIP, and diamonds in the backend and the app. */
    private void pay(long diamonds) {
        AppCache.setVipTimeLeft(3600);
        synchronized (Store.get()) {
            boot.me.put("diamond", diamonds);
        }
        UserManager.setDiamond(diamonds);
    }

    private void talksWithHerThenHangsUp() throws Exception {
        ActivityController<AVChatLambCallActivity2> call = boot.next(AVChatLambCallActivity2.class);
        await(() -> call.get().isCallEstablished());
        assertTrue(boot.peer.channel() != null);
        assertEquals(boot.other.l("imId"), call.get().getReceiverImId());
        call.get().avChatOutgoingCallVideoUI.hangUpImg.performClick();
        await(() -> boot.peer.channel() == null);
        call.pause().stop().destroy();
    }

    @Test
    public void theRandomMatchNeedsVipAndThirtyDiamondsThenDialsAWomanWhoTakesVideoCalls() throws Exception {
        AvChatMatchAct match = Robolectric.buildActivity(AvChatMatchAct.class).setup().get();
        await(() -> match.matches != null && match.matches.stream().anyMatch(m -> m.uid == boot.other.l("id")));
        View button = match.findViewById(R.id.match);
        button.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonVipDialog);
        pay(29);
        AppBoot.settle();
        button.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonHintDialog);

        pay(30);
        AppBoot.settle();
        button.performClick();
        talksWithHerThenHangsUp();
    }

    @Test
    public void aQuickPickTileCallsHerAndOneGoneOfflineIsSwappedOut() throws Exception {
        Rec gone;
        synchronized (Store.get()) {
            boot.other.put("videoAuth1", Rec.of("backgroundVideo", "v/her.mp4"));
            gone = Store.get().createUser(Rec.of("sex", 2, "nickname", "离开", "videoAuth", 2, "videoPrice", 60,
                    "videoAuth1", Rec.of("backgroundVideo", "v/gone.mp4")));
        }
        pay(100);
        XuanLiaoAct pick = Robolectric.buildActivity(XuanLiaoAct.class).setup().get();
        await(() -> pick.videoAdapter.getData().size() == 3 && pick.videoAdapter.getData().get(1).getUid() >= 0);
        int goneAt = pick.videoAdapter.getData().get(0).getUid() == gone.l("id") ? 0 : 1;

        synchronized (Store.get()) {
            gone.put("onlineState", 2);
        }
        pick.rvVideo.findViewHolderForAdapterPosition(goneAt).itemView.performClick();
        await(() -> "您的速度不够快，她被别人抢走了，继续选择其他妹妹吧".equals(AppBoot.toast()));
        await(() -> pick.videoAdapter.getData().get(goneAt).getUid() != gone.l("id"));

        AppBoot.settle();
        int herAt = -1;
        for (int i = 0; i < 3; i++) {
            XuanLiaoBean bean = pick.videoAdapter.getData().get(i);
            herAt = bean.getUid() == boot.other.l("id") ? i : herAt;
        }
        pick.rvVideo.findViewHolderForAdapterPosition(herAt).itemView.performClick();
        talksWithHerThenHangsUp();
    }

    @Test
    public void herPushedInvitationRingsAndAcceptingCallsHer() throws Exception {
        pay(100);
        String invitation = "{\"sendUid\":" + boot.other.l("id") + ",\"nickname\":\"对方\",\"sex\":2,\"age\":24,\"height\":165,"
                + "\"profession\":\"\",\"price\":60,\"url\":\"\"}";
        ImServer.get().notice(boot.me.l("imId"), 1, invitation);
        ActivityController<VideoChatToMeFullScreenAct> invite = boot.next(VideoChatToMeFullScreenAct.class);
        assertEquals("对方", invite.get().tvNickname.getText().toString());
        invite.get().refuse.performClick();
        assertTrue(invite.get().isFinishing());
        invite.pause().stop().destroy();

        ImServer.get().notice(boot.me.l("imId"), 1, invitation);
        ActivityController<VideoChatToMeFullScreenAct> again = boot.next(VideoChatToMeFullScreenAct.class);
        AppBoot.settle();
        again.get().receive.performClick();
        talksWithHerThenHangsUp();
        assertTrue(again.get().isFinishing());
    }
}

package com.yz.zl.activity;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.netease.nim.avchatkit2.ui.activity.AVChatLambCallActivity2;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.zl.R;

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
 * The man's other ways into a video call, each ending in her answer through the IM server and RTC
 * cloud stand-ins (the woman is the peer client): the random match (VIP and 30 diamonds first), the quick-pick
 * tiles (a woman gone offline is refused with a toast), and the video invitation the server pushes.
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
        until(() -> call.get().isCallEstablished());
        assertTrue(boot.peer.channel() != null);
        assertEquals(boot.other.l("imId"), call.get().getReceiverImId());
        call.get().avChatOutgoingCallVideoUI.hangUpImg.performClick();
        until(() -> boot.peer.channel() == null);
        call.pause().stop().destroy();
    }

    @Test
    public void theRandomMatchNeedsVipAndThirtyDiamondsThenDialsAWomanWhoTakesVideoCalls() throws Exception {
        AvChatMatchAct match = Robolectric.buildActivity(AvChatMatchAct.class).setup().get();
        until(() -> match.matches != null && match.matches.stream().anyMatch(m -> m.uid == boot.other.l("id")));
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
    public void aQuickPickTileCallsHerAndOneGoneOfflineIsRefused() throws Exception {
        Rec gone;
        synchronized (Store.get()) {
            boot.other.put("videoAuth1", Rec.of("backgroundVideo", "v/her.mp4"));
            gone = Store.get().createUser(Rec.of("sex", 2, "nickname", "离开", "videoAuth", 2, "videoPrice", 60,
                    "videoAuth1", Rec.of("backgroundVideo", "v/gone.mp4")));
        }
        pay(100);
        XuanLiaoAct pick = Robolectric.buildActivity(XuanLiaoAct.class).setup().get();
        // tiles whose video stops are replaced at any time: each tap looks up where the woman is then
        until(() -> tile(pick, gone) >= 0 && tile(pick, boot.other) >= 0 && pick.rvVideo.findViewHolderForAdapterPosition(tile(pick, gone)) != null);

        synchronized (Store.get()) {
            gone.put("onlineState", 2);
        }
        pick.rvVideo.findViewHolderForAdapterPosition(tile(pick, gone)).itemView.performClick();
        until(() -> AppBoot.toasted("您的速度不够快，她被别人抢走了，继续选择其他妹妹吧"));
        assertTrue(shadowOf(boot.app).peekNextStartedActivity() == null);
        // her tile would be swapped for another woman's; the stand-in has no other one online here
        until(() -> tile(pick, boot.other) >= 0 && pick.rvVideo.findViewHolderForAdapterPosition(tile(pick, boot.other)) != null);

        CheckClickUtils.lastTapTime = 0; // a moment after the first tap
        pick.rvVideo.findViewHolderForAdapterPosition(tile(pick, boot.other)).itemView.performClick();
        talksWithHerThenHangsUp();
    }

    /** The tile showing that woman, or -1. */
    private static int tile(XuanLiaoAct pick, Rec woman) {
        for (int i = 0; i < pick.videoAdapter.getData().size(); i++) {
            if (pick.videoAdapter.getData().get(i).getUid() == woman.l("id")) {
                return i;
            }
        }
        return -1;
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

    @Test
    public void aSecondTagTappedTooQuicklyLeavesTheShownTagInForce() throws Exception {
        synchronized (Store.get()) {
            boot.other.put("videoAuth1", Rec.of("backgroundVideo", "v/her.mp4"));
        }
        XuanLiaoAct pick = Robolectric.buildActivity(XuanLiaoAct.class).setup().get();
        until(() -> pick.tagList.size() == 3 && tile(pick, boot.other) >= 0 && pick.rvType.findViewHolderForAdapterPosition(2) != null);
        // 26岁以上 (she gave no birthday: age 0), then 25岁以下 too quickly after it: 26岁以上 stays selected, and so does its filter
        CheckClickUtils.lastTapTime = 0;
        pick.rvType.findViewHolderForAdapterPosition(2).itemView.performClick();
        pick.rvType.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> tile(pick, boot.other) < 0);
        assertTrue(pick.tagList.get(2).isSelected() && !pick.tagList.get(1).isSelected());
        AppBoot.settle();
        WalletTest.tap(pick.findViewById(R.id.tv_refresh));
        AppBoot.settle();
        AppBoot.settle();
        assertEquals(-1, tile(pick, boot.other));
    }
}

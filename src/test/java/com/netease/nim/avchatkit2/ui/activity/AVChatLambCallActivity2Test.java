package com.netease.nim.avchatkit2.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;


import com.altaro.dsvre.AppRunner;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.zl.R;
import com.yz.zl.activity.AppBoot;
import com.yz.zl.activity.UserDetailAct;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.Rec;
import server.Store;
import server.im.ImServer;
import server.im.Peer;
import server.rtc.RtcCloud;

/**
 * J30: a paid video call from her profile, through the IM server and the RTC cloud stand-ins: the woman (the peer
 * client) answers and joins the channel, the server charges each minute at her price and the screen follows the
 * balance, the hang-up ends the call for both. A caller who cannot pay the first minute is cut off.
 */
@RunWith(AppRunner.class)
public class AVChatLambCallActivity2Test {
    AppBoot boot;
    Rec me;
    Rec her;
    Peer peer;

    @Before
    public void setUp() throws Exception {
        boot = new AppBoot(1);
        me = boot.me;
        her = boot.other;
        peer = boot.peer;
        peer.answerCalls(true);
        shadowOf(boot.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // paid (test code only): a VIP with a balance
        AppCache.setVipTimeLeft(3600);
    }

    @After
    public void tearDown() throws Exception {
        boot.close();
    }

    private ActivityController<AVChatLambCallActivity2> dialFromHerProfile(long diamonds, long known) throws Exception {
        synchronized (Store.get()) {
            me.put("diamond", diamonds);
        }
        UserManager.setDiamond(known);
        UserDetailAct.startByUid(boot.main.get(), her.l("id"));
        UserDetailAct profile = boot.next(UserDetailAct.class).get();
        AppBoot.await(() -> profile.isDataLoaded);
        profile.findViewById(R.id.iv_start_video).performClick();
        return boot.next(AVChatLambCallActivity2.class);
    }

    @Test
    public void herAnswerConnectsTheCallWhichCostsHerPriceEachMinuteUntilHungUp() throws Exception {
        ActivityController<AVChatLambCallActivity2> controller = dialFromHerProfile(200, 200);
        AVChatLambCallActivity2 activity = controller.get();
        AppBoot.await(activity::isCallEstablished);
        String channel = peer.channel();
        assertTrue(RtcCloud.members(channel).contains(String.valueOf(me.l("imId"))));

        // the first minute: 140 left is more than two minutes (120)
        AppBoot.await(() -> UserManager.getDiamond() == 140);
        assertEquals(140, me.l("diamond"));
        assertEquals(60, her.l("income"));
        assertEquals(View.GONE, activity.ll_diamond_left.getVisibility());

        activity.avChatOutgoingCallVideoUI.hangUpImg.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        AppBoot.await(() -> peer.channel() == null && RtcCloud.members(channel).isEmpty());
        assertTrue(ImServer.get().isOnline(her.l("imId")));
        controller.pause().stop().destroy();
    }

    @Test
    public void aCallerWhoCannotPayTheFirstMinuteIsCutOff() throws Exception {
        // the app still shows the 60 diamonds it read before 1 was spent elsewhere
        ActivityController<AVChatLambCallActivity2> controller = dialFromHerProfile(59, 60);
        AppBoot.await(() -> controller.get().isFinishing());
        assertEquals("钻石余额不足，请充值后继续", AppBoot.toast());
        assertEquals(59, me.l("diamond"));
        controller.pause().stop().destroy();
    }
}

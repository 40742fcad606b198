package com.netease.nim.avchatkit2.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.ImSession;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.blankj.utilcode.util.ToastUtils;
import com.com.yz.beijing.greendao.GreenDaoManager;
import com.netease.nim.avchatkit2.model.impl.NERTCVideoCallImpl;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.zl.R;
import com.yz.zl.activity.UserDetailAct;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
    final List<String> events = new CopyOnWriteArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    Rec me;
    Rec her;
    Peer peer;

    @Before
    public void setUp() throws Exception {
        GreenDaoManager.instance = null;
        GreenDaoManager.daoSession = null;
        me = Session.logIn(1);
        her = Store.get().createUser(Rec.of("sex", 2, "nickname", "她", "videoAuth", 2, "videoPrice", 60));
        IMKVUtil.getInstance().setUserId(me.l("imId"));
        IMKVUtil.getInstance().setToken(me.s("imToken"));
        IMClient.getInstance().login(me.l("imId"), new LoginCallback() {
            @Override
            public void loginSuccess(long userId) {
                events.add("login");
            }

            @Override
            public void loginFail(String msg) {
            }
        });
        ImSession.await(() -> events.contains("login"));
        peer = Peer.login(ImServer.get().address(), her.l("imId"), her.s("imToken"));
        peer.answerCalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // paid (test code only): a VIP with a balance
        AppCache.setVipTimeLeft(3600);
    }

    @After
    public void tearDown() throws Exception {
        peer.close();
        NERTCVideoCallImpl.destroySharedInstance();
        IMClient.getInstance().logout();
        IMKVUtil.sIMKVUtil = null;
    }

    private ActivityController<AVChatLambCallActivity2> dialFromHerProfile(long diamonds, long known) throws Exception {
        synchronized (Store.get()) {
            me.put("diamond", diamonds);
        }
        UserManager.setDiamond(known);
        UserDetailAct profile = Robolectric.buildActivity(UserDetailAct.class,
                new Intent(app, UserDetailAct.class).putExtra("key_uid", her.l("id"))).setup().get();
        ImSession.await(() -> profile.isDataLoaded);
        profile.findViewById(R.id.iv_start_video).performClick();
        ImSession.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatLambCallActivity2.class.getName(), screen.getComponent().getClassName());
        return Robolectric.buildActivity(AVChatLambCallActivity2.class, screen).setup();
    }

    @Test
    public void herAnswerConnectsTheCallWhichCostsHerPriceEachMinuteUntilHungUp() throws Exception {
        ActivityController<AVChatLambCallActivity2> controller = dialFromHerProfile(200, 200);
        AVChatLambCallActivity2 activity = controller.get();
        ImSession.await(activity::isCallEstablished);
        String channel = peer.channel();
        assertTrue(RtcCloud.members(channel).contains(String.valueOf(me.l("imId"))));

        // the first minute: 140 left is more than two minutes (120)
        ImSession.await(() -> UserManager.getDiamond() == 140);
        assertEquals(140, me.l("diamond"));
        assertEquals(60, her.l("income"));
        assertEquals(View.GONE, activity.ll_diamond_left.getVisibility());

        activity.avChatOutgoingCallVideoUI.hangUpImg.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        ImSession.await(() -> peer.channel() == null && RtcCloud.members(channel).isEmpty());
        assertTrue(ImServer.get().isOnline(her.l("imId")));
        controller.pause().stop().destroy();
    }

    @Test
    public void aCallerWhoCannotPayTheFirstMinuteIsCutOff() throws Exception {
        // the app still shows the 60 diamonds it read before 1 was spent elsewhere
        ActivityController<AVChatLambCallActivity2> controller = dialFromHerProfile(59, 60);
        ImSession.await(() -> controller.get().isFinishing());
        assertEquals("钻石余额不足，请充值后继续", ShadowToast.getTextOfLatestToast());
        assertEquals(59, me.l("diamond"));
        controller.pause().stop().destroy();
    }
}

package com.netease.nim.avchatkit2.ui.activity;

import static com.netease.nim.avchatkit2.CallTestEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.netease.nim.avchatkit2.CallTestEnv;
import com.netease.nim.avchatkit2.biz.AVChatKit2;
import com.yz.avchatbiz.msg.call.EndCallTask;
import com.yz.avchatbiz.msg.call.RequestCallTask;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.baselib.base.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pb_msg_call_scene.CallScene;
import server.rtc.RtcCloud;
import sollelio.ErrorCode;

/**
 * J30: a paid video call from the caller's screen: it dials, joins the channel once the server takes the dial,
 * connects when the callee joins, follows the balance the server reports during the call and hangs up.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class AVChatLambCallActivity2Test {
    CallTestEnv env;

    @Before
    public void setUp() {
        env = new CallTestEnv(1, 200);
    }

    @After
    public void tearDown() {
        env.close();
    }

    @Test
    public void aPaidVideoCallConnectsWarnsWhenTheBalanceRunsLowAndHangsUp() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AVChatKit2.outgoingCall(from, env.peer.s("yxId"), "乙", ChannelType.VIDEO.getValue(), 1, env.peer(), 1, 60);
        Intent screen = shadowOf(env.app).getNextStartedActivity();
        assertEquals(AVChatLambCallActivity2.class.getName(), screen.getComponent().getClassName());

        shadowOf(env.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<AVChatLambCallActivity2> controller = Robolectric.buildActivity(AVChatLambCallActivity2.class, screen).setup();
        AVChatLambCallActivity2 activity = controller.get();
        RequestCallTask dial = env.last(RequestCallTask.class);
        assertEquals(env.peer(), dial.receiverImId);
        assertEquals(CallScene.CALL_TYPE.CALL_TYPE_VIDEO, dial.callType);

        env.push(CallScene.DialRsp.newBuilder().setResult(ErrorCode.ErrCode.SUCCESS).build(), env.peer());
        await(() -> RtcCloud.members(dial.channelName).contains(String.valueOf(env.self())));
        RtcCloud.join(dial.channelName, String.valueOf(env.peer()), (from1, kind, chatId, value, extra) -> { });
        await(() -> activity.isCallEstablished());
        assertEquals(View.GONE, activity.ll_diamond_left.getVisibility());

        // the server charges a minute: 140 left is more than two minutes (120), 80 is not
        env.push(CallScene.WealthChangeNotify.newBuilder().setChange(-60).setLeave(140).build(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(140, UserManager.getDiamond());
        assertEquals(View.GONE, activity.ll_diamond_left.getVisibility());
        env.push(CallScene.WealthChangeNotify.newBuilder().setChange(-60).setLeave(80).build(), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.ll_diamond_left.getVisibility());
        assertEquals("剩余80钻石", activity.tv_diamond.getText().toString());

        activity.avChatOutgoingCallVideoUI.hangUpImg.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(env.peer(), env.last(EndCallTask.class).calleeImId);
        assertTrue(activity.isFinishing());
        RtcCloud.leave(dial.channelName, String.valueOf(env.peer()));
        controller.pause().stop().destroy();
    }
}

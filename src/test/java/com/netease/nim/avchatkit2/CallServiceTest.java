package com.netease.nim.avchatkit2;

import static com.netease.nim.avchatkit2.CallTestEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.netease.nim.avchatkit2.controller.AVChatSoundPlayer2;
import com.netease.nim.avchatkit2.ui.activity.AVChatAnchorCallActivity2;
import com.yz.avchatbiz.msg.call.EndCallTask;
import com.yz.avchatbiz.msg.call.RespondCallTask;
import com.yz.avchatbiz.msg.entity.InviteParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pb_msg_call_scene.CallScene;
import server.rtc.RtcCloud;
import sollelio.ErrorCode;

/**
 * J31: while the main screen runs the call service, an invitation opens the answer screen; answering joins the
 * caller's channel and the call runs until hung up.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class CallServiceTest {
    CallTestEnv env;

    @Before
    public void setUp() {
        env = new CallTestEnv(2, 0);
    }

    @After
    public void tearDown() {
        env.close();
    }

    @Test
    public void anInvitationOpensTheAnswerScreenWhichAnswersTalksAndHangsUp() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        ServiceController<CallService> service = Robolectric.buildService(CallService.class).create();
        String channel = "ch-" + System.nanoTime();
        env.push(CallScene.DialReq.newBuilder().setChannelName(channel).setCallee(env.self())
                .setCallType(CallScene.CALL_TYPE.CALL_TYPE_VIDEO).build(), env.peer());
        env.push(CallScene.CallSceneStateChangeNotify.newBuilder().setCaller(env.peer()).setCallee(env.self())
                .setNewState(CallScene.CALL_STATE.CALL_STATE_DIALING).build(), env.peer());
        ShadowLooper.idleMainLooper();

        Intent screen = shadowOf(env.app).getNextStartedActivity();
        assertEquals(AVChatAnchorCallActivity2.class.getName(), screen.getComponent().getClassName());
        InviteParam invite = (InviteParam) screen.getSerializableExtra(AVChatAnchorCallActivity2.KEY_CALL_CONFIG);
        assertEquals(String.valueOf(env.peer()), invite.getAccountId());
        assertEquals(channel, invite.getChannelName());

        shadowOf(env.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<AVChatAnchorCallActivity2> controller = Robolectric.buildActivity(AVChatAnchorCallActivity2.class, screen).setup();
        AVChatAnchorCallActivity2 activity = controller.get();
        assertEquals(AVChatSoundPlayer2.RingerTypeEnum.RING, AVChatSoundPlayer2.instance().playing);
        assertEquals(View.VISIBLE, activity.avChatIncomingCallVideoUI.refuse_receive.getVisibility());

        activity.avChatIncomingCallVideoUI.receiveIV.performClick();
        RespondCallTask answer = env.last(RespondCallTask.class);
        assertEquals(CallScene.ANSWER_OF_CALL.AGREE, answer.answer);
        RtcCloud.join(channel, String.valueOf(env.peer()), (from, kind, chatId, value, extra) -> { });
        env.push(CallScene.AnswerCallRsp.newBuilder().setResult(ErrorCode.ErrCode.SUCCESS).build(), env.peer());
        await(() -> activity.isCallEstablished);
        assertNull(AVChatSoundPlayer2.instance().playing);
        assertEquals(View.VISIBLE, activity.avChatIncomingCallVideoUI.time.getVisibility());
        assertTrue(RtcCloud.members(channel).contains(String.valueOf(env.self())));

        activity.avChatIncomingCallVideoUI.hangUpImg.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(env.self(), env.last(EndCallTask.class).calleeImId);
        assertTrue(activity.isFinishing());
        RtcCloud.leave(channel, String.valueOf(env.peer()));
        controller.pause().stop().destroy();
        service.destroy();
    }
}

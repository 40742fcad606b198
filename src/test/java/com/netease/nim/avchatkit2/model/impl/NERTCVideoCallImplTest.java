/*
 * Drives NERTCVideoCallImpl, the shared call model, through its states without a screen. Pushes go
 * in through CallTestEnv, outgoing call tasks are read back from its record, and the peer's side
 * of the media channel is played through RtcCloud. Every delegate callback and controller callback
 * is written to events as a short string. Tests wait on those strings with until(), or run posted
 * work with ShadowLooper, before checking getStatus().
 */
package com.netease.nim.avchatkit2.model.impl;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.altaro.dsvre.AppRunner;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit2.CallTestEnv;
import com.netease.nim.avchatkit2.model.NERTCCallingDelegate;
import com.netease.nim.avchatkit2.model.NERTCVideoCall;
import com.netease.nim.avchatkit2.model.bean.ControlBean;
import com.yz.avchatbiz.msg.call.EndCallTask;
import com.yz.avchatbiz.msg.call.RequestCallTask;
import com.yz.avchatbiz.msg.call.RespondCallTask;
import com.yz.avchatbiz.msg.call.StartCallTask;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.InviteParam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pb_msg_call_scene.CallScene;
import server.rtc.RtcCloud;
import sollelio.ErrorCode;

/**
 * The call model's states on dial, answer, peer joining, hang-up and timeout. The channel token comes from the
 * backend stand-in and the media channel is the RTC cloud stand-in, where the test joins as the peer.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class NERTCVideoCallImplTest {
    /**
     * Shared by the delegate and every callback; copy-on-write because callbacks may come from SDK
     * threads while the test reads it.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    CallTestEnv env;
    long self;
    long peer;
    NERTCVideoCallImpl call;
    InviteParam invite;

    @Before
    public void setUp() {
        // Client is sex 1 with 1000 diamonds; the peer therefore has sex 2.
        env = new CallTestEnv(1, 1000);
        self = env.self();
        peer = env.peer();
        call = (NERTCVideoCallImpl) NERTCVideoCall.sharedInstance(env.app);
        call.addDelegate(delegate);
    }

    @After
    public void tearDown() {
        env.close();
    }

    @Test
    public void aDialJoinsTheChannelOnceTheServerTakesItAndTalksWhenThePeerJoins() throws Exception {
        // The state turns CALL_OUT at once, before any server reply.
        call.call(peer, ChannelType.VIDEO, callback("dial"));
        assertEquals(NERTCVideoCallImpl.STATE_CALL_OUT, call.getStatus());
        RequestCallTask request = env.last(RequestCallTask.class);
        assertEquals(peer, request.receiverImId);
        assertEquals(CallScene.CALL_TYPE.CALL_TYPE_VIDEO, request.callType);
        // The channel name is picked on the client and sent in the RequestCallTask, which is why
        // the two must match.
        String channel = call.getImChannelName();
        assertEquals(channel, request.channelName);

        // A successful DialRsp makes the model join the RTC channel and send a StartCallTask to
        // the peer. The state stays CALL_OUT until the other side is in the channel.
        env.push(CallScene.DialRsp.newBuilder().setResult(ErrorCode.ErrCode.SUCCESS).build(), peer);
        until(() -> events.contains("dial ok") && events.contains("joined"));
        assertTrue(RtcCloud.members(channel).contains(String.valueOf(self)));
        assertEquals(peer, env.last(StartCallTask.class).calleeImId);
        assertEquals(NERTCVideoCallImpl.STATE_CALL_OUT, call.getStatus());

        // The peer joins with a listener that ignores everything; its arrival alone moves the
        // state to DIALOG.
        RtcCloud.join(channel, String.valueOf(peer), (from, kind, chatId, value, extra) -> { });
        until(() -> events.contains("enter " + peer));
        assertEquals(NERTCVideoCallImpl.STATE_DIALOG, call.getStatus());

        // Hang-up is synchronous: the state is IDLE and the EndCallTask is recorded before the
        // call returns.
        call.hangup(2);
        assertEquals(NERTCVideoCallImpl.STATE_IDLE, call.getStatus());
        assertEquals(peer, env.last(EndCallTask.class).calleeImId);
        assertFalse(RtcCloud.members(channel).contains(String.valueOf(self)));
        // Clears the peer out of RtcCloud so the channel is empty for later tests.
        RtcCloud.leave(channel, String.valueOf(peer));
    }

    @Test
    public void aSecondCallerGetsBusyAndTheDialGoesOn() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        call.call(peer, ChannelType.VIDEO, callback("dial"));
        String channel = call.getImChannelName();
        // A third caller id, built from the peer's so it differs from it.
        long third = peer + 1000;
        env.push(CallScene.DialReq.newBuilder().setChannelName("ch-third").setCallee(self).build(), third);
        // Runs the posted handling of the incoming DialReq before the answer is read.
        ShadowLooper.idleMainLooper();
        RespondCallTask busy = env.last(RespondCallTask.class);
        // While calling out, the incoming dial is answered BUZY to its caller and the outgoing
        // call stays CALL_OUT.
        assertEquals(CallScene.ANSWER_OF_CALL.BUZY, busy.answer);
        assertEquals(third, busy.callerImId);
        assertEquals(NERTCVideoCallImpl.STATE_CALL_OUT, call.getStatus());

        env.push(CallScene.DialRsp.newBuilder().setResult(ErrorCode.ErrCode.SUCCESS).build(), peer);
        until(() -> events.contains("dial ok") && events.contains("joined"));
        assertTrue(RtcCloud.members(channel).contains(String.valueOf(self)));
        call.hangup(2);
    }

    @Test
    public void aRefusedDialIsReportedAndAnUnansweredOneEndsAfter45Seconds() {
        call.call(peer, ChannelType.AUDIO, callback("dial"));
        // A failing DialRsp reports its code to the dial callback but does not end the call; only
        // the timer does.
        env.push(CallScene.DialRsp.newBuilder().setResultValue(ErrorCode.ErrCode.USER_NOT_ONLINE_VALUE).build(), peer);
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("dial failed " + ErrorCode.ErrCode.USER_NOT_ONLINE_VALUE));
        assertEquals(NERTCVideoCallImpl.STATE_CALL_OUT, call.getStatus());

        // The timer has not fired after 44 s but has after 46 s, so it runs out at about 45 s. Its
        // type is 0, and it also ends the call with an EndCallTask.
        ShadowLooper.idleMainLooper(44, TimeUnit.SECONDS);
        assertFalse(events.contains("timeOut 0"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(events.contains("timeOut 0"));
        assertEquals(NERTCVideoCallImpl.STATE_IDLE, call.getStatus());
        assertEquals(peer, env.last(EndCallTask.class).calleeImId);
    }

    @Test
    public void anInviteIsAnnouncedWhenTheSceneRingsAndAcceptingJoinsTheCallersChannel() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        String channel = "ch-" + System.nanoTime();
        // A DialReq alone sets INVITED without telling the delegate; events stays empty.
        env.push(CallScene.DialReq.newBuilder().setChannelName(channel).setCallee(self)
                .setCallType(CallScene.CALL_TYPE.CALL_TYPE_VIDEO).build(), peer);
        ShadowLooper.idleMainLooper();
        assertEquals(NERTCVideoCallImpl.STATE_INVITED, call.getStatus());
        assertTrue(events.isEmpty());

        // The DIALING state notify is what makes the model call onInvitedByUser, with the caller,
        // the channel from the DialReq and the call type.
        env.push(CallScene.CallSceneStateChangeNotify.newBuilder().setCaller(peer).setCallee(self)
                .setNewState(CallScene.CALL_STATE.CALL_STATE_DIALING).build(), peer);
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("invited " + peer + " " + channel + " VIDEO"));

        // The peer is already in the channel, so joining after accept brings an onUserEnter for
        // him.
        RtcCloud.join(channel, String.valueOf(peer), (from, kind, chatId, value, extra) -> { });
        // invite was captured by the delegate when the invite was announced.
        call.accept(invite, callback("accept"));
        RespondCallTask answer = env.last(RespondCallTask.class);
        assertEquals(CallScene.ANSWER_OF_CALL.AGREE, answer.answer);
        assertEquals(peer, answer.callerImId);
        // The server's AnswerCallRsp completes the accept callback; the join then leads to DIALOG.
        env.push(CallScene.AnswerCallRsp.newBuilder().setResult(ErrorCode.ErrCode.SUCCESS).build(), peer);
        until(() -> events.contains("accept ok") && events.contains("enter " + peer));
        assertEquals(NERTCVideoCallImpl.STATE_DIALOG, call.getStatus());
        call.hangup(2);
        RtcCloud.leave(channel, String.valueOf(peer));
    }

    @Test
    public void theCallOverReasonPicksTheDelegateCallback() {
        Robolectric.buildActivity(Activity.class).setup();
        env.push(CallScene.DialReq.newBuilder().setChannelName("ch-over").setCallee(self).build(), peer);
        env.push(CallScene.CallSceneStateChangeNotify.newBuilder().setCaller(peer).setCallee(self)
                .setNewState(CallScene.CALL_STATE.CALL_STATE_DIALING).build(), peer);
        ShadowLooper.idleMainLooper();
        // Six CallOverNotify pushes but five expected events: reasons 2, 9 and 10 report the
        // callee (self), 8 reports the caller (peer), 5 adds no event, and 1 reaches
        // onCallOverNotify with its value.
        for (int reason : new int[]{2, 9, 10, 8, 5, 1}) {
            env.push(CallScene.CallOverNotify.newBuilder().setCaller(peer).setCallee(self).setCallOverResionValue(reason).build(), peer);
        }
        ShadowLooper.idleMainLooper();
        // subList(1, …) skips the "invited" entry from the DIALING notify.
        assertEquals("reject " + self + ",busy " + self + ",noAnswer " + self + ",cancel " + peer + ",over 1",
                String.join(",", events.subList(1, events.size())));
        call.hangup(2);
    }

    /**
     * Records each callback the tests check as a string with its arguments; the rest are left
     * empty.
     */
    final NERTCCallingDelegate delegate = new NERTCCallingDelegate() {
        @Override
        public void onInvitedByUser(InviteParam inviteParam) {
            invite = inviteParam;
            events.add("invited " + inviteParam.getAccountId() + " " + inviteParam.getChannelName() + " " + inviteParam.getChannelType());
        }

        @Override
        public void onJoinChannel(int result, long channelId, long elapsed) {
            events.add("joined");
        }

        @Override
        public void onUserEnter(long uid) {
            events.add("enter " + uid);
        }

        @Override
        public void timeOut(int timerType) {
            events.add("timeOut " + timerType);
        }

        @Override
        public void onRejectByUserId(long uid) {
            events.add("reject " + uid);
        }

        @Override
        public void onUserBusy(long uid) {
            events.add("busy " + uid);
        }

        @Override
        public void onUserNoAnswer(long uid) {
            events.add("noAnswer " + uid);
        }

        @Override
        public void onCancelByUserId(long uid) {
            events.add("cancel " + uid);
        }

        @Override
        public void onCallOverNotify(CallOverBean callOverBean) {
            events.add("over " + callOverBean.getCallOverResion());
        }

        @Override
        public void onError(int code, String msg) {
        }

        @Override
        public void onUserHangup(long uid) {
        }

        @Override
        public void onAudioAvailable(long uid, boolean available) {
        }

        @Override
        public void onCameraAvailable(long uid, boolean available) {
        }

        @Override
        public void onLeaveChannel(int result) {
        }

        @Override
        public void onControlCommand(ControlBean controlBean) {
        }

        @Override
        public void afterHangup(int stype) {
        }

        @Override
        public void onLogout(int result) {
        }
    };

    /**
     * Reports success as "name ok" and failure as "name failed code", so one test can tell dial
     * and accept results apart.
     */
    AVChatControllerCallback<Void> callback(String name) {
        return new AVChatControllerCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                events.add(name + " ok");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                events.add(name + " failed " + code);
            }
        };
    }
}

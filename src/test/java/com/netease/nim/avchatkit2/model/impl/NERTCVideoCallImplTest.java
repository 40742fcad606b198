package com.netease.nim.avchatkit2.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.altaro.dsvre.AppRunner;
import com.blankj.utilcode.util.Utils;
import com.com.yz.beijing.greendao.GreenDaoManager;
import com.google.protobuf.Message;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit2.model.NERTCCallingDelegate;
import com.netease.nim.avchatkit2.model.NERTCVideoCall;
import com.netease.nim.avchatkit2.model.bean.ControlBean;
import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;
import com.tencent.mmkv.MMKV;
import com.yz.avchatbiz.msg.call.EndCallTask;
import com.yz.avchatbiz.msg.call.RequestCallTask;
import com.yz.avchatbiz.msg.call.RespondCallTask;
import com.yz.avchatbiz.msg.call.StartCallTask;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.InviteParam;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.factory.ServiceFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pb_msg_call_scene.CallScene;
import server.Rec;
import server.Store;
import server.rtc.RtcCloud;
import sollelio.Comm;
import sollelio.ErrorCode;
import sollelio.ServiceOuterClass.Service;

/**
 * The call model's states on dial, answer, peer joining, hang-up and timeout: the IM transport records what is
 * sent, the server's replies are pushed as the IM receiver gets them, the channel token comes from the backend
 * stand-in and the media channel is the RTC cloud stand-in, where the peer joins.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class NERTCVideoCallImplTest {
    static final long PEER = 990_001L;
    final List<NanoMarsTaskWrapper<?, ?>> sent = new CopyOnWriteArrayList<>();
    final List<String> events = new CopyOnWriteArrayList<>();
    long self;
    NERTCVideoCallImpl call;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        Rec me;
        synchronized (Store.get()) {
            me = Store.get().createUser(Rec.of("nickname", "甲"));
        }
        self = me.l("imId");
        UserManager.setToken(me.s("token"));
        UserManager.setImId(self);
        IMKVUtil.getInstance().setUserId(self);
        GreenDaoManager.instance = null;
        GreenDaoManager.openHelper = null;
        GreenDaoManager.daoMaster = null;
        GreenDaoManager.daoSession = null;
        ServiceFactory.initGsonClient();
        IMClient.sIMClient = new IMClient() {
            @Override
            public void sendMsg(NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder> task) {
                sent.add(task);
            }
        };
        call = (NERTCVideoCallImpl) NERTCVideoCall.sharedInstance(app);
        call.addDelegate(delegate);
    }

    @After
    public void tearDown() {
        NERTCVideoCallImpl.destroySharedInstance();
        IMClient.sIMClient = null;
    }

    @Test
    public void aDialJoinsTheChannelOnceTheServerTakesItAndTalksWhenThePeerJoins() throws Exception {
        call.call(PEER, ChannelType.VIDEO, callback("dial"));
        assertEquals(NERTCVideoCallImpl.STATE_CALL_OUT, call.getStatus());
        RequestCallTask request = (RequestCallTask) sent.get(0);
        assertEquals(PEER, request.receiverImId);
        assertEquals(CallScene.CALL_TYPE.CALL_TYPE_VIDEO, request.callType);
        String channel = call.getImChannelName();
        assertEquals(channel, request.channelName);

        push(CallScene.DialRsp.newBuilder().setResult(ErrorCode.ErrCode.SUCCESS).build(), PEER);
        await(() -> events.contains("dial ok") && RtcCloud.members(channel).contains(String.valueOf(self)));
        await(() -> events.contains("joined"));
        assertTrue(sent.stream().anyMatch(t -> t instanceof StartCallTask && ((StartCallTask) t).calleeImId == PEER));
        assertEquals(NERTCVideoCallImpl.STATE_CALL_OUT, call.getStatus());

        RtcCloud.join(channel, String.valueOf(PEER), (from, kind, chatId, value, extra) -> { });
        await(() -> events.contains("enter " + PEER));
        assertEquals(NERTCVideoCallImpl.STATE_DIALOG, call.getStatus());

        call.hangup(2);
        assertEquals(NERTCVideoCallImpl.STATE_IDLE, call.getStatus());
        assertTrue(sent.stream().anyMatch(t -> t instanceof EndCallTask && ((EndCallTask) t).calleeImId == PEER));
        assertFalse(RtcCloud.members(channel).contains(String.valueOf(self)));
        RtcCloud.leave(channel, String.valueOf(PEER));
    }

    @Test
    public void aRefusedDialIsReportedAndAnUnansweredOneEndsAfter45Seconds() {
        call.call(PEER, ChannelType.AUDIO, callback("dial"));
        push(CallScene.DialRsp.newBuilder().setResultValue(ErrorCode.ErrCode.USER_NOT_ONLINE_VALUE).build(), PEER);
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("dial failed " + ErrorCode.ErrCode.USER_NOT_ONLINE_VALUE));
        assertEquals(NERTCVideoCallImpl.STATE_CALL_OUT, call.getStatus());

        ShadowLooper.idleMainLooper(44, TimeUnit.SECONDS);
        assertFalse(events.contains("timeOut 0"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(events.contains("timeOut 0"));
        assertEquals(NERTCVideoCallImpl.STATE_IDLE, call.getStatus());
        assertTrue(sent.get(sent.size() - 1) instanceof EndCallTask);
    }

    @Test
    public void anInviteIsAnnouncedWhenTheSceneRingsAndAcceptingJoinsTheCallersChannel() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        String channel = "ch-" + System.nanoTime();
        push(CallScene.DialReq.newBuilder().setChannelName(channel).setCallee(self)
                .setCallType(CallScene.CALL_TYPE.CALL_TYPE_VIDEO).build(), PEER);
        ShadowLooper.idleMainLooper();
        assertEquals(NERTCVideoCallImpl.STATE_INVITED, call.getStatus());
        assertTrue(events.isEmpty());

        push(CallScene.CallSceneStateChangeNotify.newBuilder().setCaller(PEER).setCallee(self)
                .setNewState(CallScene.CALL_STATE.CALL_STATE_DIALING).build(), PEER);
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("invited " + PEER + " " + channel + " VIDEO"));

        RtcCloud.join(channel, String.valueOf(PEER), (from, kind, chatId, value, extra) -> { });
        call.accept(invite, callback("accept"));
        RespondCallTask answer = (RespondCallTask) sent.get(sent.size() - 1);
        assertEquals(CallScene.ANSWER_OF_CALL.AGREE, answer.answer);
        assertEquals(PEER, answer.callerImId);
        push(CallScene.AnswerCallRsp.newBuilder().setResult(ErrorCode.ErrCode.SUCCESS).build(), PEER);
        await(() -> events.contains("accept ok") && events.contains("enter " + PEER));
        assertEquals(NERTCVideoCallImpl.STATE_DIALOG, call.getStatus());
        call.hangup(2);
        RtcCloud.leave(channel, String.valueOf(PEER));
    }

    @Test
    public void theCallOverReasonPicksTheDelegateCallback() {
        Robolectric.buildActivity(Activity.class).setup();
        push(CallScene.DialReq.newBuilder().setChannelName("ch-over").setCallee(self).build(), PEER);
        push(CallScene.CallSceneStateChangeNotify.newBuilder().setCaller(PEER).setCallee(self)
                .setNewState(CallScene.CALL_STATE.CALL_STATE_DIALING).build(), PEER);
        ShadowLooper.idleMainLooper();
        for (int reason : new int[]{2, 9, 10, 8, 5, 1}) {
            push(CallScene.CallOverNotify.newBuilder().setCaller(PEER).setCallee(self).setCallOverResionValue(reason).build(), PEER);
        }
        ShadowLooper.idleMainLooper();
        assertEquals("reject " + self + ",busy " + self + ",noAnswer " + self + ",cancel " + PEER + ",over 1",
                String.join(",", events.subList(1, events.size())));
        call.hangup(2);
    }

    InviteParam invite;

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

    /** What the IM receiver gets when the server pushes payload from user src to this user. */
    void push(Message payload, long src) {
        AvChatMsgReceiver.mOnReceiveMsgCallback.onReceiveMsg(Comm.PBMessage.newBuilder()
                .setPbCommData(Comm.PBCommData.newBuilder().setSrcId(src).setAimId(self).setServiceType(Service.call_scene))
                .setPbName(payload.getDescriptorForType().getFullName()).setPbData(payload.toByteString()).build());
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}

package com.yz.avchatbiz.msg.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static cn.brivovia.im.sdk.ImSession.await;
import static org.junit.Assert.assertTrue;


import android.app.Application;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.ImSession;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.state.lifecycle.StatusPool;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.altaro.dsvre.AppRunner;
import com.yz.avchatbiz.msg.entity.CallOverBean;
import com.yz.avchatbiz.msg.entity.DialRespBean;
import com.yz.avchatbiz.msg.receiver.AvChatMsgReceiver;
import com.yz.baselib.base.UserManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import pb_msg_call_scene.CallScene;
import server.Rec;
import server.im.ImServer;
import server.im.Peer;
import sollelio.Comm;
import sollelio.ServiceOuterClass;

/**
 * The call signalling tasks as they travel over the IM stand-ins: the app, logged in, dials a second user (the
 * peer client), keeps the call alive with heartbeats and hangs up.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class CallTasksTest {
    final List<String> events = new CopyOnWriteArrayList<>();
    Rec me;
    Rec other;
    Peer peer;

    final AvChatMsgReceiver.DialRspback dialRspback = new AvChatMsgReceiver.DialRspback() {
        @Override
        public void onDialRsp(DialRespBean bean) {
            events.add("dial " + bean.getResult() + " " + bean.getChannelName());
        }

        @Override
        public void onDialRspState(DialRespBean bean) {
        }

        @Override
        public String getChannelName() {
            return "ch-1";
        }
    };

    final AvChatMsgReceiver.CallOverback callOverback = new AvChatMsgReceiver.CallOverback() {
        @Override
        public void onCallOver(CallOverBean bean) {
            events.add("over " + bean.getCaller() + " " + bean.getCallee());
        }

        @Override
        public void onCallOverState(CallOverBean bean) {
        }
    };

    final LoginCallback login = new LoginCallback() {
        @Override
        public void loginSuccess(long userId) {
        }

        @Override
        public void loginFail(String msg) {
        }
    };

    @Before
    public void setUp() throws Exception {
        me = ImSession.account("甲");
        other = ImSession.account("乙");
        ImSession.start(me, login);
        UserManager.setImId(me.l("imId"));
        IMKVUtil.getInstance().setUserId(me.l("imId"));
        IMKVUtil.getInstance().setToken(me.s("imToken"));
        IMClient.getInstance().login(me.l("imId"), login);
        await(() -> IMClient.getInstance().getCurrentStatus() == StatusPool.STATUS_LOGIN);
        AvChatMsgReceiver.init();
        AvChatMsgReceiver.register(dialRspback);
        AvChatMsgReceiver.register(callOverback);
        peer = Peer.login(ImServer.get().address(), other.l("imId"), other.s("imToken"));
    }

    @After
    public void tearDown() throws Exception {
        AvChatMsgReceiver.unregister(dialRspback);
        AvChatMsgReceiver.unregister(callOverback);
        peer.close();
        ImSession.end();
    }

    @Test
    public void theDialReachesTheCalleeTheHeartbeatKeepsTheCallAndTheHangUpEndsItForBoth() throws Exception {
        long callee = other.l("imId");
        IMClient.getInstance().sendMsg(new RequestCallTask(callee, CallScene.CALL_TYPE.CALL_TYPE_VIDEO, 1, "ch-1"));

        Comm.PBMessage dial = Comm.PBMessage.parseFrom(peer.next("DialReq", 5000));
        assertEquals(me.l("imId"), dial.getPbCommData().getSrcId());
        assertEquals(callee, dial.getPbCommData().getAimId());
        assertEquals(String.valueOf(callee), dial.getHashKey());
        CallScene.DialReq req = CallScene.DialReq.parseFrom(dial.getPbData());
        assertEquals("ch-1", req.getChannelName());
        assertEquals(CallScene.CALL_TYPE.CALL_TYPE_VIDEO, req.getCallType());
        await(() -> events.contains("dial 0 ch-1"));

        List<Integer> keeps = new CopyOnWriteArrayList<>();
        IMClient.getInstance().addTimeOutListener(ServiceOuterClass.Service.call_scene, "" + callee, (code, seq) -> keeps.add(code));
        IMClient.getInstance().sendMsg(new AvChatHeartBeatTask(me.l("imId"), ServiceOuterClass.Service.call_scene, callee));
        await(() -> keeps.size() == 1);
        assertEquals(0, (int) keeps.get(0));

        IMClient.getInstance().sendMsg(new EndCallTask(callee));
        assertNotNull(peer.next("CallOverNotify", 5000));
        await(() -> events.contains("over " + me.l("imId") + " " + callee));

        IMClient.getInstance().sendMsg(new AvChatHeartBeatTask(me.l("imId"), ServiceOuterClass.Service.call_scene, callee));
        await(() -> keeps.size() == 2);
        assertNotEquals(0, (int) keeps.get(1));
        IMClient.getInstance().removeTimeOutListener(ServiceOuterClass.Service.call_scene, "" + callee);
    }
}

package cn.brivovia.im.sdk;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.msg.receive.OnReceiveMsgCallback;
import cn.brivovia.im.sdk.state.lifecycle.LoginStatus;
import cn.brivovia.im.sdk.state.lifecycle.StatusPool;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.altaro.dsvre.AppRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import server.Rec;
import server.im.ImServer;
import server.im.Peer;

/** The login flow of IMClient (token, gate, server, certify, login, close) against the stand-ins. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class IMClientTest {
    final List<String> events = new CopyOnWriteArrayList<>();
    final LoginCallback callback = new LoginCallback() {
        @Override
        public void loginSuccess(long userId) {
            events.add("success " + userId);
        }

        @Override
        public void loginFail(String msg) {
            events.add("fail");
        }
    };
    Rec account;
    long imId;

    @Before
    public void setUp() {
        account = ImSession.account("甲");
        imId = account.l("imId");
        ImSession.start(account, callback);
    }

    @After
    public void tearDown() {
        ImSession.end();
    }

    @Test
    public void wrongTokenFailsThenTheFetchedTokenLogsInAndASecondLoginKicksThisOne() throws Exception {
        IMKVUtil.getInstance().setUserId(imId);
        IMKVUtil.getInstance().setToken("stale");
        IMClient.getInstance().login(imId, callback);
        until(() -> events.contains("fail"));
        assertEquals(StatusPool.STATUS_CLOSE, IMClient.getInstance().getCurrentStatus());
        assertEquals("", IMKVUtil.getInstance().getToken());

        // no token now: the flow fetches it from the backend first
        IMClient.getInstance().login(imId, callback);
        until(() -> events.contains("success " + imId));
        assertEquals(StatusPool.STATUS_LOGIN, IMClient.getInstance().getCurrentStatus());
        assertEquals(account.s("imToken"), IMKVUtil.getInstance().getToken());
        assertTrue(ImServer.get().isOnline(imId));
        until(() -> ((LoginStatus) StatusPool.STATUS_LOGIN).aliveTimes > 0);

        List<String> pushed = new CopyOnWriteArrayList<>();
        OnReceiveMsgCallback listener = message -> pushed.add(message.getPbName());
        IMClient.getInstance().registerMsgReceiveListener(listener);
        try (Peer other = Peer.login(ImServer.get().address(), imId, account.s("imToken"))) {
            until(() -> pushed.contains("pb_msg_gate.KickOffUser"));
        } finally {
            IMClient.getInstance().unregisterMsgReceiveListener(listener);
        }
    }
}

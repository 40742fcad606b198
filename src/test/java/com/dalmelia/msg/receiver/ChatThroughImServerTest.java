package com.dalmelia.msg.receiver;

import com.altaro.dsvre.Session;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.ImSession;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.altaro.dsvre.AppRunner;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.msg.offline.OfflineMsgTask;
import com.dalmelia.storage.ChatBeanDb;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import pb_msg_gate.Gate;
import server.Rec;
import server.im.ImServer;
import server.im.Peer;
import sollelio.Comm;

/** One-to-one chat between the app's user and a peer through the Mars and IM server stand-ins. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class ChatThroughImServerTest {
    /**
     * Written from IM callback threads and polled by the test thread, hence a copy-on-write list.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    // as App: a login asks for the offline messages
    final LoginCallback callback = new LoginCallback() {
        @Override
        public void loginSuccess(long userId) {
            events.add("login");
            // Without this request no offline messages are fetched, and
            // messagesSentWhileAwayArriveInPagesAtLogin would never see "offline end".
            IMClient.getInstance().sendMsg(new OfflineMsgTask(0, 0L, userId));
        }

        @Override
        public void loginFail(String msg) {
        }
    };
    Rec me;
    Rec peerAccount;
    long myId;
    long peerId;

    @Before
    public void setUp() {
        // Drops the chat store left by an earlier test, so ChatBeanDb queries here see only this
        // test's rows.
        Session.forgetChatStore();
        me = ImSession.account("我");
        peerAccount = ImSession.account("对方");
        myId = me.l("imId");
        peerId = peerAccount.l("imId");
        ImSession.start(me, callback);
        ChatMsgReceiver.registerMsgReceiveListener2();
        ChatMsgReceiver.addOfflineEndListener(() -> events.add("offline end"));
    }

    @After
    public void tearDown() {
        // Undoes the registration made in setUp before the session ends.
        IMClient.getInstance().unregisterMsgReceiveListener(ChatMsgReceiver.msgReceiveListener);
        ImSession.end();
    }

    void logIn() throws InterruptedException {
        // The id and token go into IMKVUtil before the login call, matching the account logged in
        // below.
        IMKVUtil.getInstance().setUserId(myId);
        IMKVUtil.getInstance().setToken(me.s("imToken"));
        IMClient.getInstance().login(myId, callback);
        until(() -> events.contains("login"));
    }

    static Comm.PBMessage next(Peer peer, String name) throws Exception {
        // Waits up to 5000 ms for the peer's next message of that name; null is passed through
        // when none arrives.
        byte[] message = peer.next(name, 5000);
        return message == null ? null : Comm.PBMessage.parseFrom(message);
    }

    @Test
    public void aTextReachesThePeerAndComesBackReceivedAndTheAnswerIsAcknowledged() throws Exception {
        logIn();
        try (Peer peer = Peer.login(ImServer.get().address(), peerId, peerAccount.s("imToken"))) {
            ImChatBean mine = ChatHelper.createTextBean("你好", peerId);
            ChatHelper.saveAndSend(mine);
            Comm.PBMessage arrived = next(peer, "ChatText");
            assertEquals("你好", Gate.ChatText.parseFrom(arrived.getPbData()).getText());
            assertEquals(myId, arrived.getPbCommData().getSrcId());

            // A receipt with state 2 for the sequence number the peer saw, which is the same
            // number the app stored for its own message.
            peer.receipt(myId, arrived.getPbCommData().getMsgSn(), 2);
            ChatBeanDb db = new ChatBeanDb();
            until(() -> db.queryBySn(mine.getSequenceNumber()).getState() == 2);

            // the server takes the answer (SEND), the app receives it (RECEIVED)
            long sn = peer.chat(myId, 0, "在吗", "");
            // The order is fixed: the server's SEND receipt comes before the app's RECEIVED one.
            for (Comm.MSG_STATE state : new Comm.MSG_STATE[]{Comm.MSG_STATE.SEND, Comm.MSG_STATE.RECEIVED}) {
                Comm.PBMessage receipt = next(peer, "MsgReceipt");
                assertEquals(sn, receipt.getPbCommData().getMsgSn());
                assertEquals(state, Comm.MsgReceipt.parseFrom(receipt.getPbData()).getState());
            }
            assertEquals("在吗", db.queryBySn(sn).getContent());
            assertEquals(peerId, db.queryBySn(sn).getTargetId());
        }
    }

    @Test
    public void messagesSentWhileAwayArriveInPagesAtLogin() throws Exception {
        try (Peer peer = Peer.login(ImServer.get().address(), peerId, peerAccount.s("imToken"))) {
            for (int i = 0; i < 25; i++) {
                peer.chat(myId, 0, "离线" + i, "");
                // Consumes each send's receipt, so the receipt read after login is the app's
                // acknowledgement and not a leftover.
                next(peer, "MsgReceipt");
            }
            until(() -> ImServer.get().offlineCount(myId) == 25);

            logIn();
            until(() -> events.contains("offline end"));
            // Delivering the messages empties the server's offline queue.
            assertEquals(0, ImServer.get().offlineCount(myId));
            // A page of 100 is more than 25, so one page holds every delivered message.
            List<ImChatBean> stored = new ChatBeanDb().queryPage(peerId, 0, 100);
            assertEquals(25, stored.size());
            // the last of them is acknowledged to its sender
            long last = 0;
            for (ImChatBean bean : stored) {
                last = Math.max(last, bean.getSequenceNumber());
            }
            assertEquals(last, next(peer, "MsgReceipt").getPbCommData().getMsgSn());
        }
    }
}

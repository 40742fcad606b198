/*
 * Checks how MessageHandler sorts pushed messages by command id, protobuf name and service type,
 * using messages built by push. The first test registers a business callback, a game dispatcher
 * and a call timeout listener. It then feeds a login answer, a call heartbeat and two chats, and
 * checks which receiver got each and what the login answer leaves in IMKVUtil and MsgHelper. The
 * second test checks that a callback removing itself during dispatch still lets the message reach
 * the callbacks registered after it. The registrations are static, so each test undoes them in
 * finally.
 */
package cn.brivovia.im.sdk.msg.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.altaro.dsvre.AppRunner;
import com.google.protobuf.MessageLite;
import com.tencent.mars.sample.wrapper.remote.Message;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pb_msg_gate.Gate;
import sollelio.Comm;
import sollelio.ErrorCode;
import sollelio.ServiceOuterClass.Service;

@RunWith(AppRunner.class)
@Config(application = Application.class)
public class MessageHandlerTest {

    /**
     * Wraps payload in a serialised PBMessage with its comm data, protobuf name and error code,
     * under command id 10007, an id the handler claims, whereas the test shows it declines id 6.
     */
    static Message push(Comm.PBCommData comm, String name, MessageLite payload, int errCode) {
        return new Message(10007, Comm.PBMessage.newBuilder().setPbCommData(comm).setPbName(name)
                .setPbData(payload.toByteString()).setErrCode(errCode).build().toByteArray());
    }

    @Test
    public void dispatchesLoginAnswersHeartBeatsGameAndBusinessMessagesApart() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MessageHandler handler = new MessageHandler();
        List<String> business = new ArrayList<>();
        List<String> game = new ArrayList<>();
        List<String> kept = new ArrayList<>();
        OnReceiveMsgCallback callback = message -> business.add(message.getPbName());
        MessageHandler.registerMessage(callback);
        MessageHandler.registerGameDispacher(message -> game.add(message.getPbName()));
        // Keyed by call_scene and "42": the heartbeat below carries aimId 42 under that service,
        // so this listener should record its error code and that id.
        IMClient.getInstance().addTimeOutListener(Service.call_scene, "42", (code, seq) -> kept.add(code + " " + seq));
        // The callback, dispatcher and listener stay registered on static or singleton state, so
        // they are removed in finally even when an assertion fails.
        try {
            // other command ids are left to the next handler
            assertFalse(handler.handleRecvMessage(new Message(6, new byte[0])));

            // a login answer keeps the reconnect token and continues the sequence from the server's
            Gate.LoginRsp login = Gate.LoginRsp.newBuilder().setResult(ErrorCode.ErrCode.SUCCESS)
                    .setReconnectToken("t1").setMsgSn(77).build();
            assertTrue(handler.handleRecvMessage(push(Comm.PBCommData.newBuilder().setSrcId(9).setTime(1000).build(),
                    Gate.LoginRsp.getDescriptor().getFullName(), login, 0)));
            assertEquals("t1", IMKVUtil.getInstance().getIMTempToken());
            assertEquals(77, MsgHelper.sSequenceNumber.get());

            // a call heartbeat answer reaches the call's listener with the server's code
            Comm.HeartBeat pong = Comm.HeartBeat.newBuilder().setState(Comm.HEART_BEAT_MSG_STATE.PONG).build();
            handler.handleRecvMessage(push(Comm.PBCommData.newBuilder().setAimId(42).setServiceType(Service.call_scene).build(),
                    Comm.HeartBeat.getDescriptor().getFullName(), pong, 202));
            // errCode 202 and aimId 42 reach the listener as code and seq, giving the single entry
            // "202 42".
            assertEquals("[202 42]", kept.toString());

            // the game service goes to the game dispatcher alone, the rest to the business callbacks
            Gate.ChatText text = Gate.ChatText.newBuilder().setText("你好").build();
            handler.handleRecvMessage(push(Comm.PBCommData.newBuilder().setServiceType(Service.ttk_game).build(), "pb_msg_ttk_game.DealStartNotify", text, 0));
            handler.handleRecvMessage(push(Comm.PBCommData.getDefaultInstance(), Gate.ChatText.getDescriptor().getFullName(), text, 0));
            // The ttk_game message reaches only the game dispatcher and the default-service chat
            // only the business callback, so each list holds exactly one name.
            assertEquals("[pb_msg_ttk_game.DealStartNotify]", game.toString());
            assertEquals("[pb_msg_gate.ChatText]", business.toString());
        } finally {
            MessageHandler.unregisterMessage(callback);
            MessageHandler.unregisterGameDispacher();
            IMClient.getInstance().removeTimeOutListener(Service.call_scene, "42");
        }
    }

    @Test
    public void aCallbackThatUnregistersItselfLeavesTheMessageToTheOthers() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        List<String> got = new ArrayList<>();
        OnReceiveMsgCallback once = new OnReceiveMsgCallback() {
            @Override
            public void onReceiveMsg(Comm.PBMessage message) {
                got.add("once");
                // Removes itself while the handler is still dispatching this same message.
                MessageHandler.unregisterMessage(this);
            }
        };
        OnReceiveMsgCallback other = message -> got.add("other");
        MessageHandler.registerMessage(once);
        MessageHandler.registerMessage(other);
        try {
            Gate.ChatText text = Gate.ChatText.newBuilder().setText("你好").build();
            new MessageHandler().handleRecvMessage(push(Comm.PBCommData.getDefaultInstance(), Gate.ChatText.getDescriptor().getFullName(), text, 0));
            // The order shows callbacks run in registration order, and other still gets the
            // message after once has unregistered itself.
            assertEquals("[once, other]", got.toString());
        } finally {
            // Unregistered again in case the message never reached once.
            MessageHandler.unregisterMessage(once);
            MessageHandler.unregisterMessage(other);
        }
    }
}

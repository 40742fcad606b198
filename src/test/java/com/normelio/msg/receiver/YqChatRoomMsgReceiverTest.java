/*
 * Drives the room message receiver with protobuf pushes built as PBMessages: pbName picks the
 * payload type, the common data carries the room id (aimId), sequence number (msgSn) and sender
 * (srcId), and pbData holds the serialized payload. Receivers are registered per room through the
 * static addRoomReceiver and removed after every test, so the registry starts empty each time.
 * Each push is followed by idling the main looper before the asserts, so any delivery queued there
 * has run. The cases cover duplicate and own messages, routing notifies by room, and matching a
 * fetch answer to its request by sequence number.
 */
package com.normelio.msg.receiver;

import android.app.Application;
import org.robolectric.annotation.Config;
import com.yz.live.basicres.LiveSdkInit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altaro.dsvre.AppRunner;
import com.normelio.msg.chatroom.ISendResult;
import com.normelio.msg.chatroom.LiveRoomPbConstants;
import com.normelio.msg.secret.IObneVoReceiver;
import com.normelio.msg.secret.task.FetchChatRoomsReqTask;
import com.yz.live.basicres.YzUserManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import pb_msg_live_room.LiveRoom;
import pb_msg_live_room.ObneVo;
import sollelio.Comm;
import sollelio.ServiceNotifyOuterClass;

/** Room pushes reach the receivers registered for their room, once per sn. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class YqChatRoomMsgReceiverTest {

    @Before
    public void init() {
        // Runs before every test, ahead of any receiver registration or dispatch.
        LiveSdkInit.start();
    }
    /**
     * Texts delivered to the room 7 and room 8 receivers; JUnit makes a new instance per test, so
     * both start empty.
     */
    private final List<String> room7 = new ArrayList<>();
    private final List<String> room8 = new ArrayList<>();

    @After
    public void clear() {
        // Without this, a receiver from an earlier test would still be registered and would also
        // be called for the next test's pushes.
        YqChatRoomMsgReceiver.clearRoomReceivers();
    }

    private static Comm.PBMessage roomNormal(long roomId, long sn, long senderId, String text) {
        return Comm.PBMessage.newBuilder()
                .setPbName(LiveRoomPbConstants.getRoomNormalName())
                .setPbCommData(Comm.PBCommData.newBuilder().setAimId(roomId).setMsgSn(sn).setSrcId(senderId))
                .setPbData(LiveRoom.RoomNormal.newBuilder().setMsg(text).build().toByteString())
                .build();
    }

    private void dispatch(Comm.PBMessage message) {
        YqChatRoomMsgReceiver.dispatchMessage(message);
        // dispatchMessage alone may leave delivery queued on the main looper; idling runs it so
        // the lists are filled when the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roomNormal_goesToItsRoomOncePerSn() {
        // Uid 1 is the signed-in user, so the push from sender 1 below counts as the user's own.
        YzUserManager.setUid(1);
        YqChatRoomMsgReceiver.addRoomReceiver(7, new IObneVoReceiver() {
            @Override
            public void onReceiveRoomNormal(LiveRoom.RoomNormal message) {
                room7.add(message.getMsg());
            }
        });
        YqChatRoomMsgReceiver.addRoomReceiver(8, new IObneVoReceiver() {
            @Override
            public void onReceiveRoomNormal(LiveRoom.RoomNormal message) {
                room8.add(message.getMsg());
            }
        });

        dispatch(roomNormal(7, 100, 2, "大家好"));
        // Same room and sn 100 again: the receiver must not see it a second time.
        dispatch(roomNormal(7, 100, 2, "大家好"));
        // Room 8 only: the room 7 receiver stays untouched.
        dispatch(roomNormal(8, 101, 3, "晚上好"));
        // the user's own messages are not echoed back
        dispatch(roomNormal(7, 102, 1, "我自己"));

        // Trace for room 7: sn 100 delivered, its repeat dropped, sn 102 from the user skipped,
        // leaving one text.
        assertEquals(1, room7.size());
        assertEquals("大家好", room7.get(0));
        assertEquals(1, room8.size());
        // the room's last sn still moves on with the own message
        assertEquals(102L, YqChatRoomMsgReceiver.getLastSn(7));
    }

    @Test
    public void serviceNotify_reachesTheRoomsReceiver() {
        YzUserManager.setUid(1);
        List<String> notices = new ArrayList<>();
        YqChatRoomMsgReceiver.addRoomReceiver(7, new IObneVoReceiver() {
            @Override
            public void onReceiveLiveRoomNotify(ServiceNotifyOuterClass.ServiceNotify notify) {
                notices.add(notify.getMessageBody());
            }
        });

        dispatch(Comm.PBMessage.newBuilder()
                .setPbName(LiveRoomPbConstants.getServiceNotifyName())
                .setPbCommData(Comm.PBCommData.newBuilder().setAimId(7).setMsgSn(200).setSrcId(2))
                .setPbData(ServiceNotifyOuterClass.ServiceNotify.newBuilder().setMessageType(3).setMessageBody("通知").build().toByteString())
                .build());

        assertEquals(1, notices.size());
        assertEquals("通知", notices.get(0));
    }

    @Test
    public void pkScoreNotify_reachesTheRoomsReceiver() {
        YzUserManager.setUid(1);
        List<Object> others = new ArrayList<>();
        YqChatRoomMsgReceiver.addRoomReceiver(7, new IObneVoReceiver() {
            @Override
            public void onReceiveOther(Object message, long seq) {
                others.add(message);
            }
        });

        // The empty default PKScoreNotify still carries a known pbName, so it is parsed and handed
        // to onReceiveOther as a PKScoreNotify object.
        dispatch(Comm.PBMessage.newBuilder()
                .setPbName(LiveRoomPbConstants.getPKScoreNotifyName())
                .setPbCommData(Comm.PBCommData.newBuilder().setAimId(7).setMsgSn(201).setSrcId(2))
                .setPbData(LiveRoom.PKScoreNotify.getDefaultInstance().toByteString())
                .build());

        assertEquals(1, others.size());
        assertEquals(LiveRoom.PKScoreNotify.class, others.get(0).getClass());
    }

    @Test
    public void fetchChatRooms_answerIsMatchedToTheRequest() {
        YzUserManager.setUid(1);
        List<Object> answers = new ArrayList<>();
        FetchChatRoomsReqTask request = new FetchChatRoomsReqTask(9);
        request.setSendResult(new ISendResult<Object>() {
            @Override
            public void onSuccess(Object result) {
                answers.add(result);
            }
        });
        Comm.PBMessage.Builder sent = Comm.PBMessage.newBuilder();
        // onPreEncode fills the outgoing builder, giving it the msgSn this request waits on; the
        // answer below copies that sn so it can be matched.
        request.onPreEncode(sent);

        // Feeds the receive callback directly rather than going through dispatchMessage, with a
        // FetchChatRoomsRsp whose aimId repeats the 9 the request was built with.
        YqChatRoomMsgReceiver.receiveCallback.onReceiveMsg(Comm.PBMessage.newBuilder()
                .setPbName(ObneVo.FetchChatRoomsRsp.getDescriptor().getFullName())
                .setPbCommData(Comm.PBCommData.newBuilder().setAimId(9).setMsgSn(sent.getPbCommData().getMsgSn()))
                .setPbData(ObneVo.FetchChatRoomsRsp.newBuilder().addRooms(ObneVo.ChatRoomSummery.newBuilder().setCallerId(2).setCalleeId(3)).build().toByteString())
                .build());
        // Lets the success callback run, if it was posted to the main looper, before the answers
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
    }
}

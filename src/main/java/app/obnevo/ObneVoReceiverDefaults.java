/*
 * Gathers empty bodies for every room, chat and message callback of the receiver. Each static
 * method takes the receiver as its first argument and then the values of one notification, such as
 * protobuf messages, ids, counts or flags. None of them reads or stores those values. Calling one
 * therefore has no effect, and arguments may be null or hold any value. The class keeps no state,
 * so the methods carry no order of calls.
 */
package app.obnevo;

import com.normelio.msg.secret.IObneVoReceiver;
import com.yz.live.basicres.entity.MultibleGiftBean;

import java.util.List;

import pb_msg_gate.Gate;

import pb_msg_live_room.LiveRoom;
import pb_msg_live_room.ObneVo;

import sollelio.ServiceNotifyOuterClass;
import sollelio.YxMsg;

/**
 * IObneVoReceiver 接口默认方法的实现（均为空实现）
 */
public final class ObneVoReceiverDefaults {
    public static void $default$onReceiveRoomNormal(IObneVoReceiver iObneVoReceiver, LiveRoom.RoomNormal roomNormal) {
    }

    public static void $default$onReceiveLiveRoomNotify(IObneVoReceiver iObneVoReceiver, ServiceNotifyOuterClass.ServiceNotify serviceNotify) {
    }

    /**
     * The list is taken as a raw type and never read, so its element type and any null list do not
     * matter.
     */
    public static void $default$onFetchChatRoomsRsp(IObneVoReceiver iObneVoReceiver, List list) {
    }

    public static void $default$onChatAnswer(IObneVoReceiver iObneVoReceiver, ObneVo.ChatAnswerReq chatAnswerReq, long l) {
    }

    public static void $default$onReceiveRoomInfo(IObneVoReceiver iObneVoReceiver, LiveRoom.RoomInfo roomInfo) {
    }

    public static void $default$onChatApply(IObneVoReceiver iObneVoReceiver, ObneVo.ChatApplyReq chatApplyReq) {
    }

    /**
     * Both long values are ignored, so their order and their range have no effect.
     */
    public static void $default$onDeadlineChangeNotify(IObneVoReceiver iObneVoReceiver, long l, long l1) {
    }

    public static void $default$onChatCloseRsp(IObneVoReceiver iObneVoReceiver) {
    }

    public static void $default$onReceiveRoomBarrage(IObneVoReceiver iObneVoReceiver, LiveRoom.RoomBarrage roomBarrage, boolean flag) {
    }

    public static void $default$onSetOneMore(IObneVoReceiver iObneVoReceiver, ObneVo.SetOneMore setOneMore) {
    }

    /**
     * This overload takes the updated room info message. The one further down with the same name
     * takes a room status notice instead, and the argument's static type picks between them.
     */
    public static void $default$onUpdatedRoomInfo(IObneVoReceiver iObneVoReceiver, LiveRoom.UpdatedRoomInfo updatedRoomInfo) {
    }

    /**
     * The payload is typed as Object and left unread, so any message type, or null, is accepted.
     */
    public static void $default$onReceiveOther(IObneVoReceiver iObneVoReceiver, Object obj, long l) {
    }

    public static void $default$onSetLeaveState(IObneVoReceiver iObneVoReceiver, ObneVo.SetLeaveState setLeaveState) {
    }

    public static void $default$onChatCreateNotify(IObneVoReceiver iObneVoReceiver, ObneVo.ChatCreateNotify chatCreateNotify) {
    }

    public static void $default$onUpdateChatPrice(IObneVoReceiver iObneVoReceiver, ObneVo.UpdateChatPrice updateChatPrice) {
    }

    public static void $default$onUpdateUserInfo(IObneVoReceiver iObneVoReceiver, LiveRoom.UpdatedUserInfo updatedUserInfo) {
    }

    public static void $default$onSetMicrophoneState(IObneVoReceiver iObneVoReceiver, ObneVo.SetMicrophoneState setMicrophoneState) {
    }

    public static void $default$onReceiveChatMessage(IObneVoReceiver iObneVoReceiver, Gate.ChatMessage chatMessage, long l) {
    }

    public static void $default$onSetAutoRenewal(IObneVoReceiver iObneVoReceiver, ObneVo.SetAutoRenewal setAutoRenewal) {
    }

    public static void $default$onReceiveEnterRoom(IObneVoReceiver iObneVoReceiver, LiveRoom.AudienceEnterRoom audienceEnterRoom) {
    }

    /**
     * The two longs and the close type are all ignored, so a null enum value cannot fail here.
     */
    public static void $default$onChatCloseNotify(IObneVoReceiver iObneVoReceiver, long l, long l1, ObneVo.CHAT_CLOSE_TYPE chatCloseType) {
    }

    public static void $default$onHostCloseSoonNotify(IObneVoReceiver iObneVoReceiver, ObneVo.HostCloseSoonNotify hostCloseSoonNotify) {
    }

    public static void $default$onChatStartNotify(IObneVoReceiver iObneVoReceiver, ObneVo.ChatRoomInfo chatRoomInfo, long l) {
    }

    public static void $default$onReceiveRoomAction(IObneVoReceiver iObneVoReceiver, LiveRoom.RoomAction roomAction) {
    }

    public static void $default$onReceiveHostMode(IObneVoReceiver iObneVoReceiver, LiveRoom.HostMode hostMode) {
    }

    /**
     * This overload takes a room status notice and shares its name with the room info overload
     * above; neither one does anything.
     */
    public static void $default$onUpdatedRoomInfo(IObneVoReceiver iObneVoReceiver, LiveRoom.RoomStatusNotify roomStatusNotify) {
    }

    /**
     * The id is a boxed Long and is never unboxed, so passing null cannot throw here.
     */
    public static void $default$onReceive(IObneVoReceiver iObneVoReceiver, YxMsg.YXCommMsg yxCommMsg, Long l) {
    }

    public static void $default$onChatRoomInfo(IObneVoReceiver iObneVoReceiver, ObneVo.ChatRoomInfo chatRoomInfo, long l) {
    }

    public static void $default$onReceiveMultibleGift(IObneVoReceiver iObneVoReceiver, MultibleGiftBean multibleGiftBean, long l) {
    }

    public static void $default$onChatCountChangeNotify(IObneVoReceiver iObneVoReceiver, int i) {
    }

    /**
     * As with the method above, the boxed Long is never unboxed, so a null id is harmless.
     */
    public static void $default$onChatCancel(IObneVoReceiver iObneVoReceiver, ObneVo.ChatCancelReq chatCancelReq, Long l) {
    }
}

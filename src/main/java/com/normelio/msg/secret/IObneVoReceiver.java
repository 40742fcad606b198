/*
 * Callback interface for chat-room events that adds chat-specific hooks on top of ICRReceiver.
 * Every method is a default that forwards to a static method of ObneVoReceiverDefaults named with
 * a $default$ prefix, passing this as the first argument and the remaining arguments unchanged. An
 * implementer therefore overrides only the callbacks it cares about and gets
 * ObneVoReceiverDefaults' behaviour for the rest. The @Override methods redeclare ICRReceiver
 * callbacks so that they also route through ObneVoReceiverDefaults for any IObneVoReceiver.
 * Message receivers such as SetOneMoreReceiver and UpdateChatPriceReceiver test for this interface
 * with instanceof before calling in.
 */
package com.normelio.msg.secret;

import app.obnevo.ObneVoReceiverDefaults;

import com.normelio.msg.chatroom.ICRReceiver;
import com.yz.live.basicres.entity.MultibleGiftBean;

import java.util.List;

import pb_msg_gate.Gate;

import pb_msg_live_room.LiveRoom;
import pb_msg_live_room.ObneVo;

import sollelio.ServiceNotifyOuterClass;
import sollelio.YxMsg;

public interface IObneVoReceiver extends ICRReceiver {
    default void onChatApply(ObneVo.ChatApplyReq applyReq) { ObneVoReceiverDefaults.$default$onChatApply(this, applyReq); }

    /**
     * requestId is a boxed Long here, unlike the primitive long in onChatAnswer, so a caller may
     * pass null and an override that unboxes it must allow for that.
     */
    default void onChatCancel(ObneVo.ChatCancelReq cancelReq, Long requestId) { ObneVoReceiverDefaults.$default$onChatCancel(this, cancelReq, requestId); }

    default void onChatAnswer(ObneVo.ChatAnswerReq answerReq, long requestId) { ObneVoReceiverDefaults.$default$onChatAnswer(this, answerReq, requestId); }

    /**
     * Receives the list of chat-room summaries on its own rather than the whole response message.
     */
    default void onFetchChatRoomsRsp(List<ObneVo.ChatRoomSummery> chatRooms) { ObneVoReceiverDefaults.$default$onFetchChatRoomsRsp(this, chatRooms); }

    default void onHostCloseSoonNotify(ObneVo.HostCloseSoonNotify notify) { ObneVoReceiverDefaults.$default$onHostCloseSoonNotify(this, notify); }

    /**
     * Gets only the new count as a plain int, not a protobuf message.
     */
    default void onChatCountChangeNotify(int count) { ObneVoReceiverDefaults.$default$onChatCountChangeNotify(this, count); }

    default void onChatCreateNotify(ObneVo.ChatCreateNotify notify) { ObneVoReceiverDefaults.$default$onChatCreateNotify(this, notify); }

    default void onChatStartNotify(ObneVo.ChatRoomInfo info, long timestamp) { ObneVoReceiverDefaults.$default$onChatStartNotify(this, info, timestamp); }

    /**
     * The ids and close type arrive as separate arguments rather than as one notify message, so
     * overrides never see the message itself.
     */
    default void onChatCloseNotify(long callerId, long calleeId, ObneVo.CHAT_CLOSE_TYPE type) { ObneVoReceiverDefaults.$default$onChatCloseNotify(this, callerId, calleeId, type); }

    /**
     * Both values are plain longs passed straight through; their units are not fixed by this
     * interface.
     */
    default void onDeadlineChangeNotify(long chatTime,long chatInterval) { ObneVoReceiverDefaults.$default$onDeadlineChangeNotify(this, chatTime, chatInterval); }

    default void onSetLeaveState(ObneVo.SetLeaveState state) { ObneVoReceiverDefaults.$default$onSetLeaveState(this, state); }

    default void onSetAutoRenewal(ObneVo.SetAutoRenewal autoRenewal) { ObneVoReceiverDefaults.$default$onSetAutoRenewal(this, autoRenewal); }

    /**
     * Called by SetOneMoreReceiver.handle, and only after a successful parse, so that path never
     * passes null.
     */
    default void onSetOneMore(ObneVo.SetOneMore oneMore) { ObneVoReceiverDefaults.$default$onSetOneMore(this, oneMore); }

    /**
     * Called by UpdateChatPriceReceiver.handle after its payload parsed successfully.
     */
    default void onUpdateChatPrice(ObneVo.UpdateChatPrice updateChatPrice) { ObneVoReceiverDefaults.$default$onUpdateChatPrice(this, updateChatPrice); }

    default void onSetMicrophoneState(ObneVo.SetMicrophoneState state) { ObneVoReceiverDefaults.$default$onSetMicrophoneState(this, state); }

    default void onReceiveChatMessage(Gate.ChatMessage chatMessage, long requestId) { ObneVoReceiverDefaults.$default$onReceiveChatMessage(this, chatMessage, requestId); }

    default void onChatRoomInfo(ObneVo.ChatRoomInfo chatRoomInfo, long requestId) { ObneVoReceiverDefaults.$default$onChatRoomInfo(this, chatRoomInfo, requestId); }

    /**
     * Takes no arguments; nothing from the close response is passed to the callback.
     */
    default void onChatCloseRsp() { ObneVoReceiverDefaults.$default$onChatCloseRsp(this); }



    @Override
    default void onReceiveRoomInfo(LiveRoom.RoomInfo roomInfo) { ObneVoReceiverDefaults.$default$onReceiveRoomInfo(this, roomInfo); }

    @Override
    default void onReceiveRoomAction(LiveRoom.RoomAction roomAction) { ObneVoReceiverDefaults.$default$onReceiveRoomAction(this, roomAction); }

    @Override
    default void onReceiveMultibleGift(MultibleGiftBean broadcastMultibleGift, long requestId) { ObneVoReceiverDefaults.$default$onReceiveMultibleGift(this, broadcastMultibleGift, requestId); }

    @Override
    default void onUpdatedRoomInfo(LiveRoom.UpdatedRoomInfo updatedRoomInfo) { ObneVoReceiverDefaults.$default$onUpdatedRoomInfo(this, updatedRoomInfo); }

    @Override
    default void onReceiveLiveRoomNotify(ServiceNotifyOuterClass.ServiceNotify serviceNotify) { ObneVoReceiverDefaults.$default$onReceiveLiveRoomNotify(this, serviceNotify); }

    @Override
    default void onReceiveEnterRoom(LiveRoom.AudienceEnterRoom roomEntry) { ObneVoReceiverDefaults.$default$onReceiveEnterRoom(this, roomEntry); }

    @Override
    default void onReceiveHostMode(LiveRoom.HostMode arg) { ObneVoReceiverDefaults.$default$onReceiveHostMode(this, arg); }

    @Override
    default void onReceiveRoomBarrage(LiveRoom.RoomBarrage roomBarrage, boolean isFinish) { ObneVoReceiverDefaults.$default$onReceiveRoomBarrage(this, roomBarrage, isFinish); }

    @Override
    default void onReceiveRoomNormal(LiveRoom.RoomNormal value) { ObneVoReceiverDefaults.$default$onReceiveRoomNormal(this, value); }

    /**
     * timestamp is a boxed Long and may be null, so overrides must check it before unboxing.
     */
    @Override
    default void onReceive(YxMsg.YXCommMsg value, Long timestamp) { ObneVoReceiverDefaults.$default$onReceive(this, value, timestamp); }

    @Override
    default void onReceiveOther(Object arg, long requestId) { ObneVoReceiverDefaults.$default$onReceiveOther(this, arg, requestId); }

    @Override
    default void onUpdateUserInfo(LiveRoom.UpdatedUserInfo userInfo) { ObneVoReceiverDefaults.$default$onUpdateUserInfo(this, userInfo); }

    /**
     * Overloads the earlier onUpdatedRoomInfo by parameter type. Java picks between them at
     * compile time from the argument's static type, and each forwards to the
     * ObneVoReceiverDefaults overload with the matching signature.
     */
    @Override
    default void onUpdatedRoomInfo(LiveRoom.RoomStatusNotify roomStatus) { ObneVoReceiverDefaults.$default$onUpdatedRoomInfo(this, roomStatus); }
}

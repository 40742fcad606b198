package com.normelio.msg.secret;

import com.normelio.msg.chatroom.ICRReceiver;
import com.yz.live.basicres.entity.MultibleGiftBean;

import java.util.List;

import pb_msg_gate.Gate;

import pb_msg_live_room.LiveRoom;
import pb_msg_live_room.ObneVo;

import sollelio.ServiceNotifyOuterClass;
import sollelio.YxMsg;

/**
 * Callback contract for secret-room messages, on top of the chat-room receiver. The overrides at
 * the end restate ICRReceiver methods without adding any.
 */
public interface IObneVoReceiver extends ICRReceiver {
    void onChatApply(ObneVo.ChatApplyReq applyReq);

    /**
     * requestId is a boxed Long here, not the primitive long used by the other callbacks, so it
     * may be null.
     */
    void onChatCancel(ObneVo.ChatCancelReq cancelReq, Long requestId);

    void onChatAnswer(ObneVo.ChatAnswerReq answerReq, long requestId);

    void onFetchChatRoomsRsp(List<ObneVo.ChatRoomSummery> chatRooms);

    void onHostCloseSoonNotify(ObneVo.HostCloseSoonNotify notify);

    void onChatCountChangeNotify(int count);

    void onChatCreateNotify(ObneVo.ChatCreateNotify notify);

    void onChatStartNotify(ObneVo.ChatRoomInfo info, long timestamp);

    /**
     * Only the two participant ids and the close reason are passed; no room info.
     */
    void onChatCloseNotify(long callerId, long calleeId, ObneVo.CHAT_CLOSE_TYPE type);

    void onDeadlineChangeNotify(long chatTime,long chatInterval);

    void onSetLeaveState(ObneVo.SetLeaveState state);

    void onSetAutoRenewal(ObneVo.SetAutoRenewal autoRenewal);

    void onSetOneMore(ObneVo.SetOneMore oneMore);

    void onUpdateChatPrice(ObneVo.UpdateChatPrice updateChatPrice);

    void onSetMicrophoneState(ObneVo.SetMicrophoneState state);

    void onReceiveChatMessage(Gate.ChatMessage chatMessage, long requestId);

    void onChatRoomInfo(ObneVo.ChatRoomInfo chatRoomInfo, long requestId);

    void onChatCloseRsp();



    @Override
    void onReceiveRoomInfo(LiveRoom.RoomInfo roomInfo);

    @Override
    void onReceiveRoomAction(LiveRoom.RoomAction roomAction);

    @Override
    void onReceiveMultibleGift(MultibleGiftBean broadcastMultibleGift, long requestId);

    @Override
    void onUpdatedRoomInfo(LiveRoom.UpdatedRoomInfo updatedRoomInfo);

    @Override
    void onReceiveLiveRoomNotify(ServiceNotifyOuterClass.ServiceNotify serviceNotify);

    @Override
    void onReceiveEnterRoom(LiveRoom.AudienceEnterRoom roomEntry);

    @Override
    void onReceiveHostMode(LiveRoom.HostMode arg);

    @Override
    void onReceiveRoomBarrage(LiveRoom.RoomBarrage roomBarrage, boolean isFinish);

    @Override
    void onReceiveRoomNormal(LiveRoom.RoomNormal value);

    /**
     * timestamp is a boxed Long and may be null.
     */
    @Override
    void onReceive(YxMsg.YXCommMsg value, Long timestamp);

    @Override
    void onReceiveOther(Object arg, long requestId);

    @Override
    void onUpdateUserInfo(LiveRoom.UpdatedUserInfo userInfo);

    /**
     * Overloads onUpdatedRoomInfo by parameter type, so a RoomStatusNotify and an UpdatedRoomInfo
     * reach different methods.
     */
    @Override
    void onUpdatedRoomInfo(LiveRoom.RoomStatusNotify roomStatus);
}

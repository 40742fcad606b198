package com.normelio.msg.chatroom;

import com.yz.live.basicres.entity.MultibleGiftBean;

import pb_msg_live_room.LiveRoom;

import pb_msg_pk_room.PkRoom;

import sollelio.ServiceNotifyOuterClass;
import sollelio.YxMsg;

/**
 * Callbacks for decoded chat-room messages, one per protobuf type. PK notifications go through the
 * same interface.
 */
public interface ICRReceiver {

    /**
     * The flag marks whether the barrage comes from history rather than from a live push.
     */
    void onReceiveRoomBarrage(LiveRoom.RoomBarrage roomBarrage,boolean isisHistoryMsg);

    /**
     * Several callbacks come in pairs: one variant carries the message sequence number and one
     * does not.
     */
    void onReceiveRoomAction(LiveRoom.RoomAction roomAction,long sn);
    void onReceiveRoomAction(LiveRoom.RoomAction roomAction);

    void onReceiveEnterRoom(LiveRoom.AudienceEnterRoom audienceEnterRoom);
    void onReceiveEnterRoom(LiveRoom.AudienceEnterRoom audienceEnterRoom,long sn);

    void onReceiveLiveRoomNotify(ServiceNotifyOuterClass.ServiceNotify serviceNotify);
    void onReceiveMultibleGift(MultibleGiftBean multibleGiftBean,long seqId);
    void onReceiveRoomNormal(LiveRoom.RoomNormal normalMessage);
    void onReceiveRoomNormal(LiveRoom.RoomNormal normalMessage,long sn);

    void onReceiveHostMode(LiveRoom.HostMode hostMode);

    void onReceiveRoomInfo(LiveRoom.RoomInfo roomInfo);
    /**
     * sn is a boxed Long here, unlike the other overloads, so it can be null.
     */
    void onReceive(YxMsg.YXCommMsg yxCommMsg,Long sn);
    void onUpdatedRoomInfo(LiveRoom.UpdatedRoomInfo updatedRoomInfo);
    /**
     * This overload receives a RoomStatusNotify, not an UpdatedRoomInfo.
     */
    void onUpdatedRoomInfo(LiveRoom.RoomStatusNotify roomStatusNotify);
    void onUpdateUserInfo(LiveRoom.UpdatedUserInfo updatedUserInfo);

    /**
     * Receives an untyped message together with its sequence number.
     */
    void onReceiveOther(Object message,long seq);

    void onPKMatchedNotify(PkRoom.PKMatchedNotify pkMatchedNotify);
    void onPKOverNotify(PkRoom.PKOverNotify pkOverNotify);
    void onPKPeerRefusedNotify(PkRoom.PKPeerRefusedNotify pkPeerRefusedNotify);
    void onPKStartNotify(PkRoom.PKStartNotify pkStartNotify);
    void onPKStatusChangeNotify(PkRoom.PKStatusChangeNotify pkStatusChangeNotify);
    void onPKTournamentChangeNotify(PkRoom.PKTournamentChangeNotify pkTournamentChangeNotify);
    void onPassivePkNotify(PkRoom.PassivePkNotify passivePkNotify);
    void ongetPKGameOverNotify(PkRoom.PKGameOverNotify pkGameOverNotify);

}

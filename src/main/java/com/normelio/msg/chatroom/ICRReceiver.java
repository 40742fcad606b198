/*
 * Callbacks a chat-room receiver implements for live-room and PK messages. Several message kinds
 * come in two overloads, one with an sn and one without. The sn overloads and all the PK
 * notifications are default methods that pass this and their arguments to static helpers in
 * ChatRoomReceiverDefaults, so an implementer must supply only the abstract methods.
 */
package com.normelio.msg.chatroom;

import chatroom.ChatRoomReceiverDefaults;

import com.yz.live.basicres.entity.MultibleGiftBean;

import pb_msg_live_room.LiveRoom;

import pb_msg_pk_room.PkRoom;

import sollelio.ServiceNotifyOuterClass;
import sollelio.YxMsg;

public interface ICRReceiver {

    void onReceiveRoomBarrage(LiveRoom.RoomBarrage roomBarrage,boolean isisHistoryMsg);

    /**
     * The sn overload is default while the sn-less one is abstract; enter-room and normal messages
     * are paired the same way.
     */
    default void onReceiveRoomAction(LiveRoom.RoomAction roomAction,long sn) { ChatRoomReceiverDefaults.$default$onReceiveRoomAction(this, roomAction, sn); }
    void onReceiveRoomAction(LiveRoom.RoomAction roomAction);

    void onReceiveEnterRoom(LiveRoom.AudienceEnterRoom audienceEnterRoom);
    default void onReceiveEnterRoom(LiveRoom.AudienceEnterRoom audienceEnterRoom,long sn) { ChatRoomReceiverDefaults.$default$onReceiveEnterRoom(this, audienceEnterRoom, sn); }

    void onReceiveLiveRoomNotify(ServiceNotifyOuterClass.ServiceNotify serviceNotify);
    void onReceiveMultibleGift(MultibleGiftBean multibleGiftBean,long seqId);
    void onReceiveRoomNormal(LiveRoom.RoomNormal normalMessage);
    default void onReceiveRoomNormal(LiveRoom.RoomNormal normalMessage,long sn) { ChatRoomReceiverDefaults.$default$onReceiveRoomNormal(this, normalMessage, sn); }

    void onReceiveHostMode(LiveRoom.HostMode hostMode);

    void onReceiveRoomInfo(LiveRoom.RoomInfo roomInfo);
    /**
     * Takes the sn as a boxed Long, unlike the primitive long of the other sn parameters, so it
     * may be null.
     */
    void onReceive(YxMsg.YXCommMsg yxCommMsg,Long sn);
    /**
     * onUpdatedRoomInfo is overloaded on the message type, so the argument's static type picks
     * either the UpdatedRoomInfo or the RoomStatusNotify version.
     */
    void onUpdatedRoomInfo(LiveRoom.UpdatedRoomInfo updatedRoomInfo);
    void onUpdatedRoomInfo(LiveRoom.RoomStatusNotify roomStatusNotify);
    void onUpdateUserInfo(LiveRoom.UpdatedUserInfo updatedUserInfo);

    /**
     * Takes the message untyped, so an implementer must check its class before using it.
     */
    void onReceiveOther(Object message,long seq);

    default void onPKMatchedNotify(PkRoom.PKMatchedNotify pkMatchedNotify) { ChatRoomReceiverDefaults.$default$onPKMatchedNotify(this, pkMatchedNotify); }
    default void onPKOverNotify(PkRoom.PKOverNotify pkOverNotify) { ChatRoomReceiverDefaults.$default$onPKOverNotify(this, pkOverNotify); }
    default void onPKPeerRefusedNotify(PkRoom.PKPeerRefusedNotify pkPeerRefusedNotify) { ChatRoomReceiverDefaults.$default$onPKPeerRefusedNotify(this, pkPeerRefusedNotify); }
    default void onPKStartNotify(PkRoom.PKStartNotify pkStartNotify) { ChatRoomReceiverDefaults.$default$onPKStartNotify(this, pkStartNotify); }
    default void onPKStatusChangeNotify(PkRoom.PKStatusChangeNotify pkStatusChangeNotify) { ChatRoomReceiverDefaults.$default$onPKStatusChangeNotify(this, pkStatusChangeNotify); }
    default void onPKTournamentChangeNotify(PkRoom.PKTournamentChangeNotify pkTournamentChangeNotify) { ChatRoomReceiverDefaults.$default$onPKTournamentChangeNotify(this, pkTournamentChangeNotify); }
    default void onPassivePkNotify(PkRoom.PassivePkNotify passivePkNotify) { ChatRoomReceiverDefaults.$default$onPassivePkNotify(this, passivePkNotify); }
    default void ongetPKGameOverNotify(PkRoom.PKGameOverNotify pkGameOverNotify) { ChatRoomReceiverDefaults.$default$ongetPKGameOverNotify(this, pkGameOverNotify); }

}

/*
 * Declares the party room push callbacks a receiver must handle beyond the chat room contract:
 * wait bench, billboard, investor, balance and forbid changes, media and background state,
 * expressions, and undercover game events, each delivered as a parsed protobuf message. Every
 * default method here holds no logic of its own. Each one forwards to a static helper in
 * EvbeRoReceiverDefaults and passes this, so the helper can call back into the implementer.
 */
package com.normelio.msg.evbero;

import evbero.EvbeRoReceiverDefaults;

import com.normelio.msg.chatroom.ICRReceiver;

import pb_msg_live_room.Game;
import pb_msg_live_room.LiveRoom;

/**
 * Callbacks for party room pushes, added on top of the chat room receiver contract. Those with a
 * default body (EvbeRoReceiverDefaults) are optional; every implementer must provide the others.
 */
public interface IEvbeRoReceiver extends ICRReceiver {
    void onWaitQueneChanged(LiveRoom.WaitBenchListChangeNotify waitBenchListChangeNotify);

    void onReceiveBillboardChangeNotify(LiveRoom.BillboardChangeNotify billboardChangeNotify);

    void onInvestorChange(LiveRoom.InvestorChangeNotify investorChangeNotify);

    /**
     * Receives only the new balance as a bare long, not a notify message like the callbacks around
     * it.
     */
    void onBalanceChangeNotify(long balance);

    void onForbidStateChangeNotify(LiveRoom.ForbidStateChangeNotify forbidStateChangeNotify);

    @Override
    default void onReceiveHostMode(LiveRoom.HostMode hostMode) { EvbeRoReceiverDefaults.$default$onReceiveHostMode(this, hostMode); }

    void onAnchorScoreChangeNotify(long roomId, LiveRoom.MAnchorScoreChangeNotify mAnchorScoreChangeNotify);

    void onReceiveRoomMsgExpression(long roomId, LiveRoom.RoomMsgExpression roomMsgExpression);

    void onReceiveBackgroundChange(long roomId, LiveRoom.BackgroundChangeNotify backgroundChangeNotify);

    void onReceiveVideoStateChangeNotify(long roomId, LiveRoom.VideoStateChangeNotify videoStateChangeNotify);

    void onReceiveAudioStateChangeNotify(long roomId, LiveRoom.AudioStateChangeNotify audioStateChangeNotify);

    void onAnchorLocChangeNotify(LiveRoom.MAnchorLocChangeNotify mAnchorLocChangeNotify);

    void onUCGamePlayerInfo(Game.UCGamePlayerInfo uCGamePlayerInfo);

    void onUCGamePlayers(Game.UCGamePlayers uCGamePlayers);

    void onUCGameInfo(Game.UCGameInfo uCGameInfo);

    void onUCGameStartNotify(Game.UCGameStartNotify uCGameStartNotify);

    void onUCGameOverNotify(Game.UCGameOverNotify uCGameOverNotify);

    void onReceiveChairManInviteAudience(long roomId, LiveRoom.ChairManInviteAudienceReq chairManInviteAudienceReq);

    /**
     * Overload of the one-argument onAnchorLocChangeNotify that also takes roomId. Implementers
     * get it without writing it, and the helper in EvbeRoReceiverDefaults decides what is done
     * with the room id.
     */
    default void onAnchorLocChangeNotify(LiveRoom.MAnchorLocChangeNotify mAnchorLocChangeNotify, long roomId) { EvbeRoReceiverDefaults.$default$onAnchorLocChangeNotify(this, mAnchorLocChangeNotify, roomId); }

    @Override
    default void onReceiveOther(Object message, long roomId) { EvbeRoReceiverDefaults.$default$onReceiveOther(this, message, roomId); }
}

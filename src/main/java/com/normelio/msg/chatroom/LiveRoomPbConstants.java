/*
 * Supplies the full protobuf type names of live-room, PK and common messages. These names label
 * outgoing envelopes and name the reply a task waits for. Each name sits in a public static field
 * that starts as null. Its getter reads the message type's descriptor on the first call and stores
 * the string, and later calls return the stored value. The check and the assignment are not
 * synchronized, so two first callers may each compute a name; both then store the same string.
 */
package com.normelio.msg.chatroom;

import pb_msg_live_room.LiveRoom;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;
import sollelio.ServiceNotifyOuterClass;
import sollelio.YxMsg;

public class LiveRoomPbConstants {

    /**
     * The fields are public, so a non-null value written to one directly is what its getter
     * returns from then on.
     */
    public static String historyYXCommMsgRspName;


    public static String liveStopRspName;
    public static String roomInfoName;
    public static String roomNormalName;
    public static String yxCommMsgName;
    public static String roomActionName;
    public static String pkGameOverNotifyName;
    public static String pkStatusChangeNotifyName;
    public static String audienceEnterRoomName;
    public static String reloadYXCommMsgRspName;
    public static String enterRoomRspName;
    public static String updatedUserInfoName;

    public static String roomBarrageName;
    public static String enterRoomReadyRspName;
    public static String pkStartNotifyName;
    public static String exitRoomRspName;
    public static String updatedRoomInfoName;
    public static String pkMatchedNotifyName;
    public static String pkPropNotifyName;
    public static String pkScoreNotifyName;
    public static String pkAnswerRspName;
    public static String liveStartRspName;
    public static String liveRoomGiftName;
    public static String liveStartSuccessRspName;
    public static String hostModeName;
    public static String serviceNotifyName;
    public static String pkPeerRefusedNotifyName;

    /**
     * ServiceNotify is the one type read from ServiceNotifyOuterClass.
     */
    public static String getServiceNotifyName() {
        if (serviceNotifyName == null) {
            serviceNotifyName = ServiceNotifyOuterClass.ServiceNotify.newBuilder().getDescriptorForType().getFullName();
        }
        return serviceNotifyName;
    }

    /**
     * Reading the descriptor through a fresh builder gives the same full name as reading it
     * through the default instance, which some other getters use.
     */
    public static String getAudienceEnterRoomName() {
        if (audienceEnterRoomName == null) {
            audienceEnterRoomName = LiveRoom.AudienceEnterRoom.newBuilder().getDescriptorForType().getFullName();
        }
        return audienceEnterRoomName;
    }

    /**
     * EnterRoomReadyTask reads this same descriptor name directly instead of going through this
     * cache.
     */
    public static String getEnterRoomReadyRspName() {
        if (enterRoomReadyRspName == null) {
            enterRoomReadyRspName = LiveRoom.EnterRoomReadyRsp.newBuilder().getDescriptorForType().getFullName();
        }
        return enterRoomReadyRspName;
    }

    /**
     * Only this getter and getExitRoomRspName read types from Comm.
     */
    public static String getEnterRoomRspName() {
        if (enterRoomRspName == null) {
            // EnterRoomRsp and ExitRoomRsp come from sollelio.Comm, not from LiveRoom, so their
            // package prefix differs.
            enterRoomRspName = Comm.EnterRoomRsp.getDefaultInstance().getDescriptorForType().getFullName();
        }
        return enterRoomRspName;
    }

    public static String getExitRoomRspName() {
        if (exitRoomRspName == null) {
            exitRoomRspName = Comm.ExitRoomRsp.getDefaultInstance().getDescriptorForType().getFullName();
        }
        return exitRoomRspName;
    }

    /**
     * Like the enter, exit, reload, live start and live stop response names, this one reads from
     * getDefaultInstance rather than from a new builder; both give the type's own descriptor.
     */
    public static String getHistoryYXCommMsgRspName() {
        if (historyYXCommMsgRspName == null) {
            historyYXCommMsgRspName = LiveRoom.HistoryYXCommMsgRsp.getDefaultInstance().getDescriptorForType().getFullName();
        }
        return historyYXCommMsgRspName;
    }


    /**
     * Matches the HostMode type that ICRReceiver.onReceiveHostMode takes.
     */
    public static String getHostModeName() {
        if (hostModeName == null) {
            hostModeName = LiveRoom.HostMode.newBuilder().getDescriptorForType().getFullName();
        }
        return hostModeName;
    }

    public static String getLiveRoomGiftName() {
        if (liveRoomGiftName == null) {
            liveRoomGiftName = LiveRoom.LiveRoomGift.newBuilder().getDescriptorForType().getFullName();
        }
        return liveRoomGiftName;
    }


    public static String getLiveStartRspName() {
        if (liveStartRspName == null) {
            liveStartRspName = LiveRoom.LiveStartRsp.getDefaultInstance().getDescriptorForType().getFullName();
        }
        return liveStartRspName;
    }

    public static String getLiveStartSuccessRspName() {
        if (liveStartSuccessRspName == null) {
            liveStartSuccessRspName = LiveRoom.LiveStartSuccessRsp.getDefaultInstance().getDescriptorForType().getFullName();
        }
        return liveStartSuccessRspName;
    }

    public static String getLiveStopRspName() {
        if (liveStopRspName == null) {
            liveStopRspName = LiveRoom.LiveStopRsp.getDefaultInstance().getDescriptorForType().getFullName();
        }
        return liveStopRspName;
    }

    public static String getPKAnswerRspName() {
        if (pkAnswerRspName == null) {
            pkAnswerRspName = PkRoom.PKAnswerRsp.newBuilder().getDescriptorForType().getFullName();
        }
        return pkAnswerRspName;
    }

    public static String getPKGameOverNotifyName() {
        if (pkGameOverNotifyName == null) {
            pkGameOverNotifyName = PkRoom.PKGameOverNotify.newBuilder().getDescriptorForType().getFullName();
        }
        return pkGameOverNotifyName;
    }

    public static String getPKMatchedNotifyName() {
        if (pkMatchedNotifyName == null) {
            pkMatchedNotifyName = PkRoom.PKMatchedNotify.newBuilder().getDescriptorForType().getFullName();
        }
        return pkMatchedNotifyName;
    }

    /**
     * PKPROPNotify and PKScoreNotify are read from LiveRoom, while the other PK types are read
     * from PkRoom.
     */
    public static String getPKPROPNotifyName() {
        if (pkPropNotifyName == null) {
            pkPropNotifyName = LiveRoom.PKPROPNotify.newBuilder().getDescriptorForType().getFullName();
        }
        return pkPropNotifyName;
    }

    public static String getPKPeerRefusedNotifyName() {
        if (pkPeerRefusedNotifyName == null) {
            pkPeerRefusedNotifyName = PkRoom.PKPeerRefusedNotify.newBuilder().getDescriptorForType().getFullName();
        }
        return pkPeerRefusedNotifyName;
    }

    public static String getPKScoreNotifyName() {
        if (pkScoreNotifyName == null) {
            pkScoreNotifyName = LiveRoom.PKScoreNotify.newBuilder().getDescriptorForType().getFullName();
        }
        return pkScoreNotifyName;
    }

    public static String getRoomInfoName() {
        if (roomInfoName == null) {
            roomInfoName = LiveRoom.RoomInfo.newBuilder().getDescriptorForType().getFullName();
        }
        return roomInfoName;
    }

    public static String getPKStartNotifyName(){
        if(pkStartNotifyName==null){
            pkStartNotifyName = PkRoom.PKStartNotify.newBuilder().getDescriptorForType().getFullName();
        }
        return pkStartNotifyName;
    }

    public static String getPKStatusChangeNotifyName(){
        if(pkStatusChangeNotifyName==null){
            pkStatusChangeNotifyName = PkRoom.PKStatusChangeNotify.newBuilder().getDescriptorForType().getFullName();
        }
        return pkStatusChangeNotifyName;
    }


    /**
     * CRReloadMsgTask returns this as its response name, so a reload reply is matched against it.
     */
    public static String getReloadYXCommMsgRspName() {
        if (reloadYXCommMsgRspName == null) {
            reloadYXCommMsgRspName = LiveRoom.ReloadYXCommMsgRsp.getDefaultInstance().getDescriptorForType().getFullName();
        }
        return reloadYXCommMsgRspName;
    }

    public static String getRoomActionName() {
        if (roomActionName == null) {
            roomActionName = LiveRoom.RoomAction.newBuilder().getDescriptorForType().getFullName();
        }
        return roomActionName;
    }

    /**
     * Matches the RoomBarrage type that ICRReceiver.onReceiveRoomBarrage takes.
     */
    public static String getRoomBarrageName() {
        if (roomBarrageName == null) {
            roomBarrageName = LiveRoom.RoomBarrage.newBuilder().getDescriptorForType().getFullName();
        }
        return roomBarrageName;
    }


    /**
     * Gives the same string that CRNormalMessageTask writes as the pbName of each chat message it
     * sends.
     */
    public static String getRoomNormalName() {
        if (roomNormalName == null) {
            roomNormalName = LiveRoom.RoomNormal.newBuilder().getDescriptorForType().getFullName();
        }
        return roomNormalName;
    }

    /**
     * The RoomStatusNotify type, which ICRReceiver also handles, has no name getter here.
     */
    public static String getUpdatedRoomInfoName() {
        if (updatedRoomInfoName == null) {
            updatedRoomInfoName = LiveRoom.UpdatedRoomInfo.newBuilder().getDescriptorForType().getFullName();
        }
        return updatedRoomInfoName;
    }


    public static String getUpdatedUserInfoName() {
        if (updatedUserInfoName == null) {
            updatedUserInfoName = LiveRoom.UpdatedUserInfo.newBuilder().getDescriptorForType().getFullName();
        }
        return updatedUserInfoName;
    }

    /**
     * YXCommMsg is the one type read from YxMsg, and it matches what ICRReceiver.onReceive takes.
     */
    public static String getYXCommMsgName() {
        if (yxCommMsgName == null) {
            yxCommMsgName = YxMsg.YXCommMsg.newBuilder().getDescriptorForType().getFullName();
        }
        return yxCommMsgName;
    }
}

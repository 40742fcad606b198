/*
 * Provides static decoders that turn the pbData bytes of a Comm.PBMessage into one protobuf type
 * from the LiveRoom, PkRoom, Game, ObneVo, Comm, YxMsg or ServiceNotify schemas. It also provides
 * builders for the PBCommData header that outgoing tasks attach. Every decoder catches only
 * InvalidProtocolBufferException, prints the stack trace and returns null, so callers must check
 * for null; other exceptions propagate. Decoders read nothing but pbData, so the caller must
 * choose the one that matches the packet's pbName. The header builders all funnel into
 * buildCommDataWithService, which supplies a fresh sequence number when none is given.
 */
package com.normelio.msg.chatroom;

import cn.brivovia.im.sdk.msg.MsgHelper;

import com.google.protobuf.InvalidProtocolBufferException;
import com.normelio.msg.sender.MsgSender;
import com.yz.live.basicres.utils.LiveRoomLogger;

import pb_msg_live_room.Game;
import pb_msg_live_room.LiveRoom;
import pb_msg_live_room.ObneVo;

import pb_msg_pk_room.PkRoom;

import sollelio.Comm;
import sollelio.ServiceNotifyOuterClass;
import sollelio.ServiceOuterClass;
import sollelio.YxMsg;

/**
 * messageTask 帮助类
 *
 */
public class CRMessageHelper {
    public static final String TAG = "CRMessageHelper";

    /**
     * This is the inverse of the payload CRMessageTask writes: it yields the YXCommMsg with its
     * type and body, or null when the bytes are malformed.
     */
    public static YxMsg.YXCommMsg parseYXCommMsg(Comm.PBMessage message) {
        YxMsg.YXCommMsg jbMessage = null;
        try {
            jbMessage = YxMsg.YXCommMsg.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return jbMessage;
    }

    /**
     * EnterRoomRsp comes from the shared Comm schema, not LiveRoom; a null result means the bytes
     * did not parse.
     */
    public static Comm.EnterRoomRsp parseEnterRoomRsp(Comm.PBMessage message) {
        Comm.EnterRoomRsp pbMessage = null;
        try {
            pbMessage =  Comm.EnterRoomRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return pbMessage;
    }

    /**
     * This is the only decoder here that also records to LiveRoomLogger: one entry before every
     * attempt and a second one when parsing fails.
     */
    public static LiveRoom.EnterRoomReadyRsp parseEnterRoomReadyRsp(Comm.PBMessage message) {
        LiveRoom.EnterRoomReadyRsp pbMessage = null;
        try {
            LiveRoomLogger.getInstance().enqueueLog("转换EnterRoomReadyRsp");
            pbMessage =  LiveRoom.EnterRoomReadyRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            LiveRoomLogger.getInstance().enqueueLog("记录一下EnterRoomReadyRsp PBMessage转换异常");
            e.printStackTrace();
        }
        return pbMessage;
    }

    /**
     * A null result means a malformed payload. An empty pbData is still valid protobuf and parses
     * to a default LiveStartSuccessRsp, not null.
     */
    public static LiveRoom.LiveStartSuccessRsp parseLiveStartSuccessRsp(Comm.PBMessage message) {
        LiveRoom.LiveStartSuccessRsp pbMessage;
        try {
            pbMessage =  LiveRoom.LiveStartSuccessRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * Fields that are absent from the bytes read back as protobuf defaults, not as null.
     */
    public static LiveRoom.RoomMsgExpression parseRoomMsgExpression(Comm.PBMessage message) {
        LiveRoom.RoomMsgExpression pbMessage;
        try {
            pbMessage =  LiveRoom.RoomMsgExpression.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;

    }

    /**
     * Check pbName before calling this, because bytes of a different message type can still parse
     * without an exception.
     */
    public static LiveRoom.OnAnchorRsp parseOnAnchorRsp(Comm.PBMessage message) {
        LiveRoom.OnAnchorRsp pbMessage;
        try {
            pbMessage =  LiveRoom.OnAnchorRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;

    }

    /**
     * Only a parse failure gives null. A null message throws NullPointerException at getPbData,
     * and that exception is not caught.
     */
    public static LiveRoom.OnChairRsp parseOnChairRsp(Comm.PBMessage message) {
        LiveRoom.OnChairRsp pbMessage;
        try {
            pbMessage =  LiveRoom.OnChairRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * Notification payloads follow the same null-on-failure rule as responses.
     */
    public static LiveRoom.VideoStateChangeNotify parseVideoStateChangeNotify(Comm.PBMessage message) {
        LiveRoom.VideoStateChangeNotify pbMessage;
        try {
            pbMessage =  LiveRoom.VideoStateChangeNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * This is the audio counterpart of parseVideoStateChangeNotify and handles failure the same
     * way.
     */
    public static LiveRoom.AudioStateChangeNotify parseAudioStateChangeNotify(Comm.PBMessage message) {
        LiveRoom.AudioStateChangeNotify pbMessage;
        try {
            pbMessage =  LiveRoom.AudioStateChangeNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * Only pbData is read; the service, hash key and header of the PBMessage are ignored.
     */
    public static LiveRoom.BillboardChangeNotify parseBillboardChangeNotify(Comm.PBMessage message) {
        LiveRoom.BillboardChangeNotify pbMessage;
        try {
            pbMessage =  LiveRoom.BillboardChangeNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * This is the first of the decoders that read from the pb_msg_pk_room schema instead of
     * LiveRoom.
     */
    public static PkRoom.PKAnswerRsp parsePKAnswerRsp(Comm.PBMessage message) {
        PkRoom.PKAnswerRsp pbMessage;
        try {
            pbMessage =  PkRoom.PKAnswerRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }


    /**
     * Returns null when pbData is not a valid PkRoom.PKPeerRefusedNotify encoding.
     */
    public static PkRoom.PKPeerRefusedNotify parsePKPeerRefusedNotify(Comm.PBMessage message) {
        PkRoom.PKPeerRefusedNotify pbMessage;
        try {
            pbMessage =  PkRoom.PKPeerRefusedNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * On failure the stack trace goes only to printStackTrace; nothing is sent to LiveRoomLogger.
     */
    public static PkRoom.PKStartNotify parsePKStartNotify(Comm.PBMessage message) {
        PkRoom.PKStartNotify pbMessage;
        try {
            pbMessage =  PkRoom.PKStartNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * PkRoom.PKGameOverNotify decoder, with the same null-on-failure contract.
     */
    public static PkRoom.PKGameOverNotify parsePKGameOverNotify(Comm.PBMessage message) {
        PkRoom.PKGameOverNotify pbMessage;
        try {
            pbMessage =  PkRoom.PKGameOverNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * Although it sits among the PK decoders, PKPROPNotify is parsed from the LiveRoom schema, not
     * PkRoom.
     */
    public static LiveRoom.PKPROPNotify parsePKPROPNotify(Comm.PBMessage message) {
        LiveRoom.PKPROPNotify pbMessage;
        try {
            pbMessage =  LiveRoom.PKPROPNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * Callers that read the status must guard against the null result first.
     */
    public static PkRoom.PKStatusChangeNotify parsePKStatusChangeNotify(Comm.PBMessage message) {
        PkRoom.PKStatusChangeNotify pbMessage;
        try {
            pbMessage =  PkRoom.PKStatusChangeNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;

    }

    /**
     * Unlike the senders in this package, this reads no PBCommData header, only the payload.
     */
    public static PkRoom.PKMatchedNotify parsePKMatchedNotify(Comm.PBMessage message) {
        PkRoom.PKMatchedNotify pbMessage;
        try {
            pbMessage =  PkRoom.PKMatchedNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * Decodes a full RoomInfo. parseUpdatedRoomInfo below uses the separate UpdatedRoomInfo type.
     */
    public static LiveRoom.RoomInfo parseRoomInfo(Comm.PBMessage message) {
        LiveRoom.RoomInfo pbMessage;
        try {
            pbMessage =  LiveRoom.RoomInfo.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;

    }

    /**
     * LiveRoom.HostMode decoder; returns null only when the bytes are malformed.
     */
    public static LiveRoom.HostMode parseHostMode(Comm.PBMessage message) {
        LiveRoom.HostMode pbMessage;
        try {
            pbMessage =  LiveRoom.HostMode.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;

    }

    /**
     * LiveRoom.WaitBenchListChangeNotify decoder, with the shared null-on-failure rule.
     */
    public static LiveRoom.WaitBenchListChangeNotify parseWaitBenchListChangeNotify(Comm.PBMessage message) {
        LiveRoom.WaitBenchListChangeNotify pbMessage;
        try {
            pbMessage =  LiveRoom.WaitBenchListChangeNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;

    }

    /**
     * Decoder for LiveRoom.OffAnchorRsp, with the same handling as parseOnAnchorRsp.
     */
    public static LiveRoom.OffAnchorRsp parseOffAnchorRsp(Comm.PBMessage message) {
        LiveRoom.OffAnchorRsp pbMessage;
        try {
            pbMessage =  LiveRoom.OffAnchorRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;

    }

    /**
     * LiveRoom.RoomStatusNotify decoder; the caller decides from pbName that the packet carries
     * this type.
     */
    public static LiveRoom.RoomStatusNotify parseRoomStatusNotify(Comm.PBMessage message) {
        LiveRoom.RoomStatusNotify pbMessage;
        try {
            pbMessage =  LiveRoom.RoomStatusNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;

    }

    /**
     * Decodes LiveRoom.UpdatedUserInfo; unset fields read back as defaults.
     */
    public static LiveRoom.UpdatedUserInfo parseUpdatedUserInfo(Comm.PBMessage message) {
        LiveRoom.UpdatedUserInfo pbMessage;
        try {
            pbMessage =  LiveRoom.UpdatedUserInfo.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;

    }

    /**
     * Decodes LiveRoom.UpdatedRoomInfo, which is distinct from the RoomInfo returned by
     * parseRoomInfo.
     */
    public static LiveRoom.UpdatedRoomInfo parseUpdatedRoomInfo(Comm.PBMessage message) {
        LiveRoom.UpdatedRoomInfo pbMessage;
        try {
            pbMessage =  LiveRoom.UpdatedRoomInfo.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * LiveRoom.MAnchorScoreChangeNotify decoder, with the shared null-on-failure rule.
     */
    public static LiveRoom.MAnchorScoreChangeNotify parseMAnchorScoreChangeNotify(Comm.PBMessage message) {
        LiveRoom.MAnchorScoreChangeNotify pbMessage;
        try {
            pbMessage =  LiveRoom.MAnchorScoreChangeNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * LiveRoom.MAnchorLocChangeNotify decoder, with the same contract as the score variant above.
     */
    public static LiveRoom.MAnchorLocChangeNotify parseMAnchorLocChangeNotify(Comm.PBMessage message) {
        LiveRoom.MAnchorLocChangeNotify pbMessage;
        try {
            pbMessage =  LiveRoom.MAnchorLocChangeNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * Like PKPROPNotify, this PK type comes from the LiveRoom schema rather than PkRoom.
     */
    public static LiveRoom.PKScoreNotify parsePKScoreNotify(Comm.PBMessage message) {
        LiveRoom.PKScoreNotify pbMessage;
        try {
            pbMessage =  LiveRoom.PKScoreNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;

    }

    /**
     * This is the only decoder using the Game schema; it returns a Game.UCGameStartRsp or null.
     */
    public static Game.UCGameStartRsp parseUCGameStartRsp(Comm.PBMessage message) {
        Game.UCGameStartRsp pbMessage;
        try {
            pbMessage =  Game.UCGameStartRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * LiveRoom.LiveStopRsp decoder, with the shared null-on-failure rule.
     */
    public static LiveRoom.LiveStopRsp parseLiveStopRsp(Comm.PBMessage message) {
        LiveRoom.LiveStopRsp pbMessage;
        try {
            pbMessage =  LiveRoom.LiveStopRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * LiveStartRsp is a separate type from the LiveStartSuccessRsp that parseLiveStartSuccessRsp
     * decodes.
     */
    public static LiveRoom.LiveStartRsp parseLiveStartRsp(Comm.PBMessage message) {
        LiveRoom.LiveStartRsp pbMessage;
        try {
            pbMessage =  LiveRoom.LiveStartRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * Used by CRBarrageMessageTask. Passing 0 means each call draws a new sequence number, and the
     * service is fixed to live_room.
     */
    public static Comm.PBCommData.Builder buildCommData(long srcId, final long aimId) {
        return buildCommDataWithSn(srcId, aimId, 0);
    }

    /**
     * Keeps a caller's msgSn above 0, as CRActionMessageTask and CRMessageTask pass, and fixes the
     * service to live_room.
     */
    public static Comm.PBCommData.Builder buildCommDataWithSn(long srcId, final long aimId,long msgSn) {
        return buildCommDataWithService(srcId, aimId, msgSn, ServiceOuterClass.Service.live_room);
    }

    // msgSn 不大于 0 时生成新的序列号
    public static Comm.PBCommData.Builder buildCommDataWithService(long srcId, final long aimId, long msgSn, ServiceOuterClass.Service service) {
        // Worked case: msgSn 42 is kept, while 0 or -1 is replaced by
        // MsgSender.nextSequenceNumber(). The time is stamped from MsgHelper.currentTime when this
        // builder is made, not when it is sent.
        Comm.PBCommData.Builder pbCommDataBuilder = Comm.PBCommData.newBuilder()
                .setMsgSn(msgSn > 0 ? msgSn : MsgSender.nextSequenceNumber())
                .setSrcId(srcId)
                .setAimId(aimId)
                .setTime(MsgHelper.currentTime())
                .setServiceType(service);

        // The builder is returned unbuilt, so callers can pass it straight to setPbCommData or
        // change fields first.
        return pbCommDataBuilder;
    }

    /**
     * Same as buildCommData but for any service, and always with a fresh sequence number.
     */
    public static Comm.PBCommData.Builder buildCommDataForService(long srcId, final long aimId, ServiceOuterClass.Service service) {
        return buildCommDataWithService(srcId, aimId, 0, service);
    }

    /**
     * LiveRoom.AudienceEnterRoom decoder, with the shared null-on-failure rule.
     */
    public static LiveRoom.AudienceEnterRoom parseAudienceEnterRoom(Comm.PBMessage message) {
        LiveRoom.AudienceEnterRoom pbMessage;
        try {
            pbMessage =  LiveRoom.AudienceEnterRoom.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * ExitRoomRsp comes from the shared Comm schema, like parseEnterRoomRsp.
     */
    public static Comm.ExitRoomRsp parseExitRoomRsp(Comm.PBMessage message) {
        Comm.ExitRoomRsp exitRoomRsp = null;
        try {
            exitRoomRsp = Comm.ExitRoomRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return exitRoomRsp;
    }

    /**
     * LiveRoom.LiveRoomGift decoder; returns null only on malformed bytes.
     */
    public static LiveRoom.LiveRoomGift parseLiveRoomGift(Comm.PBMessage message) {
        LiveRoom.LiveRoomGift pbMessage;
        try {
            pbMessage =  LiveRoom.LiveRoomGift.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * LiveRoom.ReloadYXCommMsgRsp decoder, with the shared null-on-failure rule.
     */
    public static LiveRoom.ReloadYXCommMsgRsp parseReloadYXCommMsgRsp(Comm.PBMessage message) {
        LiveRoom.ReloadYXCommMsgRsp pbMessage;
        try {
            pbMessage =  LiveRoom.ReloadYXCommMsgRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * LiveRoom.HistoryYXCommMsgRsp decoder; check for null before reading its contents.
     */
    public static LiveRoom.HistoryYXCommMsgRsp parseHistoryYXCommMsgRsp(Comm.PBMessage message) {
        LiveRoom.HistoryYXCommMsgRsp pbMessage;
        try {
            pbMessage =  LiveRoom.HistoryYXCommMsgRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * LiveRoom.ChairManOffAnchorRsp decoder, with the shared null-on-failure rule.
     */
    public static LiveRoom.ChairManOffAnchorRsp parseChairManOffAnchorRsp(Comm.PBMessage message) {
        LiveRoom.ChairManOffAnchorRsp pbMessage;
        try {
            pbMessage =  LiveRoom.ChairManOffAnchorRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * LiveRoom.ChairManPutOnAnchorRsp decoder; the same pbName check applies before calling it.
     */
    public static LiveRoom.ChairManPutOnAnchorRsp parseChairManPutOnAnchorRsp(Comm.PBMessage message) {
        LiveRoom.ChairManPutOnAnchorRsp pbMessage;
        try {
            pbMessage =  LiveRoom.ChairManPutOnAnchorRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * LiveRoom.ChairManInviteAudienceRsp decoder, with the shared null-on-failure rule.
     */
    public static LiveRoom.ChairManInviteAudienceRsp parseChairManInviteAudienceRsp(Comm.PBMessage message) {
        LiveRoom.ChairManInviteAudienceRsp pbMessage;
        try {
            pbMessage =  LiveRoom.ChairManInviteAudienceRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * LiveRoom.ChairManInviteAudienceAnswerRsp decoder; returns null on malformed bytes.
     */
    public static LiveRoom.ChairManInviteAudienceAnswerRsp parseChairManInviteAudienceAnswerRsp(Comm.PBMessage message) {
        LiveRoom.ChairManInviteAudienceAnswerRsp pbMessage;
        try {
            pbMessage =  LiveRoom.ChairManInviteAudienceAnswerRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * Decodes a request type, ChairManInviteAudienceReq, rather than a response, with the same
     * null-on-failure rule.
     */
    public static LiveRoom.ChairManInviteAudienceReq parseChairManInviteAudienceReq(Comm.PBMessage message) {
        LiveRoom.ChairManInviteAudienceReq pbMessage;
        try {
            pbMessage =  LiveRoom.ChairManInviteAudienceReq.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * Chat apply and answer responses come from ObneVo, not LiveRoom.
     */
    public static ObneVo.ChatApplyRsp parseChatApplyRsp(Comm.PBMessage message) {
        ObneVo.ChatApplyRsp pbMessage;
        try {
            pbMessage =  ObneVo.ChatApplyRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * ObneVo.ChatAnswerRsp decoder, parallel to parseChatApplyRsp.
     */
    public static ObneVo.ChatAnswerRsp parseChatAnswerRsp(Comm.PBMessage message) {
        ObneVo.ChatAnswerRsp pbMessage;
        try {
            pbMessage =  ObneVo.ChatAnswerRsp.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * ServiceNotify comes from the shared sollelio schema, so it can carry notifications for other
     * services as well.
     */
    public static  ServiceNotifyOuterClass.ServiceNotify parseServiceNotify(Comm.PBMessage message) {
        ServiceNotifyOuterClass.ServiceNotify pbMessage;
        try {
            pbMessage =  ServiceNotifyOuterClass.ServiceNotify.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * LiveRoom.RoomNormal decoder; returns null when parsing fails.
     */
    public static LiveRoom.RoomNormal parseRoomNormal(Comm.PBMessage message) {
        LiveRoom.RoomNormal pbMessage = null;
        try {
            pbMessage =  LiveRoom.RoomNormal.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * This is the inverse of CRActionMessageTask: it recovers the action type and the exp map,
     * which reads back empty when the sender added no entries.
     */
    public static LiveRoom.RoomAction parseRoomAction(Comm.PBMessage message) {
        LiveRoom.RoomAction pbMessage = null;
        try {
            pbMessage =  LiveRoom.RoomAction.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }

    /**
     * This is the inverse of CRBarrageMessageTask: it recovers the barrage type, header image and
     * text.
     */
    public static LiveRoom.RoomBarrage parseRoomBarrage(Comm.PBMessage message) {
        LiveRoom.RoomBarrage pbMessage = null;
        try {
            pbMessage =  LiveRoom.RoomBarrage.parseFrom(message.getPbData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            pbMessage = null;
        }
        return pbMessage;
    }
}

package sollelio;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class YxMsgType {
    public static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
            "\n\u0018pb_pub/yx_msg_type.proto\u0012\u0006pb_pub*Ä\u0010\n" +
            "\u000bMessageType\u0012\u0016\n" +
            "\u0012MessageTypeUnknown\u0010\u0000\u0012\u0013\n" +
            "\u000fMessageTypeUser\u0010\u0001\u0012\u0011\n" +
            "\rMessageTypeAt\u0010\u0002\u0012\u001a\n" +
            "\u0016MessageTypeRoomBarrage\u0010\u0003\u0012\u0019\n" +
            "\u0015MessageTypeAllBarrage\u0010\u0004\u0012\u0013\n" +
            "\u000fMessageTypeGift\u0010\u0005\u0012\u0018\n" +
            "\u0014MessageTypeUserGetIn\u0010\u0006\u0012\u001d\n" +
            "\u0019MessageTypeForbidSpeaking\u0010\u0007\u0012\u001f\n" +
            "\u001bMessageTypeUnForbidSpeaking\u0010\b\u0012\u0016\n" +
            "\u0012MessageTypeKictOut\u0010\t\u0012\u001a\n" +
            "\u0016MessageTypeRobitInRoom\u0010\n" +
            "\u0012\u001b\n" +
            "\u0017MessageTypeRobitMessage\u0010\u000b" +
            "\u0012\u001a\n" +
            "\u0016MessageTypeLiveMessage\u0010\f" +
            "\u0012\u001f\n" +
            "\u001bMessageTypeNewJoinLiveApply\u0010\r" +
            "\u0012\"\n" +
            "\u001eMessageTypeCancelJoinLiveApply\u0010\u000e" +
            "\u0012\u001c\n" +
            "\u0018MessageTypeForbidPublish\u0010\u000f" +
            "\u0012\"\n" +
            "\u001eMessageTypeSuperManagerKickout\u0010\u0010" +
            "\u0012!\n" +
            "\u001dMessageTypeRoomManagerChanged\u0010\u0011" +
            "\u0012*\n" +
            "&MessageTypeJoinLiveBalanceNotEnoughTip\u0010\u0012" +
            "\u0012.\n" +
            "*MessageTypeJoinLiveBalanceNotEnoughEndLive\u0010\u0013" +
            "\u0012+\n" +
            "'MessageTypeAnchorToAnchorJoinLiveInvite\u0010\u0014" +
            "\u00123\n" +
            "/MessageTypeAnchorToAnchorJoinLiveAcceptOrReject\u0010\u0015" +
            "\u0012)\n" +
            "%MessageTypeAnchorInviteJoinLiveCancel\u0010\u0016" +
            "\u0012(\n" +
            "$MessageTypeAnchorToAnchorJoinLiveEnd\u0010\u0017" +
            "\u0012\u001c\n" +
            "\u0018MessageTypeUserActionTip\u0010\u0018" +
            "\u0012\"\n" +
            "\u001eMessageTypeNetworkErrorKickout\u0010\u0019" +
            "\u0012!\n" +
            "\u001dMessageTypeTotalStationInform\u0010\u001a" +
            "\u0012.\n" +
            "*MessageTypeAnchorToAnchorJoinLiveTempLeave\u0010\u001b" +
            "\u0012\u0018\n" +
            "\u0014MessageTypeRedPocket\u0010\u001c" +
            "\u0012\u001a\n" +
            "\u0016MessageTypeUserLottery\u0010\u001d" +
            "\u0012\u001c\n" +
            "\u0018MessageTypeAudicenceList\u0010\u001e" +
            "\u0012\u001b\n" +
            "\u0017MessageTypeAnnouncement\u0010\u001f" +
            "\u0012\u001a\n" +
            "\u0016MessageTypeEndJoinLive\u0010 " +
            "\u0012\u001b\n" +
            "\u0017MessageTypeWeekStarGift\u0010!" +
            "\u0012\u0017\n" +
            "\u0013MessageTypePKInvite\u0010\"" +
            "\u0012\u001f\n" +
            "\u001bMessageTypePKAcceptOrReject\u0010#" +
            "\u0012\u0014\n" +
            "\u0010MessageTypePKEnd\u0010$" +
            "\u0012\u0016\n" +
            "\u0012MessageTypePKStart\u0010%" +
            "\u0012\"\n" +
            "\u001eMessageTypePKChangeModeSuccess\u0010&" +
            "\u0012 \n" +
            "\u001cMessageTypePKMatchingSuccess\u0010'" +
            "\u0012\u001c\n" +
            "\u0018MessageTypePKTimeCorrect\u0010(" +
            "\u0012\u001d\n" +
            "\u0019MessageTypePKFirstGiftMsg\u0010)" +
            "\u0012\"\n" +
            "\u001eMessageTypePKSendTargetPkValue\u0010+" +
            "\u0012\u0018\n" +
            "\u0014MessageTypeLiveEndH5\u0010," +
            "\u0012\u001b\n" +
            "\u0017MessageTypePK5MinuteEnd\u0010-" +
            "\u0012\u0017\n" +
            "\u0013MessageTypeJoinFans\u0010." +
            "\u0012\u0018\n" +
            "\u0014MessageTypeJoinGuard\u0010/" +
            "\u0012&\n" +
            "\"MessageTypeSwimsuitActivityProcess\u00104" +
            "\u0012)\n" +
            "%MessageTypeSwimsuitActivityRobBoxOver\u00105" +
            "\u0012!\n" +
            "\u001dMessageTypeActivityBoxProcess\u00106" +
            "\u0012\u001b\n" +
            "\u0017MessageTypeRedPacketNew\u00107" +
            "\u0012\u001c\n" +
            "\u0018MessageTypeRedPacketOver\u00108" +
            "\u0012\u0019\n" +
            "\u0015MessageTypeSendRocket\u0010B" +
            "\u0012\u001a\n" +
            "\u0016MessageTypeTreasureMap\u0010C" +
            "\u0012(\n" +
            "$MessageTypeRankPromotionScoreChanged\u0010D" +
            "\u0012 \n" +
            "\u001cMessageTypeRandomMatchCancel\u0010E" +
            "\u0012\u001d\n" +
            "\u0019MessageTypeUpdateWishMenu\u0010F" +
            "\u0012\u001d\n" +
            "\u0019MessageTypeWishPoolDetail\u0010G" +
            "\u0012\u001f\n" +
            "\u001bMessageTypeWishPoolLuckyMan\u0010H" +
            "\u0012\u001f\n" +
            "\u001bMessageTypeUpdatePkSeatInfo\u0010I" +
            "\u0012#\n" +
            "\u001fMessageTypeChristmasTreeLightUp\u0010K" +
            "\u0012\u001d\n" +
            "\u0019MessageTypeNewYearLightUp\u0010L" +
            "\u0012\u0017\n" +
            "\u0013MessageTypeChatText\u0010P" +
            "\u0012\u001b\n" +
            "\u0017MessageTypeLiveRoomGift\u0010d" +
            "\u0012 \n" +
            "\u001bMessageTypeSendPersonalGift\u0010\u00e8\u0007" +
            "\u0012\u001d\n" +
            "\u0018MessageTypeServiceNotify\u0010\u00d0\u000fB!Z\u001fcode.im.example/go_im/pb/pb_pubb\u0006proto3"
    }, new Descriptors.FileDescriptor[0]);

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public enum MessageType implements ProtocolMessageEnum {
        MessageTypeUnknown(0),
        MessageTypeUser(1),
        MessageTypeAt(2),
        MessageTypeRoomBarrage(3),
        MessageTypeAllBarrage(4),
        MessageTypeGift(5),
        MessageTypeUserGetIn(6),
        MessageTypeForbidSpeaking(7),
        MessageTypeUnForbidSpeaking(8),
        MessageTypeKictOut(9),
        MessageTypeRobitInRoom(10),
        MessageTypeRobitMessage(11),
        MessageTypeLiveMessage(12),
        MessageTypeNewJoinLiveApply(13),
        MessageTypeCancelJoinLiveApply(14),
        MessageTypeForbidPublish(15),
        MessageTypeSuperManagerKickout(16),
        MessageTypeRoomManagerChanged(17),
        MessageTypeJoinLiveBalanceNotEnoughTip(18),
        MessageTypeJoinLiveBalanceNotEnoughEndLive(19),
        MessageTypeAnchorToAnchorJoinLiveInvite(20),
        MessageTypeAnchorToAnchorJoinLiveAcceptOrReject(21),
        MessageTypeAnchorInviteJoinLiveCancel(22),
        MessageTypeAnchorToAnchorJoinLiveEnd(23),
        MessageTypeUserActionTip(24),
        MessageTypeNetworkErrorKickout(25),
        MessageTypeTotalStationInform(26),
        MessageTypeAnchorToAnchorJoinLiveTempLeave(27),
        MessageTypeRedPocket(28),
        MessageTypeUserLottery(29),
        MessageTypeAudicenceList(30),
        MessageTypeAnnouncement(31),
        MessageTypeEndJoinLive(32),
        MessageTypeWeekStarGift(33),
        MessageTypePKInvite(34),
        MessageTypePKAcceptOrReject(35),
        MessageTypePKEnd(36),
        MessageTypePKStart(37),
        MessageTypePKChangeModeSuccess(38),
        MessageTypePKMatchingSuccess(39),
        MessageTypePKTimeCorrect(40),
        MessageTypePKFirstGiftMsg(41),
        MessageTypePKSendTargetPkValue(43),
        MessageTypeLiveEndH5(44),
        MessageTypePK5MinuteEnd(45),
        MessageTypeJoinFans(46),
        MessageTypeJoinGuard(47),
        MessageTypeSwimsuitActivityProcess(52),
        MessageTypeSwimsuitActivityRobBoxOver(53),
        MessageTypeActivityBoxProcess(54),
        MessageTypeRedPacketNew(55),
        MessageTypeRedPacketOver(56),
        MessageTypeSendRocket(66),
        MessageTypeTreasureMap(67),
        MessageTypeRankPromotionScoreChanged(68),
        MessageTypeRandomMatchCancel(69),
        MessageTypeUpdateWishMenu(70),
        MessageTypeWishPoolDetail(71),
        MessageTypeWishPoolLuckyMan(72),
        MessageTypeUpdatePkSeatInfo(73),
        MessageTypeChristmasTreeLightUp(75),
        MessageTypeNewYearLightUp(76),
        MessageTypeChatText(80),
        MessageTypeLiveRoomGift(100),
        MessageTypeSendPersonalGift(1000),
        MessageTypeServiceNotify(2000),
        UNRECOGNIZED(-1);

        public static final int MessageTypeActivityBoxProcess_VALUE = 54;
        public static final int MessageTypeAllBarrage_VALUE = 4;
        public static final int MessageTypeAnchorInviteJoinLiveCancel_VALUE = 22;
        public static final int MessageTypeAnchorToAnchorJoinLiveAcceptOrReject_VALUE = 21;
        public static final int MessageTypeAnchorToAnchorJoinLiveEnd_VALUE = 23;
        public static final int MessageTypeAnchorToAnchorJoinLiveInvite_VALUE = 20;
        public static final int MessageTypeAnchorToAnchorJoinLiveTempLeave_VALUE = 27;
        public static final int MessageTypeAnnouncement_VALUE = 31;
        public static final int MessageTypeAt_VALUE = 2;
        public static final int MessageTypeAudicenceList_VALUE = 30;
        public static final int MessageTypeCancelJoinLiveApply_VALUE = 14;
        public static final int MessageTypeChatText_VALUE = 80;
        public static final int MessageTypeChristmasTreeLightUp_VALUE = 75;
        public static final int MessageTypeEndJoinLive_VALUE = 32;
        public static final int MessageTypeForbidPublish_VALUE = 15;
        public static final int MessageTypeForbidSpeaking_VALUE = 7;
        public static final int MessageTypeGift_VALUE = 5;
        public static final int MessageTypeJoinFans_VALUE = 46;
        public static final int MessageTypeJoinGuard_VALUE = 47;
        public static final int MessageTypeJoinLiveBalanceNotEnoughEndLive_VALUE = 19;
        public static final int MessageTypeJoinLiveBalanceNotEnoughTip_VALUE = 18;
        public static final int MessageTypeKictOut_VALUE = 9;
        public static final int MessageTypeLiveEndH5_VALUE = 44;
        public static final int MessageTypeLiveMessage_VALUE = 12;
        public static final int MessageTypeLiveRoomGift_VALUE = 100;
        public static final int MessageTypeNetworkErrorKickout_VALUE = 25;
        public static final int MessageTypeNewJoinLiveApply_VALUE = 13;
        public static final int MessageTypeNewYearLightUp_VALUE = 76;
        public static final int MessageTypePK5MinuteEnd_VALUE = 45;
        public static final int MessageTypePKAcceptOrReject_VALUE = 35;
        public static final int MessageTypePKChangeModeSuccess_VALUE = 38;
        public static final int MessageTypePKEnd_VALUE = 36;
        public static final int MessageTypePKFirstGiftMsg_VALUE = 41;
        public static final int MessageTypePKInvite_VALUE = 34;
        public static final int MessageTypePKMatchingSuccess_VALUE = 39;
        public static final int MessageTypePKSendTargetPkValue_VALUE = 43;
        public static final int MessageTypePKStart_VALUE = 37;
        public static final int MessageTypePKTimeCorrect_VALUE = 40;
        public static final int MessageTypeRandomMatchCancel_VALUE = 69;
        public static final int MessageTypeRankPromotionScoreChanged_VALUE = 68;
        public static final int MessageTypeRedPacketNew_VALUE = 55;
        public static final int MessageTypeRedPacketOver_VALUE = 56;
        public static final int MessageTypeRedPocket_VALUE = 28;
        public static final int MessageTypeRobitInRoom_VALUE = 10;
        public static final int MessageTypeRobitMessage_VALUE = 11;
        public static final int MessageTypeRoomBarrage_VALUE = 3;
        public static final int MessageTypeRoomManagerChanged_VALUE = 17;
        public static final int MessageTypeSendPersonalGift_VALUE = 1000;
        public static final int MessageTypeSendRocket_VALUE = 66;
        public static final int MessageTypeServiceNotify_VALUE = 2000;
        public static final int MessageTypeSuperManagerKickout_VALUE = 16;
        public static final int MessageTypeSwimsuitActivityProcess_VALUE = 52;
        public static final int MessageTypeSwimsuitActivityRobBoxOver_VALUE = 53;
        public static final int MessageTypeTotalStationInform_VALUE = 26;
        public static final int MessageTypeTreasureMap_VALUE = 67;
        public static final int MessageTypeUnForbidSpeaking_VALUE = 8;
        public static final int MessageTypeUnknown_VALUE = 0;
        public static final int MessageTypeUpdatePkSeatInfo_VALUE = 73;
        public static final int MessageTypeUpdateWishMenu_VALUE = 70;
        public static final int MessageTypeUserActionTip_VALUE = 24;
        public static final int MessageTypeUserGetIn_VALUE = 6;
        public static final int MessageTypeUserLottery_VALUE = 29;
        public static final int MessageTypeUser_VALUE = 1;
        public static final int MessageTypeWeekStarGift_VALUE = 33;
        public static final int MessageTypeWishPoolDetail_VALUE = 71;
        public static final int MessageTypeWishPoolLuckyMan_VALUE = 72;
        public static final Internal.EnumLiteMap<MessageType> internalValueMap = new Internal.EnumLiteMap<MessageType>() {
            @Override
            public MessageType findValueByNumber(int i) {
                return MessageType.forNumber(i);
            }
        };
        public static final MessageType[] VALUES = values();
        public final int value;

        MessageType(int i) {
            this.value = i;
        }

        public static MessageType forNumber(int i) {
            if (i != 75) {
                if (i != 76) {
                    if (i != 80) {
                        if (i != 100) {
                            if (i != 1000) {
                                if (i != 2000) {
                                    switch (i) {
                                        case 0:
                                            return MessageTypeUnknown;
                                        case 1:
                                            return MessageTypeUser;
                                        case 2:
                                            return MessageTypeAt;
                                        case 3:
                                            return MessageTypeRoomBarrage;
                                        case 4:
                                            return MessageTypeAllBarrage;
                                        case 5:
                                            return MessageTypeGift;
                                        case 6:
                                            return MessageTypeUserGetIn;
                                        case 7:
                                            return MessageTypeForbidSpeaking;
                                        case 8:
                                            return MessageTypeUnForbidSpeaking;
                                        case 9:
                                            return MessageTypeKictOut;
                                        case 10:
                                            return MessageTypeRobitInRoom;
                                        case 11:
                                            return MessageTypeRobitMessage;
                                        case 12:
                                            return MessageTypeLiveMessage;
                                        case 13:
                                            return MessageTypeNewJoinLiveApply;
                                        case 14:
                                            return MessageTypeCancelJoinLiveApply;
                                        case 15:
                                            return MessageTypeForbidPublish;
                                        case 16:
                                            return MessageTypeSuperManagerKickout;
                                        case 17:
                                            return MessageTypeRoomManagerChanged;
                                        case 18:
                                            return MessageTypeJoinLiveBalanceNotEnoughTip;
                                        case 19:
                                            return MessageTypeJoinLiveBalanceNotEnoughEndLive;
                                        case 20:
                                            return MessageTypeAnchorToAnchorJoinLiveInvite;
                                        case 21:
                                            return MessageTypeAnchorToAnchorJoinLiveAcceptOrReject;
                                        case 22:
                                            return MessageTypeAnchorInviteJoinLiveCancel;
                                        case 23:
                                            return MessageTypeAnchorToAnchorJoinLiveEnd;
                                        case 24:
                                            return MessageTypeUserActionTip;
                                        case 25:
                                            return MessageTypeNetworkErrorKickout;
                                        case 26:
                                            return MessageTypeTotalStationInform;
                                        case 27:
                                            return MessageTypeAnchorToAnchorJoinLiveTempLeave;
                                        case 28:
                                            return MessageTypeRedPocket;
                                        case 29:
                                            return MessageTypeUserLottery;
                                        case 30:
                                            return MessageTypeAudicenceList;
                                        case 31:
                                            return MessageTypeAnnouncement;
                                        case 32:
                                            return MessageTypeEndJoinLive;
                                        case 33:
                                            return MessageTypeWeekStarGift;
                                        case 34:
                                            return MessageTypePKInvite;
                                        case 35:
                                            return MessageTypePKAcceptOrReject;
                                        case 36:
                                            return MessageTypePKEnd;
                                        case 37:
                                            return MessageTypePKStart;
                                        case 38:
                                            return MessageTypePKChangeModeSuccess;
                                        case 39:
                                            return MessageTypePKMatchingSuccess;
                                        case 40:
                                            return MessageTypePKTimeCorrect;
                                        case 41:
                                            return MessageTypePKFirstGiftMsg;
                                        default:
                                            switch (i) {
                                                case 43:
                                                    return MessageTypePKSendTargetPkValue;
                                                case 44:
                                                    return MessageTypeLiveEndH5;
                                                case 45:
                                                    return MessageTypePK5MinuteEnd;
                                                case 46:
                                                    return MessageTypeJoinFans;
                                                case 47:
                                                    return MessageTypeJoinGuard;
                                                default:
                                                    switch (i) {
                                                        case 52:
                                                            return MessageTypeSwimsuitActivityProcess;
                                                        case 53:
                                                            return MessageTypeSwimsuitActivityRobBoxOver;
                                                        case 54:
                                                            return MessageTypeActivityBoxProcess;
                                                        case 55:
                                                            return MessageTypeRedPacketNew;
                                                        case 56:
                                                            return MessageTypeRedPacketOver;
                                                        default:
                                                            switch (i) {
                                                                case 66:
                                                                    return MessageTypeSendRocket;
                                                                case 67:
                                                                    return MessageTypeTreasureMap;
                                                                case 68:
                                                                    return MessageTypeRankPromotionScoreChanged;
                                                                case 69:
                                                                    return MessageTypeRandomMatchCancel;
                                                                case 70:
                                                                    return MessageTypeUpdateWishMenu;
                                                                case 71:
                                                                    return MessageTypeWishPoolDetail;
                                                                case 72:
                                                                    return MessageTypeWishPoolLuckyMan;
                                                                case 73:
                                                                    return MessageTypeUpdatePkSeatInfo;
                                                                default:
                                                                    return null;
                                                            }
                                                    }
                                            }
                                    }
                                }
                                return MessageTypeServiceNotify;
                            }
                            return MessageTypeSendPersonalGift;
                        }
                        return MessageTypeLiveRoomGift;
                    }
                    return MessageTypeChatText;
                }
                return MessageTypeNewYearLightUp;
            }
            return MessageTypeChristmasTreeLightUp;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return YxMsgType.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<MessageType> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static MessageType valueOf(int i) {
            return forNumber(i);
        }

        public static MessageType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (enumValueDescriptor.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[enumValueDescriptor.getIndex()];
            }
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }
    }
}

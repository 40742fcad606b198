package sollelio;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class TypeDef {
    public static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return TypeDef.descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        TypeDef.registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        TypeDef.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                "\n\u0015pb_pub/type_def.proto\u0012\u0006pb_pub*;\n\u000eKickUserReason\u0012\u0007\n\u0003Sys\u0010\u0000\u0012\u000b\n\u0007Relogon\u0010\u0001\u0012\u0013\n\u000fClientException\u0010\u0002*`\n\tPubRoomId\u0012\u000b\n\u0007Unknown\u0010\u0000\u0012\u0011\n\rPartyRoomHall\u0010\u0001\u0012\u000b\n\u0007TTKGame\u0010\u0002\u0012\f\n\bWishHall\u0010\u0003\u0012\u0018\n\u0014CommRoomAuctionHouse\u0010\u0004*(\n\u0006ExpKey\u0012\u000e\n\nExpUnknown\u0010\u0000\u0012\u000e\n\nExpGroupId\u0010\u0001B!Z\u001fgit.abc.example/go_im/pb/pb_pubb\u0006proto3",
        }, new Descriptors.FileDescriptor[0]);
    }

    public enum KickUserReason implements ProtocolMessageEnum {
        Sys(0),
        Relogon(1),
        ClientException(2),
        UNRECOGNIZED(-1);

        public static final int Sys_VALUE = 0;
        public static final int Relogon_VALUE = 1;
        public static final int ClientException_VALUE = 2;
        public static final Internal.EnumLiteMap<KickUserReason> internalValueMap;
        public static final KickUserReason[] VALUES;

        public final int value;

        public final int getNumber() {
            if (this == KickUserReason.UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Deprecated
        public static KickUserReason valueOf(int value) {
            return forNumber(value);
        }

        public static KickUserReason forNumber(int value) {
            switch (value) {
                case 0: {
                    return KickUserReason.Sys;
                }
                case 1: {
                    return KickUserReason.Relogon;
                }
                case 2: {
                    return KickUserReason.ClientException;
                }
                default: {
                    return null;
                }
            }
        }

        public static Internal.EnumLiteMap<KickUserReason> internalGetValueMap() {
            return KickUserReason.internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(this.ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return TypeDef.getDescriptor().getEnumTypes().get(0);
        }

        public static KickUserReason valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return KickUserReason.UNRECOGNIZED;
            }
            return KickUserReason.VALUES[desc.getIndex()];
        }

        private KickUserReason(final int value) {
            this.value = value;
        }

        static {
            internalValueMap = new Internal.EnumLiteMap<KickUserReason>() {
                @Override
                public KickUserReason findValueByNumber(final int number) {
                    return KickUserReason.forNumber(number);
                }
            };
            VALUES = values();
        }
    }

    public enum PubRoomId implements ProtocolMessageEnum {
        Unknown(0),
        EvbeRoHall(1),
        TTKGame(2),
        WishHall(3),
        CommRoomAuctionHouse(4),
        UNRECOGNIZED(-1);

        public static final int Unknown_VALUE = 0;
        public static final int EvbeRoHall_VALUE = 1;
        public static final int TTKGame_VALUE = 2;
        public static final int WishHall_VALUE = 3;
        public static final int CommRoomAuctionHouse_VALUE = 4;
        public static final Internal.EnumLiteMap<PubRoomId> internalValueMap;
        public static final PubRoomId[] VALUES;

        public final int value;

        public final int getNumber() {
            if (this == PubRoomId.UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Deprecated
        public static PubRoomId valueOf(int value) {
            return forNumber(value);
        }

        public static PubRoomId forNumber(int value) {
            switch (value) {
                case 0: {
                    return PubRoomId.Unknown;
                }
                case 1: {
                    return PubRoomId.EvbeRoHall;
                }
                case 2: {
                    return PubRoomId.TTKGame;
                }
                case 3: {
                    return PubRoomId.WishHall;
                }
                case 4: {
                    return PubRoomId.CommRoomAuctionHouse;
                }
                default: {
                    return null;
                }
            }
        }

        public static Internal.EnumLiteMap<PubRoomId> internalGetValueMap() {
            return PubRoomId.internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(this.ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return TypeDef.getDescriptor().getEnumTypes().get(1);
        }

        public static PubRoomId valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return PubRoomId.UNRECOGNIZED;
            }
            return PubRoomId.VALUES[desc.getIndex()];
        }

        private PubRoomId(final int value) {
            this.value = value;
        }

        static {
            internalValueMap = new Internal.EnumLiteMap<PubRoomId>() {
                @Override
                public PubRoomId findValueByNumber(final int number) {
                    return PubRoomId.forNumber(number);
                }
            };
            VALUES = values();
        }
    }

    public enum ExpKey implements ProtocolMessageEnum {
        ExpUnknown(0),
        ExpGroupId(1),
        UNRECOGNIZED(-1);

        public static final int ExpUnknown_VALUE = 0;
        public static final int ExpGroupId_VALUE = 1;
        public static final Internal.EnumLiteMap<ExpKey> internalValueMap;
        public static final ExpKey[] VALUES;

        public final int value;

        public final int getNumber() {
            if (this == ExpKey.UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Deprecated
        public static ExpKey valueOf(int value) {
            return forNumber(value);
        }

        public static ExpKey forNumber(int value) {
            switch (value) {
                case 0: {
                    return ExpKey.ExpUnknown;
                }
                case 1: {
                    return ExpKey.ExpGroupId;
                }
                default: {
                    return null;
                }
            }
        }

        public static Internal.EnumLiteMap<ExpKey> internalGetValueMap() {
            return ExpKey.internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(this.ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return TypeDef.getDescriptor().getEnumTypes().get(2);
        }

        public static ExpKey valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return ExpKey.UNRECOGNIZED;
            }
            return ExpKey.VALUES[desc.getIndex()];
        }

        private ExpKey(final int value) {
            this.value = value;
        }

        static {
            internalValueMap = new Internal.EnumLiteMap<ExpKey>() {
                @Override
                public ExpKey findValueByNumber(final int number) {
                    return ExpKey.forNumber(number);
                }
            };
            VALUES = values();
        }
    }
}

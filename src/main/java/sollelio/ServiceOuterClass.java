package sollelio;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class ServiceOuterClass {
    public static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return ServiceOuterClass.descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        ServiceOuterClass.registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        ServiceOuterClass.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                "\n\u0014pb_pub/service.proto\u0012\u0006pb_pub*\u00f0\u0002\n\u0007Service\u0012\b\n\u0004gate\u0010\u0000\u0012\u000f\n\u000buser_center\u0010\u0001\u0012\u000e\n\nmsg_sender\u0010\u0002\u0012\b\n\u0004chat\u0010\u0003\u0012\r\n\tallocater\u0010\u0004\u0012\u000e\n\nblack_list\u0010\u0005\u0012\r\n\tlive_room\u0010\u0006\u0012\u000f\n\u000boffline_msg\u0010\u0007\u0012\u000b\n\u0007pk_room\u0010\b\u0012\u0011\n\rvisitors_gate\u0010\t\u0012\u0007\n\u0003oss\u0010\n\u0012\u0013\n\u000fservice_monitor\u0010\u000b\u0012\u000e\n\nmsg_pusher\u0010\f\u0012\u000e\n\ncall_scene\u0010\r\u0012\t\n\u0005admin\u0010\u000e\u0012\u0015\n\u0011multi_anchor_hall\u0010\u000f\u0012\f\n\bttk_game\u0010\u0010\u0012\r\n\twish_hall\u0010\u0011\u0012\u000f\n\u000bmsg_analyze\u0010\u0012\u0012\r\n\tcomm_room\u0010\u0013\u0012\f\n\bapi_http\u0010\u0014\u0012\n\n\u0006luxury\u0010\u0015\u0012\n\n\u0006friend\u0010\u0016\u0012\u000e\n\ngame_scene\u0010\u0017B!Z\u001fgit.abc.example/go_im/pb/pb_pubb\u0006proto3",
        }, new Descriptors.FileDescriptor[0]);
    }

    public enum Service implements ProtocolMessageEnum {
        gate(0),
        user_center(1),
        msg_sender(2),
        chat(3),
        allocater(4),
        black_list(5),
        live_room(6),
        offline_msg(7),
        pk_room(8),
        visitors_gate(9),
        oss(10),
        service_monitor(11),
        msg_pusher(12),
        call_scene(13),
        admin(14),
        multi_anchor_hall(15),
        ttk_game(16),
        wish_hall(17),
        msg_analyze(18),
        comm_room(19),
        api_http(20),
        luxury(21),
        friend(22),
        game_scene(23),
        UNRECOGNIZED(-1);

        public static final int gate_VALUE = 0;
        public static final int user_center_VALUE = 1;
        public static final int msg_sender_VALUE = 2;
        public static final int chat_VALUE = 3;
        public static final int allocater_VALUE = 4;
        public static final int black_list_VALUE = 5;
        public static final int live_room_VALUE = 6;
        public static final int offline_msg_VALUE = 7;
        public static final int pk_room_VALUE = 8;
        public static final int visitors_gate_VALUE = 9;
        public static final int oss_VALUE = 10;
        public static final int service_monitor_VALUE = 11;
        public static final int msg_pusher_VALUE = 12;
        public static final int call_scene_VALUE = 13;
        public static final int admin_VALUE = 14;
        public static final int multi_anchor_hall_VALUE = 15;
        public static final int ttk_game_VALUE = 16;
        public static final int wish_hall_VALUE = 17;
        public static final int msg_analyze_VALUE = 18;
        public static final int comm_room_VALUE = 19;
        public static final int api_http_VALUE = 20;
        public static final int luxury_VALUE = 21;
        public static final int friend_VALUE = 22;
        public static final int game_scene_VALUE = 23;
        public static final Internal.EnumLiteMap<Service> internalValueMap;
        public static final Service[] VALUES;

        public final int value;

        public final int getNumber() {
            if (this == Service.UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }

        @Deprecated
        public static Service valueOf(int value) {
            return forNumber(value);
        }

        public static Service forNumber(int value) {
            switch (value) {
                case 0: {
                    return Service.gate;
                }
                case 1: {
                    return Service.user_center;
                }
                case 2: {
                    return Service.msg_sender;
                }
                case 3: {
                    return Service.chat;
                }
                case 4: {
                    return Service.allocater;
                }
                case 5: {
                    return Service.black_list;
                }
                case 6: {
                    return Service.live_room;
                }
                case 7: {
                    return Service.offline_msg;
                }
                case 8: {
                    return Service.pk_room;
                }
                case 9: {
                    return Service.visitors_gate;
                }
                case 10: {
                    return Service.oss;
                }
                case 11: {
                    return Service.service_monitor;
                }
                case 12: {
                    return Service.msg_pusher;
                }
                case 13: {
                    return Service.call_scene;
                }
                case 14: {
                    return Service.admin;
                }
                case 15: {
                    return Service.multi_anchor_hall;
                }
                case 16: {
                    return Service.ttk_game;
                }
                case 17: {
                    return Service.wish_hall;
                }
                case 18: {
                    return Service.msg_analyze;
                }
                case 19: {
                    return Service.comm_room;
                }
                case 20: {
                    return Service.api_http;
                }
                case 21: {
                    return Service.luxury;
                }
                case 22: {
                    return Service.friend;
                }
                case 23: {
                    return Service.game_scene;
                }
                default: {
                    return null;
                }
            }
        }

        public static Internal.EnumLiteMap<Service> internalGetValueMap() {
            return Service.internalValueMap;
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
            return ServiceOuterClass.getDescriptor().getEnumTypes().get(0);
        }

        public static Service valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return Service.UNRECOGNIZED;
            }
            return Service.VALUES[desc.getIndex()];
        }

        private Service(final int value) {
            this.value = value;
        }

        static {
            internalValueMap = new Internal.EnumLiteMap<Service>() {
                @Override
                public Service findValueByNumber(final int number) {
                    return Service.forNumber(number);
                }
            };
            VALUES = values();
        }
    }
}

/*
 * Defines a set of numeric error codes as a protobuf enum, ErrCode, backed by a file descriptor
 * that is built once from serialized bytes when ErrorCode is initialized. A number becomes a
 * constant through forNumber, which both the value map and the deprecated valueOf(int) delegate
 * to; getNumber goes the other way through the stored value. Reflection goes through the
 * descriptor: ErrCode.getDescriptor takes the file's first enum type, and getValueDescriptor and
 * valueOf(EnumValueDescriptor) index its values by declaration position, so the order of the
 * constants and the order of the descriptor's values must stay in step. UNRECOGNIZED is refused by
 * getNumber and getValueDescriptor, and only valueOf returns it, for a descriptor whose index is
 * -1.
 */
package sollelio;

import com.google.protobuf.Descriptors;

/**
 * Only static members and the nested enum live here, so the class is never instantiated for its
 * own sake; touching any member first runs the descriptor initializer below.
 */
public final class ErrorCode {
    /**
     * Parsed from one serialized string during static initialization, with an empty dependency
     * array, so the descriptor is resolved against no other files; every descriptor lookup in
     * ErrCode ends at this single shared instance.
     */
    public static Descriptors.FileDescriptor descriptor =
        Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[] {
            "\n\027pb_pub/error_code.proto\022\006pb_pub*\201\017\n\007E"
                + "rrCode\022\013\n\007SUCCESS\020\000\022\013\n\007SYS_ERR\020\001\022\022\n\016USE"
                + "R_NOT_EXIST\020\002\022\023\n\017USER_NOT_ONLINE\020\003\022\025\n\021P"
                + "ERMISSION_DENIED\020\006\022\021\n\rPB_NO_HANDLER\020\024\022\021"
                + "\n\rROOM_NOT_FILE\020(\022\025\n\021LIVE_ROOM_NOTEXIT\0202"
                + "\022\026\n\022USER_IS_KICKED_OUT\0203\022\024\n\020UNMARSHAL_FA"
                + "ILED\0204\022\030\n\024USER_FORBID_SPEAKING\0205\022\023\n\017SEND"
                + "_MSG_FAILED\0206\022\022\n\016MARSHAL_FAILED\0207\022\024\n\020USE"
                + "R_NOT_IN_ROOM\0208\022 \n\034USER_IS_KICKED_OUT_BY"
                + "_ANCHOR\0209\022!\n\035USER_IS_KICKED_OUT_BY_MANAG"
                + "ER\020:\022\021\n\rNO_FREE_BENCH\020<\022\023\n\017CHAIR_NOT_EMP"
                + "TY\020=\022\022\n\016NOT_CHAIR_MAIN\020>\022\035\n\031USER_IS_ON_A"
                + "NCHOR_ALREADY\020?\022 \n\034USER_IS_IN_WAIT_LIST_"
                + "ALREADY\020@\022\026\n\022USER_NO_INVITATION\020A\022\036\n\032US"
                + "ER_ON_ANCHOR_AUTH_FAILED\020B\022\032\n\026ROOM_IS_LI"
                + "VING_ALREADY\020C\022\024\n\020AIM_LOC_NOT_FREE\020D\022\037\n\033"
                + "USER_ENTER_ROOM_AUTH_FAILED\020E\022\032\n\026LIVE_ST"
                + "ART_AUTH_FAILED\020F\022\026\n\022ROOM_NOT_IN_LIVING\020"
                + "G\022\026\n\022USER_NOT_ON_ANCHOR\020H\022\035\n\031USER_ON_CHA"
                + "T_ROOM_ALREADY\020I\022\026\n\022SECRET_ROOM_IS_NIL\020d"
            + "\022\031\n\025USER_IS_NOT_A_COMPERE\020e\022\031\n\025INPUT_IS_"
            + "OUT_OF_RANGE\020f\022\026\n\022TYPE_ASSERTION_ERR\020g\022"
            + "\036\n\032INVITER_IS_LEVEL_PRIVILEGE\020h\022\017\n\013GET_B"
            + "ALANCE\020i\022\026\n\022BALANCE_NOT_ENOUGH\020j\022!\n\035COUN"
            + "T_OF_CHATROOM_UP_TO_LIMIT\020k\022\034\n\030INVITEE_I"
            + "S_NOT_ON_ANCHOR\020l\022\033\n\027INVITER_ALREADY_ON_"
            + "CHAT\020m\022\033\n\027INVITEE_ALREADY_ON_CHAT\020n\022\027\n\023I"
            + "NVITER_IS_CHAIRMAN\020o\022\027\n\023INVITEE_IS_CHAIR"
            + "MAN\020p\022\031\n\025INVITER_HAS_LEFT_ROOM\020q\022\034\n\030CREA"
            + "TE_INVITATION_FAILED\020r\022\031\n\025GET_INVITATION_"
            + "FAILED\020s\022\030\n\024STATUS_IS_UNEXPECTED\020t\022\032\n\026CR"
            + "EATE_CHATROOM_FAILED\020u\022\027\n\023GET_CHATROOM_F"
            + "AILED\020v\022\023\n\017CHATROOM_IS_NIL\020w\022\021\n\014USER_IS_"
            + "BUSY\020\311\001\022\022\n\rSCENE_NOTEXIT\020\312\001\022\032\n\025LUCK_REFR"
            + "ESH_CFG_FAIL\020\373\001\022\026\n\021PK_ROOM_NOT_EXIST\020\254\002\022"
            + "\037\n\032BET_NOT_ALLOWED_IN_DEALING\020\221\003\022\024\n\017UNKN"
            + "OWN_KINGDOM\020\222\003\022\033\n\026BET_AMOUNT_NOT_ALLOWED"
            + "\020\223\003\022\026\n\021NO_ENOUGH_BALANCE\020\224\003\022\030\n\023SN_GET_CH"
            + "ATID_ERROR\020\314\010\022\034\n\027READ_CHAT_HISTORY_ERROR\020"
            + "\315\010\022\017\n\nCOMMON_ERR\020\220N\022\021\n\nPIC_SO_BIG\020\221\373\342\004\022"
            + "\027\n\020PIC_PUT_OSS_FAIL\020\222\373\342\004\022\034\n\025PIC_SECURE_C"
            + "HECK_FAIL\020\223\373\342\004\022\025\n\016PIC_NOT_SECURE\020\224\373\342\004\022\023"
            + "\n\014VIDEO_SO_BIG\020\225\373\342\004\022\031\n\022VIDEO_PUT_OSS_FAI"
            + "L\020\226\373\342\004\022\036\n\027VIDEO_SECURE_CHECK_FAIL\020\227\373\342\004\022"
            + "\027\n\020VIDEO_NOT_SECURE\020\230\373\342\004\022\023\n\014AUDIO_SO_BIG"
            + "\020\231\373\342\004\022\031\n\022AUDIO_PUT_OSS_FAIL\020\232\373\342\004\022\036\n\027AUDI"
            + "O_SECURE_CHECK_FAIL\020\233\373\342\004\022\027\n\020AUDIO_NOT_SE"
            + "CURE\020\234\373\342\004\022\033\n\024GET_UPLOAD_FILE_FAIL\020\235\373\342\004\022\022"
            + "\n\013FILE_SO_BIG\020\236\373\342\004\022\030\n\021FILE_PUT_OSS_FAIL\020\237"
            + "\373\342\004B!Z\037code.im.example/go_im/pb/pb_pubb\006pr"
            + "oto3"
            }, new Descriptors.FileDescriptor[] {
        });

    /**
     * Hands back the shared instance built above; ErrCode.getDescriptor calls this and then picks
     * the enum type out of it.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
      return descriptor;
    }
    /**
     * The full registry type is accepted here and passed on to the lite overload, so both entry
     * points end in the same place.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast is needed for overload resolution: ExtensionRegistry extends
        // ExtensionRegistryLite, so without it Java picks the more specific overload, which is
        // this same method, and the call would recurse until the stack overflows.
        registerAllExtensions(
            (com.google.protobuf.ExtensionRegistryLite) registry);
    }
    /**
     * The body is empty, so calling either overload leaves the registry exactly as it was.
     */
    public static void registerAllExtensions(
                com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Each constant carries its wire number in value; the numbers are sparse and climb from 0
     * through 10010015. Numbers between them, such as 4, 5 or 74 to 99, map to no constant.
     */
    public enum ErrCode
        implements com.google.protobuf.
    ProtocolMessageEnum {

        /**
         * SUCCESS is declared first with number 0, so for this constant the ordinal and the number
         * happen to agree; for most later constants they do not, for example PERMISSION_DENIED has
         * ordinal 4 but number 6.
         */
        SUCCESS(0),
        SYS_ERR(1),
        USER_NOT_EXIST(2),
        USER_NOT_ONLINE(3),
        PERMISSION_DENIED(6),
        PB_NO_HANDLER(20),
        ROOM_NOT_FILE(40),
        LIVE_ROOM_NOTEXIT(50),
        USER_IS_KICKED_OUT(51),
        UNMARSHAL_FAILED(52),
        USER_FORBID_SPEAKING(53),
        SEND_MSG_FAILED(54),
        MARSHAL_FAILED(55),
        USER_NOT_IN_ROOM(56),
        USER_IS_KICKED_OUT_BY_ANCHOR(57),
        USER_IS_KICKED_OUT_BY_MANAGER(58),
        NO_FREE_BENCH(60),
        CHAIR_NOT_EMPTY(61),
        NOT_CHAIR_MAIN(62),
        USER_IS_ON_ANCHOR_ALREADY(63),
        USER_IS_IN_WAIT_LIST_ALREADY(64),
        USER_NO_INVITATION(65),
        USER_ON_ANCHOR_AUTH_FAILED(66),
        ROOM_IS_LIVING_ALREADY(67),
        AIM_LOC_NOT_FREE(68),
        USER_ENTER_ROOM_AUTH_FAILED(69),
        LIVE_START_AUTH_FAILED(70),
        ROOM_NOT_IN_LIVING(71),
        USER_NOT_ON_ANCHOR(72),
        USER_ON_CHAT_ROOM_ALREADY(73),
        /**
         * Here the numbers jump from 73 to 100, and forNumber returns null for every value skipped
         * in the gap.
         */
        SECRET_ROOM_IS_NIL(100),
        USER_IS_NOT_A_COMPERE(101),
        INPUT_IS_OUT_OF_RANGE(102),
        TYPE_ASSERTION_ERR(103),
        INVITER_IS_LEVEL_PRIVILEGE(104),
        GET_BALANCE(105),
        BALANCE_NOT_ENOUGH(106),
        COUNT_OF_CHATROOM_UP_TO_LIMIT(107),
        INVITEE_IS_NOT_ON_ANCHOR(108),
        INVITER_ALREADY_ON_CHAT(109),
        INVITEE_ALREADY_ON_CHAT(110),
        INVITER_IS_CHAIRMAN(111),
        INVITEE_IS_CHAIRMAN(112),
        INVITER_HAS_LEFT_ROOM(113),
        CREATE_INVITATION_FAILED(114),
        GET_INVITATION_FAILED(115),
        STATUS_IS_UNEXPECTED(116),
        CREATE_CHATROOM_FAILED(117),
        GET_CHATROOM_FAILED(118),
        CHATROOM_IS_NIL(119),
        /**
         * <code>USER_IS_BUSY = 201;</code>
         */
        USER_IS_BUSY(201),
        /**
         * <code>SCENE_NOTEXIT = 202;</code>
         */
        SCENE_NOTEXIT(202),
        /**
         * <code>LUCK_REFRESH_CFG_FAIL = 251;</code>
         */
        LUCK_REFRESH_CFG_FAIL(251),
        /**
         * <pre>
         * pk场景
         * </pre>
         *
         * <code>PK_ROOM_NOT_EXIST = 300;</code>
         */
        PK_ROOM_NOT_EXIST(300),
        /**
         * <code>BET_NOT_ALLOWED_IN_DEALING = 401;</code>
         */
        BET_NOT_ALLOWED_IN_DEALING(401),
        /**
         * <code>UNKNOWN_KINGDOM = 402;</code>
         */
        UNKNOWN_KINGDOM(402),
        /**
         * <code>BET_AMOUNT_NOT_ALLOWED = 403;</code>
         */
        BET_AMOUNT_NOT_ALLOWED(403),
        /**
         * <code>NO_ENOUGH_BALANCE = 404;</code>
         */
        NO_ENOUGH_BALANCE(404),
        /**
         * <code>SN_GET_CHATID_ERROR = 1100;</code>
         */
        SN_GET_CHATID_ERROR(1100),
        /**
         * <code>READ_CHAT_HISTORY_ERROR = 1101;</code>
         */
        READ_CHAT_HISTORY_ERROR(1101),
        /**
         * <pre>
         * 通用错误号 10000
         * </pre>
         *
         * <code>COMMON_ERR = 10000;</code>
         */
        COMMON_ERR(10000),
        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>PIC_SO_BIG = 10010001;</code>
         */
        PIC_SO_BIG(10010001),
        /**
         * <code>PIC_PUT_OSS_FAIL = 10010002;</code>
         */
        PIC_PUT_OSS_FAIL(10010002),
        /**
         * <code>PIC_SECURE_CHECK_FAIL = 10010003;</code>
         */
        PIC_SECURE_CHECK_FAIL(10010003),
        /**
         * <code>PIC_NOT_SECURE = 10010004;</code>
         */
        PIC_NOT_SECURE(10010004),
        /**
         * <pre>
         * 视频
         * </pre>
         *
         * <code>VIDEO_SO_BIG = 10010005;</code>
         */
        VIDEO_SO_BIG(10010005),
        /**
         * <code>VIDEO_PUT_OSS_FAIL = 10010006;</code>
         */
        VIDEO_PUT_OSS_FAIL(10010006),
        /**
         * <code>VIDEO_SECURE_CHECK_FAIL = 10010007;</code>
         */
        VIDEO_SECURE_CHECK_FAIL(10010007),
        /**
         * <code>VIDEO_NOT_SECURE = 10010008;</code>
         */
        VIDEO_NOT_SECURE(10010008),
        /**
         * <pre>
         * 音频
         * </pre>
         *
         * <code>AUDIO_SO_BIG = 10010009;</code>
         */
        AUDIO_SO_BIG(10010009),
        /**
         * <code>AUDIO_PUT_OSS_FAIL = 10010010;</code>
         */
        AUDIO_PUT_OSS_FAIL(10010010),
        /**
         * <code>AUDIO_SECURE_CHECK_FAIL = 10010011;</code>
         */
        AUDIO_SECURE_CHECK_FAIL(10010011),
        /**
         * <code>AUDIO_NOT_SECURE = 10010012;</code>
         */
        AUDIO_NOT_SECURE(10010012),
        /**
         * <pre>
         * 通用文件类型
         * </pre>
         *
         * <code>GET_UPLOAD_FILE_FAIL = 10010013;</code>
         */
        GET_UPLOAD_FILE_FAIL(10010013),
        /**
         * <code>FILE_SO_BIG = 10010014;</code>
         */
        FILE_SO_BIG(10010014),
        /**
         * <code>FILE_PUT_OSS_FAIL = 10010015;</code>
         */
        FILE_PUT_OSS_FAIL(10010015),
        /**
         * Declared last so that it shifts no ordinal of the real constants; getValueDescriptor and
         * valueOf(EnumValueDescriptor) rely on those ordinals matching descriptor indexes.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * Compile-time int constants that repeat each constructor argument, so callers can use
         * them as switch case labels, which enum getNumber calls cannot be. Adding a code means
         * keeping three places in step: the constant, its _VALUE field and its case in forNumber.
         */
        public static final int SUCCESS_VALUE = 0;
        public static final int SYS_ERR_VALUE = 1;
        public static final int USER_NOT_EXIST_VALUE = 2;
        public static final int USER_NOT_ONLINE_VALUE = 3;
        public static final int PERMISSION_DENIED_VALUE = 6;
        public static final int PB_NO_HANDLER_VALUE = 20;
        public static final int ROOM_NOT_FILE_VALUE = 40;
        public static final int LIVE_ROOM_NOTEXIT_VALUE = 50;
        public static final int USER_IS_KICKED_OUT_VALUE = 51;
        public static final int UNMARSHAL_FAILED_VALUE = 52;
        public static final int USER_FORBID_SPEAKING_VALUE = 53;
        public static final int SEND_MSG_FAILED_VALUE = 54;
        public static final int MARSHAL_FAILED_VALUE = 55;
        public static final int USER_NOT_IN_ROOM_VALUE = 56;
        public static final int USER_IS_KICKED_OUT_BY_ANCHOR_VALUE = 57;
        public static final int USER_IS_KICKED_OUT_BY_MANAGER_VALUE = 58;
        public static final int NO_FREE_BENCH_VALUE = 60;
        public static final int CHAIR_NOT_EMPTY_VALUE = 61;
        public static final int NOT_CHAIR_MAIN_VALUE = 62;
        public static final int USER_IS_ON_ANCHOR_ALREADY_VALUE = 63;
        public static final int USER_IS_IN_WAIT_LIST_ALREADY_VALUE = 64;
        public static final int USER_NO_INVITATION_VALUE = 65;
        public static final int USER_ON_ANCHOR_AUTH_FAILED_VALUE = 66;
        public static final int ROOM_IS_LIVING_ALREADY_VALUE = 67;
        public static final int AIM_LOC_NOT_FREE_VALUE = 68;
        public static final int USER_ENTER_ROOM_AUTH_FAILED_VALUE = 69;
        public static final int LIVE_START_AUTH_FAILED_VALUE = 70;
        public static final int ROOM_NOT_IN_LIVING_VALUE = 71;
        public static final int USER_NOT_ON_ANCHOR_VALUE = 72;
        public static final int USER_ON_CHAT_ROOM_ALREADY_VALUE = 73;
        public static final int SECRET_ROOM_IS_NIL_VALUE = 100;
        public static final int USER_IS_NOT_A_COMPERE_VALUE = 101;
        public static final int INPUT_IS_OUT_OF_RANGE_VALUE = 102;
        public static final int TYPE_ASSERTION_ERR_VALUE = 103;
        public static final int INVITER_IS_LEVEL_PRIVILEGE_VALUE = 104;
        public static final int GET_BALANCE_VALUE = 105;
        public static final int BALANCE_NOT_ENOUGH_VALUE = 106;
        public static final int COUNT_OF_CHATROOM_UP_TO_LIMIT_VALUE = 107;
        public static final int INVITEE_IS_NOT_ON_ANCHOR_VALUE = 108;
        public static final int INVITER_ALREADY_ON_CHAT_VALUE = 109;
        public static final int INVITEE_ALREADY_ON_CHAT_VALUE = 110;
        public static final int INVITER_IS_CHAIRMAN_VALUE = 111;
        public static final int INVITEE_IS_CHAIRMAN_VALUE = 112;
        public static final int INVITER_HAS_LEFT_ROOM_VALUE = 113;
        public static final int CREATE_INVITATION_FAILED_VALUE = 114;
        public static final int GET_INVITATION_FAILED_VALUE = 115;
        public static final int STATUS_IS_UNEXPECTED_VALUE = 116;
        public static final int CREATE_CHATROOM_FAILED_VALUE = 117;
        public static final int GET_CHATROOM_FAILED_VALUE = 118;
        public static final int CHATROOM_IS_NIL_VALUE = 119;
        public static final int USER_IS_BUSY_VALUE = 201;
        public static final int SCENE_NOTEXIT_VALUE = 202;
        public static final int LUCK_REFRESH_CFG_FAIL_VALUE = 251;
        public static final int PK_ROOM_NOT_EXIST_VALUE = 300;
        public static final int BET_NOT_ALLOWED_IN_DEALING_VALUE = 401;
        public static final int UNKNOWN_KINGDOM_VALUE = 402;
        public static final int BET_AMOUNT_NOT_ALLOWED_VALUE = 403;
        public static final int NO_ENOUGH_BALANCE_VALUE = 404;
        public static final int SN_GET_CHATID_ERROR_VALUE = 1100;
        public static final int READ_CHAT_HISTORY_ERROR_VALUE = 1101;
        public static final int COMMON_ERR_VALUE = 10000;
        public static final int PIC_SO_BIG_VALUE = 10010001;
        public static final int PIC_PUT_OSS_FAIL_VALUE = 10010002;
        public static final int PIC_SECURE_CHECK_FAIL_VALUE = 10010003;
        public static final int PIC_NOT_SECURE_VALUE = 10010004;
        public static final int VIDEO_SO_BIG_VALUE = 10010005;
        public static final int VIDEO_PUT_OSS_FAIL_VALUE = 10010006;
        public static final int VIDEO_SECURE_CHECK_FAIL_VALUE = 10010007;
        public static final int VIDEO_NOT_SECURE_VALUE = 10010008;
        public static final int AUDIO_SO_BIG_VALUE = 10010009;
        public static final int AUDIO_PUT_OSS_FAIL_VALUE = 10010010;
        public static final int AUDIO_SECURE_CHECK_FAIL_VALUE = 10010011;
        public static final int AUDIO_NOT_SECURE_VALUE = 10010012;
        public static final int GET_UPLOAD_FILE_FAIL_VALUE = 10010013;
        public static final int FILE_SO_BIG_VALUE = 10010014;
        public static final int FILE_PUT_OSS_FAIL_VALUE = 10010015;

        /**
         * Returns the number stored by the constructor, for example 10000 for COMMON_ERR.
         */
        @Override
        public final int getNumber() {
            // The -1 held by UNRECOGNIZED is never handed out as a number; asking for it throws
            // instead.
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Kept for older callers and behaves exactly like forNumber, including returning null for
         * an unknown number.
         */
        @Deprecated
        public static ErrCode valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number to its constant with an explicit switch rather than a search over
         * VALUES. For example forNumber(57) gives USER_IS_KICKED_OUT_BY_ANCHOR and
         * forNumber(10010001) gives PIC_SO_BIG. forNumber(4) gives null, and so does
         * forNumber(-1), because UNRECOGNIZED has no case here.
         */
        public static ErrCode forNumber(int value) {
            // The cases mirror the constructor arguments one to one; a constant with no case here
            // can never be produced from a number.
            switch (value) {
                case 0: return SUCCESS;
                case 1: return SYS_ERR;
                case 2: return USER_NOT_EXIST;
                case 3: return USER_NOT_ONLINE;
                case 6: return PERMISSION_DENIED;
                case 20: return PB_NO_HANDLER;
                case 40: return ROOM_NOT_FILE;
                case 50: return LIVE_ROOM_NOTEXIT;
                case 51: return USER_IS_KICKED_OUT;
                case 52: return UNMARSHAL_FAILED;
                case 53: return USER_FORBID_SPEAKING;
                case 54: return SEND_MSG_FAILED;
                case 55: return MARSHAL_FAILED;
                case 56: return USER_NOT_IN_ROOM;
                case 57: return USER_IS_KICKED_OUT_BY_ANCHOR;
                case 58: return USER_IS_KICKED_OUT_BY_MANAGER;
                case 60: return NO_FREE_BENCH;
                case 61: return CHAIR_NOT_EMPTY;
                case 62: return NOT_CHAIR_MAIN;
                case 63: return USER_IS_ON_ANCHOR_ALREADY;
                case 64: return USER_IS_IN_WAIT_LIST_ALREADY;
                case 65: return USER_NO_INVITATION;
                case 66: return USER_ON_ANCHOR_AUTH_FAILED;
                case 67: return ROOM_IS_LIVING_ALREADY;
                case 68: return AIM_LOC_NOT_FREE;
                case 69: return USER_ENTER_ROOM_AUTH_FAILED;
                case 70: return LIVE_START_AUTH_FAILED;
                case 71: return ROOM_NOT_IN_LIVING;
                case 72: return USER_NOT_ON_ANCHOR;
                case 73: return USER_ON_CHAT_ROOM_ALREADY;
                case 100: return SECRET_ROOM_IS_NIL;
                case 101: return USER_IS_NOT_A_COMPERE;
                case 102: return INPUT_IS_OUT_OF_RANGE;
                case 103: return TYPE_ASSERTION_ERR;
                case 104: return INVITER_IS_LEVEL_PRIVILEGE;
                case 105: return GET_BALANCE;
                case 106: return BALANCE_NOT_ENOUGH;
                case 107: return COUNT_OF_CHATROOM_UP_TO_LIMIT;
                case 108: return INVITEE_IS_NOT_ON_ANCHOR;
                case 109: return INVITER_ALREADY_ON_CHAT;
                case 110: return INVITEE_ALREADY_ON_CHAT;
                case 111: return INVITER_IS_CHAIRMAN;
                case 112: return INVITEE_IS_CHAIRMAN;
                case 113: return INVITER_HAS_LEFT_ROOM;
                case 114: return CREATE_INVITATION_FAILED;
                case 115: return GET_INVITATION_FAILED;
                case 116: return STATUS_IS_UNEXPECTED;
                case 117: return CREATE_CHATROOM_FAILED;
                case 118: return GET_CHATROOM_FAILED;
                case 119: return CHATROOM_IS_NIL;
                case 201: return USER_IS_BUSY;
                case 202: return SCENE_NOTEXIT;
                case 251: return LUCK_REFRESH_CFG_FAIL;
                case 300: return PK_ROOM_NOT_EXIST;
                case 401: return BET_NOT_ALLOWED_IN_DEALING;
                case 402: return UNKNOWN_KINGDOM;
                case 403: return BET_AMOUNT_NOT_ALLOWED;
                case 404: return NO_ENOUGH_BALANCE;
                case 1100: return SN_GET_CHATID_ERROR;
                case 1101: return READ_CHAT_HISTORY_ERROR;
                case 10000: return COMMON_ERR;
                case 10010001: return PIC_SO_BIG;
                case 10010002: return PIC_PUT_OSS_FAIL;
                case 10010003: return PIC_SECURE_CHECK_FAIL;
                case 10010004: return PIC_NOT_SECURE;
                case 10010005: return VIDEO_SO_BIG;
                case 10010006: return VIDEO_PUT_OSS_FAIL;
                case 10010007: return VIDEO_SECURE_CHECK_FAIL;
                case 10010008: return VIDEO_NOT_SECURE;
                case 10010009: return AUDIO_SO_BIG;
                case 10010010: return AUDIO_PUT_OSS_FAIL;
                case 10010011: return AUDIO_SECURE_CHECK_FAIL;
                case 10010012: return AUDIO_NOT_SECURE;
                case 10010013: return GET_UPLOAD_FILE_FAIL;
                case 10010014: return FILE_SO_BIG;
                case 10010015: return FILE_PUT_OSS_FAIL;
                // Any number not listed falls through to null rather than to UNRECOGNIZED, so
                // callers must check the result before using it.
                default: return null;
            }
        }

        /**
         * Exposes the shared number-to-constant map that protobuf runtime code uses to resolve
         * numbers for this enum type.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<ErrCode>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * A single anonymous implementation created once with the enum; it holds no state of its
         * own and only forwards to forNumber.
         */
        public static final com.google.protobuf.Internal.EnumLiteMap<
                ErrCode> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<ErrCode>() {
                        // Forwards to forNumber, so an unknown number yields null here too.
                        @Override
                        public ErrCode findValueByNumber(int number) {
                            return ErrCode.forNumber(number);
                        }
                    };

        /**
         * Resolves this constant's reflective descriptor by position, not by number.
         */
        @Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // UNRECOGNIZED is refused before the lookup, so get(ordinal()) is only reached with
            // the ordinal of a declared code.
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            // Indexes the descriptor's value list by ordinal, so PERMISSION_DENIED with ordinal 4
            // reads entry 4, not entry 6; reordering or inserting constants without the same
            // change in the descriptor would return the wrong value descriptor.
            return getDescriptor().getValues().get(ordinal());
        }
        /**
         * Same result as the static getDescriptor, exposed through the instance method that
         * ProtocolMessageEnum requires.
         */
        @Override
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        /**
         * Derives the enum type from the file descriptor on each call instead of caching it in a
         * field.
         */
        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // Index 0 picks the first enum type declared in the file descriptor; this assumes
            // ErrCode is that first type.
            return ErrorCode.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Holds one copy of values(), which builds a new array on every call, so
         * valueOf(EnumValueDescriptor) can index by position without allocating. The array is
         * public and mutable, so code that writes into it would change what valueOf returns.
         */
        public static final ErrCode[] VALUES = values();

        /**
         * Turns a reflective value descriptor back into a constant, the reverse of
         * getValueDescriptor.
         */
        public static ErrCode valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // Compared by reference to the descriptor from getDescriptor, so a value descriptor
            // from any other enum type is rejected even if its index would fit.
            if (desc.getType() != getDescriptor()) {
            throw new java.lang.IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 is the one case that yields UNRECOGNIZED; every other index is used
            // directly as a position.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // Relies on descriptor index i matching ordinal i, for example index 5 gives
            // PB_NO_HANDLER; an index past the end of VALUES throws
            // ArrayIndexOutOfBoundsException.
            return VALUES[desc.getIndex()];
        }

        /**
         * The wire number, set once per constant, read by getNumber and matched by the cases in
         * forNumber; for UNRECOGNIZED it holds -1.
         */
        public final int value;

        /**
         * Only called for the declared constants, and each one passes the same literal that its
         * _VALUE field repeats.
         */
        ErrCode(int value) {
            this.value = value;
        }

    }


}

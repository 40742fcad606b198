package app.obverel;

import com.normelio.msg.chatroom.ISendResult;
import com.yz.secret.im.ISecretDialogProvider;

import pb_msg_live_room.ObneVo;

/**
 * ISecretDialogProvider 接口默认方法的实现（均为空实现）
 */
public final class SecretDialogProviderDefaults {
    /**
     * Each request is a no-op that never calls the ISendResult, so a caller waiting on it gets no
     * reply.
     */
    public static void $default$chatAnswerReq(ISecretDialogProvider secretDialogProvider, long l, ObneVo.CHAT_ANSWER chatAnswer, ISendResult iSendResult) {
    }

    public static void $default$chatCancelReq(ISecretDialogProvider secretDialogProvider, long l, ISendResult iSendResult) {
    }

    /**
     * The three longs are unused, so their order and values are not checked here.
     */
    public static void $default$chatApplyReq(ISecretDialogProvider secretDialogProvider, long l, long l1, long l2, ISendResult iSendResult) {
    }

    public static void $default$fetchChatRooms(ISecretDialogProvider secretDialogProvider) {
    }
}

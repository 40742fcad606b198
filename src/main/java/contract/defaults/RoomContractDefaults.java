package contract.defaults;

import com.normelio.ui.recent.SendCallBack;
import com.yz.live.livecp.bean.LmUser;
import com.yz.live.livecp.bean.RoomActionBean;
import com.yz.live.livecp.bean.RoomMessage;
import com.yz.live.livecp.contract.RoomContract;

import sollelio.YxMsg;

public final class RoomContractDefaults {
    /**
     * Methods that return nothing are no-ops unless noted; the delegating ones call back into
     * roomContract and throw NullPointerException if it is null.
     */
    public static void afterPublish(RoomContract roomContract) {
    }

    public static void beforePublish(RoomContract roomContract) {
    }

    public static void doDisableCamera(RoomContract roomContract) {
    }

    public static void doEnableCamera(RoomContract roomContract) {
    }

    public static void doStartPublish(RoomContract roomContract) {
    }

    public static void doStopPublish(RoomContract roomContract) {
    }

    public static void endJoinLive(RoomContract roomContract) {
    }

    public static void handleDisconnect(RoomContract roomContract, int i, String str) {
    }

    public static void handleLmActorPlay(RoomContract roomContract, LmUser lmUser) {
    }

    public static void handleLmUserPublish(RoomContract roomContract) {
    }

    public static void handlePlayQualityUpdate(RoomContract roomContract, String str, int i, double d, double d2) {
    }

    public static void handlePublishQualityUpdate(RoomContract roomContract, String str, int i, double d, double d2) {
    }

    public static void handleRecvYimRoomMsg(RoomContract roomContract, YxMsg.YXCommMsg yXCommMsg) {
    }

    public static void initPlayConfigs(RoomContract roomContract, String str) {
    }

    public static void initPublishConfigs(RoomContract roomContract) {
    }

    public static void inviteJoinLive(RoomContract roomContract, String str, String str2, String str3, boolean z) {
    }

    /**
     * Always false, so every stream is reported as absent.
     */
    public static boolean isLmStreamExisted(RoomContract roomContract, String str) {
        return false;
    }

    /**
     * Always false whatever the flag, so every stream is reported as absent.
     */
    public static boolean isStreamExisted(RoomContract roomContract, String str, boolean z) {
        return false;
    }

    public static void leaveChatRoom(RoomContract roomContract, String str) {
    }

    public static void loadUserInfo(RoomContract roomContract, String str, boolean z) {
    }

    public static void logout(RoomContract roomContract) {
        // Dispatches through the interface, so an implementation's logout(boolean) runs with true.
        roomContract.logout(true);
    }

    public static void onAnchorLeave(RoomContract roomContract, String str) {
        // First step of a chain: onAnchorLeave(c, "x") becomes onAnchorLeave(true, "x"), then
        // onAnchorLeave(true, "x", false).
        roomContract.onAnchorLeave(true, str);
    }

    public static void onAnchorLeave(RoomContract roomContract, boolean z, String str) {
        // Each step calls roomContract, so an override at any stage takes effect; keep the added
        // defaults in this order.
        roomContract.onAnchorLeave(z, str, false);
    }

    /**
     * End of the chain; it does nothing unless the implementation overrides it.
     */
    public static void onAnchorLeave(RoomContract roomContract, boolean z, String str, boolean z2) {
    }

    public static void onLmUserLeave(RoomContract roomContract, String str) {
        // Dispatches through the interface with false as the second argument.
        roomContract.onLmUserLeave(str, false);
    }

    public static void sendActionMsg(RoomContract roomContract, RoomActionBean roomActionBean, long j) {
    }

    public static void sendImMessage(RoomContract roomContract, RoomMessage roomMessage) {
    }

    public static void sendImMessage(RoomContract roomContract, RoomMessage roomMessage, SendCallBack sendCallBack) {
    }

    public static void sendMessage(RoomContract roomContract, String str) {
    }

    public static void sendSysMessage(RoomContract roomContract, String str) {
    }

    public static void sendSysMessage(RoomContract roomContract, String str, boolean z) {
    }

    public static void showLmUserInfo(RoomContract roomContract) {
    }

    public static void startPlay(RoomContract roomContract, String str) {
    }

    public static void startPublish(RoomContract roomContract) {
    }

    public static void toExchangeView(RoomContract roomContract) {
    }
}

package com.yz.live.livecp.contract;

import android.graphics.Bitmap;

import com.normelio.ui.recent.SendCallBack;
import com.yz.live.livecp.bean.LmUser;
import com.yz.live.livecp.bean.RoomActionBean;
import com.yz.live.livecp.bean.RoomMessage;

import sollelio.YxMsg;

/**
 * 房间View层
 */
public interface RoomContract {
    /**
     * Several actions here come in overloads: onAnchorLeave, onLmUserLeave, sendSysMessage,
     * sendImMessage and logout. The shorter forms leave the omitted arguments to the
     * implementation.
     */
    void doStartPublish();

    void doStopPublish();

    /**
     * 截图，检查直播封面
     */
    Bitmap getLiveBitmap();

    void toExchangeView();

    void doEnableCamera();

    void doDisableCamera();

    /**
     * 当MLive直播下线后回调
     * @param isNormalLeave true 正常下线，false 异常下线
     */
    void onLmUserLeave(String reason, boolean isNormalLeave);

    /**
     * 当MLive直播下线后回调 reason -1表示全员下线 mlive直播中，主播异常退出了。
     */
    void onLmUserLeave(String reason);

    void handleLmUserPublish();

    void onLmUserBack(boolean isNormalEndPk);

    void handleDisconnect(int errcode, String errString);

    /**
     * reason 0: 意外断开 1：网络问题导致,或者手动下播
     */
    void onAnchorLeave(boolean isFromPkLink, String reason);

    /**
     * Extends the two-argument form with a disableMsg flag.
     */
    void onAnchorLeave(boolean isFromPkLink, String reason, boolean disableMsg);

    /**
     * 主播意外断开
     */
    void onAnchorLeave(String reason);

    void onAnchorBack();

    void afterPublish();

    void sendActionMsg(RoomActionBean data, long delayMills);

    void endJoinLive();

    void showLmUserInfo();

    boolean isLmStreamExisted(String lmStreamId);

    /**
     * Keyed by user id, while isLmStreamExisted is keyed by stream id; the lmUser flag says which
     * kind of user uid refers to.
     */
    boolean isStreamExisted(String uid, boolean lmUser);

    /**
     * Mars直播开始
     */
    void startPlay(String url);

    void initPlayConfigs(String playConfig);

    void startPublish();

    void beforePublish();

    void initPublishConfigs();

    void handlePlayQualityUpdate(String streamId, int fps, double res, double kbitRate);

    void handlePublishQualityUpdate(String streamId, int fps, double res, double kbitRate);

    void leaveChatRoom(String anchorImId);

    void sendSysMessage(String content);

    void sendSysMessage(String content, boolean isSticky);

    void sendMessage(String msg);

    void logout(boolean isKillApp);

    void logout();

    void sendImMessage(RoomMessage robotImMessage, SendCallBack robotBarrageSendCallBack);

    void sendImMessage(RoomMessage robotImMessage);

    void loadUserInfo(String userId, boolean ignoreCache);

    void inviteJoinLive(String userId, String lmAvatar, String lmName, boolean levelPrivilegeOpen);

    void handleLmActorPlay(final LmUser user);

    void handleRecvYimRoomMsg(YxMsg.YXCommMsg msg);

    boolean isAnchorLeave();
}

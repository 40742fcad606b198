/*
 * Declares the callbacks a live-room view offers for publishing, playback, Lm users, anchor
 * presence, messaging and logout. Most methods are empty defaults, or return false, so an
 * implementer overrides only what its room needs. Six have no default and must be implemented:
 * getLiveBitmap, onLmUserLeave(String, boolean), onLmUserBack, onAnchorBack, logout(boolean) and
 * isAnchorLeave. Short overloads forward to fuller ones with fixed flags: onAnchorLeave(reason)
 * reaches onAnchorLeave(true, reason, false) in two hops, onLmUserLeave(reason) passes false, and
 * logout() passes true.
 */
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
    default void doStartPublish() {
    }

    default void doStopPublish() {
    }

    /**
     * 截图，检查直播封面
     */
    Bitmap getLiveBitmap();

    default void toExchangeView() {
    }

    default void doEnableCamera() {
    }

    default void doDisableCamera() {
    }

    /**
     * 当MLive直播下线后回调
     * @param isNormalLeave true 正常下线，false 异常下线
     */
    void onLmUserLeave(String reason, boolean isNormalLeave);

    /**
     * 当MLive直播下线后回调 reason -1表示全员下线 mlive直播中，主播异常退出了。
     */
    default void onLmUserLeave(String reason) {
        // A view that overrides only the two-argument form still receives calls made through this
        // one, and each of them reports an abnormal leave.
        this.onLmUserLeave(reason, false);
    }

    default void handleLmUserPublish() {
    }

    void onLmUserBack(boolean isNormalEndPk);

    default void handleDisconnect(int errcode, String errString) {
    }

    /**
     * reason 0: 意外断开 1：网络问题导致,或者手动下播
     */
    default void onAnchorLeave(boolean isFromPkLink, String reason) {
        // Each step calls this, so an override at any stage takes effect; keep the added
        // defaults in this order.
        this.onAnchorLeave(isFromPkLink, reason, false);
    }

    default void onAnchorLeave(boolean isFromPkLink, String reason, boolean disableMsg) {
    }

    /**
     * 主播意外断开
     */
    default void onAnchorLeave(String reason) {
        // This passes true, and the two-argument form adds disableMsg false, so unless some stage
        // is overridden the call ends in the empty three-argument default and does nothing.
        this.onAnchorLeave(true, reason);
    }

    void onAnchorBack();

    default void afterPublish() {
    }

    default void sendActionMsg(RoomActionBean data, long delayMills) {
    }

    default void endJoinLive() {
    }

    default void showLmUserInfo() {
    }

    default boolean isLmStreamExisted(String lmStreamId) {
        // By default no stream is reported, so a view that does not override this treats every id
        // as absent.
        return false;
    }

    default boolean isStreamExisted(String uid, boolean lmUser) {
        return false;
    }

    /**
     * Mars直播开始
     */
    default void startPlay(String url) {
    }

    default void initPlayConfigs(String playConfig) {
    }

    default void startPublish() {
    }

    default void beforePublish() {
    }

    default void initPublishConfigs() {
    }

    default void handlePlayQualityUpdate(String streamId, int fps, double res, double kbitRate) {
    }

    default void handlePublishQualityUpdate(String streamId, int fps, double res, double kbitRate) {
    }

    default void leaveChatRoom(String anchorImId) {
    }

    default void sendSysMessage(String content) {
    }

    default void sendSysMessage(String content, boolean isSticky) {
    }

    default void sendMessage(String msg) {
    }

    void logout(boolean isKillApp);

    default void logout() {
        // The no-argument form always passes isKillApp as true; call logout(false) to choose
        // otherwise.
        this.logout(true);
    }

    default void sendImMessage(RoomMessage robotImMessage, SendCallBack robotBarrageSendCallBack) {
    }

    default void sendImMessage(RoomMessage robotImMessage) {
    }

    default void loadUserInfo(String userId, boolean ignoreCache) {
    }

    default void inviteJoinLive(String userId, String lmAvatar, String lmName, boolean levelPrivilegeOpen) {
    }

    default void handleLmActorPlay(final LmUser user) {
    }

    default void handleRecvYimRoomMsg(YxMsg.YXCommMsg msg) {
    }

    boolean isAnchorLeave();
}

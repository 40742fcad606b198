/*
 * Declares the callbacks a live-room overlay implements for mute state, mic-link invites and
 * applications, stream quality figures, chat messages, barrage items and site-wide gift notices;
 * getTopView is the only method with a default body.
 */
package com.yz.live.livecp.contract;

import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.livecp.bean.LiveRoomInfoBean;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.bean.RoomMessage;
import com.yz.live.livecp.utils.danmu.DanmakuEntity;

/**
 * 直播间上层交互
 */
public interface LayerContract {

    // 禁言状态处理
    void onProhibit();

    // 解禁状态处理
    void onCancelProhibit();

    void setBtnEnable(boolean isEnable);

    void dismissInput();

    /**
     * Takes a stream's id with its frame rate and bitrate, passed as doubles.
     */
    void updateQuality(String streamId, double fps, double kbps);

    // 显示火箭
    void displayRocket(boolean isRocketShow, int position);


    /**
     * By default this returns null, so callers must handle a missing pager unless the implementer
     * overrides it.
     */
    default CompatViewPager getTopView() {
        return null;
    }

    // 下麦
    void onLmEnd();

    void doAfterLm();

    void doBeforeLm();

    // 主播收到上麦邀请
    void actorLmInvite(String actorUid, String actorName, String actorAvatar);

    // 普通用户收到上麦邀请
    void lmInvite(int micIndex, String name, String avatar);

    // 普通用户申请上麦
    void onLmApply();

    // 普通用户取消上麦申请
    void onLmApplyCancel(boolean isVoiceMode);

    // 普通用户收到上麦申请被同意
    void onLmApplyAgree();

    void addMessage(MessageBean messageBean);

    void addBarrage(DanmakuEntity danmakuEntity);

    void showSpecialGiftNotification(RoomMessage.AllSiteJumpNotify notifyBean, LiveRoomInfoBean liveRoomInfoBean);
}

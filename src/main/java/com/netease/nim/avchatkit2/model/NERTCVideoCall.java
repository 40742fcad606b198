/*
 * Abstract API for one-to-one calls, obtained through sharedInstance. Callers start a call with
 * call or accept and end it with cancel, reject, busy, noAnswer or hangup. Events reach the
 * delegates registered with addDelegate. The other methods control local audio and video, attach
 * render views, and read or set per-call state such as channel, price, status and timing.
 */
package com.netease.nim.avchatkit2.model;

import android.content.Context;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.ui.SenseEffect;
import com.netease.nim.avchatkit2.model.impl.NERTCVideoCallImpl;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.avchatbiz.msg.entity.InviteParam;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一对一音视频通话（NERtc 媒体 + IM 信令）：呼叫、接听、拒接、挂断，本地音视频控制及通话状态。
 */
public abstract class NERTCVideoCall {

    /**
     * This static pair forwards to NERTCVideoCallImpl, so every caller gets whatever instance that
     * class provides.
     */
    public static NERTCVideoCall sharedInstance(Context context) {
        return NERTCVideoCallImpl.sharedInstance(context);
    }

    public static void destroySharedInstance() {
        NERTCVideoCallImpl.destroySharedInstance();
    }

    /**
     * The outcome of starting the call comes back through the callback; later events arrive
     * through the added delegates.
     */
    public abstract void call(long accountId, ChannelType channelType, AVChatControllerCallback<Void> callback);

    /**
     * accept, reject, busy and noAnswer each take the InviteParam of the invitation they answer,
     * as delivered to onInvitedByUser.
     */
    public abstract void accept(InviteParam param, AVChatControllerCallback<Void> callback);

    public abstract void cancel();

    public abstract void reject(InviteParam param);

    public abstract void busy(InviteParam param);

    public abstract void noAnswer(InviteParam param);

    public abstract void hangup(int code);

    public abstract boolean isMute();

    public abstract void setMicMute(boolean mute);

    public abstract void setMute(boolean mute);

    public abstract void switchCamera();

    public abstract void enableLocalAudio(boolean enable);

    public abstract void enableLocalVideo(boolean enable);

    public abstract void toggleMicMute();

    public abstract void toggleSpeaker();

    public abstract void muteLocalVideoStream(boolean mute);

    public abstract void enableCamera(boolean enable);

    public abstract boolean isEnableCamera();

    public abstract void setEnableCamera(boolean isEnableCamera);

    public abstract void muteLocalAudioStream(boolean mute);

    public abstract void setupLocalView(NERtcVideoView surfaceView);

    public abstract void setupRemoteView(NERtcVideoView surfaceView, long uid);

    public abstract void pauseVideo();

    public abstract void resumeVideo();

    /**
     * Delegates are matched by instance, so removeDelegate needs the same object that was added,
     * as CallService keeps in its delegate field.
     */
    public abstract void addDelegate(NERTCCallingDelegate delegate);

    public abstract void removeDelegate(NERTCCallingDelegate delegate);

    public abstract void openFilter(boolean open);

    public abstract boolean isMeiYanEnable();

    public abstract void setMeiYanEnable(boolean meiYanEnable);

    public abstract SenseEffect getmSenseEffect();

    public abstract void setmSenseEffect(SenseEffect mSenseEffect);

    public abstract String getImChannelName();

    public abstract void setImChannelName(String imChannelName);

    public abstract int getPrice();

    public abstract void setPrice(int price);

    public abstract int getStatus();

    public abstract void setStatus(int status);

    public abstract AtomicBoolean getIsCallEstablish();

    public abstract void setIsCallEstablish(AtomicBoolean isCallEstablish);

    public abstract long getChannelId();

    public abstract void setChannelId(long channelId);

    public abstract long getTimeBase();

    public abstract void setTimeBase(long timeBase);

    public abstract long getCreateTime();

    public abstract void setCreateTime(long createTime);

    public abstract long getInCommingDurTime();

    public abstract void setInCommingDurTime(long inCommingDurTime);

    public abstract void setTimeOut(int timeOut);
}

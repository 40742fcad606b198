package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoCallback;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import server.rtc.RtcCloud;

/**
 * Stand-in for the NERtc engine (not served, needs native libraries). It joins channels of the RTC cloud stand-in
 * ({@link RtcCloud}), reports peers joining, leaving and starting or stopping audio and video through the
 * {@link NERtcCallback} given to init (on the main thread), keeps the mute, camera, preview and speaker state, and
 * shows the streams on {@link NERtcVideoView}s as plain views. No media is captured or sent.
 */
public class NERtcEx extends NERtc {

    private static NERtcEx instance;

    public NERtcCallback callback;
    public NERtcParameters parameters;
    public NERtcVideoConfig videoConfig = new NERtcVideoConfig();
    public NERtcVideoCallback videoCallback;
    public String channelName;
    public long uid;
    public long channelId;
    public boolean audioEnabled = true;
    public boolean audioMuted;
    public boolean videoEnabled;
    public boolean videoMuted;
    public boolean previewing;
    public boolean speakerphoneOn;
    public NERtcVideoView localView;
    public final Map<Long, NERtcVideoView> remoteViews = new HashMap<>();
    public final Map<Long, Integer> remoteMedia = new HashMap<>();
    public final Set<Long> videoSubscribed = new HashSet<>();
    public final Set<Long> audioSubscribed = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RtcCloud.Endpoint endpoint;

    public static synchronized NERtcEx getInstance() {
        if (instance == null) {
            instance = new NERtcEx();
        }
        return instance;
    }

    @Override
    public void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception {
        // Only the callback is checked and kept in this stub; the context, app key and options are
        // ignored, whereas the real NERtc init uses them to set up the engine.
        if (callback == null) {
            throw new IllegalArgumentException("callback is null");
        }
        this.callback = callback;
    }

    @Override
    public void release() {
        leaveChannel();
        callback = null;
        videoCallback = null;
        localView = null;
        remoteViews.clear();
    }

    @Override
    public void setParameters(NERtcParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public int joinChannel(String token, String channelName, final long uid) {
        if (callback == null || channelName == null || channelName.isEmpty()) {
            return -1;
        }
        if (this.channelName != null) {
            return 30005;
        }
        final long start = SystemClock.elapsedRealtime();
        this.channelName = channelName;
        this.uid = uid;
        final String joined = channelName;
        handler.post(() -> {
            if (callback != null && joined.equals(this.channelName)) {
                callback.onJoinChannel(0, channelId, SystemClock.elapsedRealtime() - start);
            }
        });
        endpoint = (from, kind, chatId, value, extra) -> handler.post(() -> onPeer(joined, from, kind, value));
        channelId = RtcCloud.join(channelName, String.valueOf(uid), endpoint);
        publish();
        refreshViews();
        return 0;
    }

    @Override
    public int leaveChannel() {
        if (channelName == null) {
            return -1;
        }
        RtcCloud.leave(channelName, String.valueOf(uid));
        channelName = null;
        channelId = 0;
        endpoint = null;
        remoteMedia.clear();
        videoSubscribed.clear();
        audioSubscribed.clear();
        refreshViews();
        handler.post(() -> {
            if (callback != null) {
                callback.onLeaveChannel(0);
            }
        });
        return 0;
    }

    private void onPeer(String channel, String from, String kind, int value) {
        if (callback == null || !channel.equals(channelName)) {
            return;
        }
        long peer;
        try {
            peer = Long.parseLong(from);
        } catch (NumberFormatException e) {
            return;
        }
        Integer before = remoteMedia.get(peer);
        int old = before == null ? 0 : before;
        if ("joined".equals(kind)) {
            remoteMedia.put(peer, 0);
            callback.onUserJoined(peer);
            media(peer, 0, value);
        } else if ("left".equals(kind)) {
            remoteMedia.remove(peer);
            videoSubscribed.remove(peer);
            audioSubscribed.remove(peer);
            refreshViews();
            callback.onUserLeave(peer, 0);
        } else if ("media".equals(kind) && before != null) {
            media(peer, old, value);
        }
    }

    private void media(long peer, int old, int now) {
        remoteMedia.put(peer, now);
        if ((old & RtcCloud.AUDIO) == 0 && (now & RtcCloud.AUDIO) != 0) {
            callback.onUserAudioStart(peer);
        } else if ((old & RtcCloud.AUDIO) != 0 && (now & RtcCloud.AUDIO) == 0) {
            callback.onUserAudioStop(peer);
        }
        if ((old & RtcCloud.VIDEO) == 0 && (now & RtcCloud.VIDEO) != 0) {
            callback.onUserVideoStart(peer, 0);
        } else if ((old & RtcCloud.VIDEO) != 0 && (now & RtcCloud.VIDEO) == 0) {
            callback.onUserVideoStop(peer);
        }
        refreshViews();
    }

    /** Tells the cloud what this client sends now. */
    private void publish() {
        if (channelName != null) {
            int sent = (audioEnabled && !audioMuted ? RtcCloud.AUDIO : 0) | (videoEnabled && !videoMuted ? RtcCloud.VIDEO : 0);
            RtcCloud.media(channelName, String.valueOf(uid), sent);
        }
        refreshViews();
    }

    private void refreshViews() {
        if (localView != null) {
            localView.show("本地画面", true, videoEnabled && !videoMuted && (previewing || channelName != null));
        }
        for (Map.Entry<Long, NERtcVideoView> entry : remoteViews.entrySet()) {
            if (entry.getValue() != null) {
                Integer sent = remoteMedia.get(entry.getKey());
                boolean live = sent != null && (sent & RtcCloud.VIDEO) != 0 && videoSubscribed.contains(entry.getKey());
                entry.getValue().show("对方画面", false, live);
            }
        }
    }

    @Override
    public int setLocalVideoConfig(NERtcVideoConfig config) {
        videoConfig = config;
        return 0;
    }

    @Override
    public int setupLocalVideoCanvas(NERtcVideoView view) {
        if (localView != null && localView != view) {
            localView.show("", true, false);
        }
        localView = view;
        refreshViews();
        return 0;
    }

    @Override
    public int setupRemoteVideoCanvas(NERtcVideoView view, long uid) {
        NERtcVideoView old = remoteViews.put(uid, view);
        if (old != null && old != view) {
            old.show("", false, false);
        }
        refreshViews();
        return 0;
    }

    public int enableLocalAudio(boolean enable) {
        audioEnabled = enable;
        publish();
        return 0;
    }

    public int enableLocalVideo(boolean enable) {
        videoEnabled = enable;
        publish();
        return 0;
    }

    public int muteLocalAudioStream(boolean mute) {
        audioMuted = mute;
        publish();
        return 0;
    }

    public int muteLocalVideoStream(boolean mute) {
        videoMuted = mute;
        publish();
        return 0;
    }

    public int startVideoPreview() {
        previewing = true;
        refreshViews();
        return 0;
    }

    public int stopVideoPreview() {
        previewing = false;
        refreshViews();
        return 0;
    }

    /**
     * This stub only flips the front-camera flag in the stored video config, while the real engine
     * switches which camera captures video.
     */
    public int switchCamera() {
        videoConfig.frontCamera = !videoConfig.frontCamera;
        return 0;
    }

    public boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    /**
     * This stub only records the flag, while the real engine moves audio playback between the
     * loudspeaker and the earpiece.
     */
    public int setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
        return 0;
    }

    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType type, boolean subscribe) {
        if (!remoteMedia.containsKey(uid)) {
            return -1;
        }
        if (subscribe) {
            videoSubscribed.add(uid);
        } else {
            videoSubscribed.remove(uid);
        }
        refreshViews();
        return 0;
    }

    /**
     * This stub only records the subscription, and nothing reads the set, while the real engine
     * starts or stops receiving that peer's audio.
     */
    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        if (!remoteMedia.containsKey(uid)) {
            return -1;
        }
        if (subscribe) {
            audioSubscribed.add(uid);
        } else {
            audioSubscribed.remove(uid);
        }
        return 0;
    }

    /**
     * This stub only stores the callback and never calls it, while the real engine passes each
     * captured frame to it.
     */
    public int setVideoCallback(NERtcVideoCallback callback, boolean textureWithI420) {
        videoCallback = callback;
        return 0;
    }
}

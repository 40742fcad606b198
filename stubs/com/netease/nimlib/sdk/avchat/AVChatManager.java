package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatServerAddresses;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.rtc.RtcCloud;

/**
 * Stand-in for NIM AVChat (not served, needs native libraries and NetEase's cloud). Calls go through the RTC cloud
 * stand-in ({@link RtcCloud}): call2 rings the callee's line and joins the chat's channel, accept2 answers and
 * joins, hangUp2 and control commands reach the peer's line. Peers joining and leaving, the call being established,
 * hang-ups, answers and commands are reported to the registered observers on the main thread. The mute, video,
 * preview and speaker state is kept and streams are shown on {@link AVChatSurfaceViewRenderer}s as plain views.
 * No media passes.
 */
public class AVChatManager {

    private static AVChatManager instance;

    public boolean rtcEnabled;
    public boolean videoEnabled;
    public boolean previewing;
    public boolean localAudioMuted;
    public boolean localVideoMuted;
    public boolean speaker;
    public boolean audioRecording;
    public final AVChatParameters parameters = new AVChatParameters();
    public AVChatCameraCapturer capturer;
    public String account;
    public AVChatData current;
    public boolean accepted;
    public boolean established;
    public String channel;
    public IVideoRender localRender;
    public final Map<String, IVideoRender> remoteRenders = new HashMap<>();
    public final Map<String, Integer> remoteMedia = new HashMap<>();

    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final List<Observer<AVChatData>> incomingObservers = new ArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> ackObservers = new ArrayList<>();
    private final List<Observer<AVChatControlEvent>> controlObservers = new ArrayList<>();
    private final List<Observer<AVChatOnlineAckEvent>> onlineAckObservers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RtcCloud.Endpoint line = (from, kind, chatId, value, extra) ->
            handler.post(() -> onLine(from, kind, chatId, value, extra));

    public static synchronized AVChatManager getInstance() {
        if (instance == null) {
            instance = new AVChatManager();
        }
        return instance;
    }

    /** Called by NIMClient on login: the account's line takes calls from now on. */
    public void goOnline(String account) {
        this.account = account;
        RtcCloud.listen(account, line);
    }

    public void goOffline(String account) {
        RtcCloud.unlisten(account, line);
        if (account.equals(this.account)) {
            this.account = null;
        }
    }

    public boolean enableRtc() {
        rtcEnabled = true;
        return true;
    }

    public boolean enableRtc(AVChatServerAddresses serverAddresses) {
        // The server addresses are ignored in this stub, and the engine starts just as with no
        // argument. The NIM SDK instead uses them to reach the servers they name.
        return enableRtc();
    }

    /** Ends the engine: leaves the channel and forgets the call and the local settings. */
    public boolean disableRtc() {
        leaveChannel();
        rtcEnabled = false;
        videoEnabled = false;
        previewing = false;
        localAudioMuted = false;
        localVideoMuted = false;
        current = null;
        localRender = null;
        remoteRenders.clear();
        return true;
    }

    public void setParameters(AVChatParameters parameters) {
        this.parameters.setAll(parameters);
    }

    public <T> void setParameter(AVChatParameters.Key<T> key, T value) {
        parameters.set(key, value);
    }

    public boolean setupVideoCapturer(AVChatCameraCapturer capturer) {
        this.capturer = capturer;
        return true;
    }

    public boolean enableVideo() {
        videoEnabled = true;
        publish();
        return true;
    }

    public boolean disableVideo() {
        videoEnabled = false;
        publish();
        return true;
    }

    public boolean startVideoPreview() {
        previewing = true;
        refreshRenders();
        return true;
    }

    public boolean stopVideoPreview() {
        previewing = false;
        refreshRenders();
        return true;
    }

    public boolean muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
        publish();
        return true;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
        publish();
        return true;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public void setSpeaker(boolean on) {
        speaker = on;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public long getCurrentChatId() {
        return current == null ? 0 : current.getChatId();
    }

    public void call2(String callee, AVChatType type, AVChatNotifyOption option, AVChatCallback<AVChatData> callback) {
        if (account == null) {
            handler.post(() -> callback.onFailed(1000));
            return;
        }
        if (!rtcEnabled || callee == null || callee.equals(account)) {
            handler.post(() -> callback.onFailed(-1));
            return;
        }
        String extra = option == null ? null : option.extendMessage;
        AVChatData data = new AVChatData(callee, RtcCloud.newId(), type, extra);
        current = data;
        accepted = true;
        joinChannel();
        RtcCloud.ring(callee, account, "invite", data.getChatId(), type.getValue(), extra);
        handler.post(() -> callback.onSuccess(data));
    }

    public void accept2(long chatId, AVChatCallback<Void> callback) {
        if (!rtcEnabled) {
            handler.post(() -> callback.onFailed(-1));
            return;
        }
        if (current == null || current.getChatId() != chatId) {
            handler.post(() -> callback.onFailed(404));
            return;
        }
        accepted = true;
        RtcCloud.ring(current.getAccount(), account, "ack", chatId, AVChatEventType.CALLEE_ACK_AGREE.getValue(), null);
        joinChannel();
        handler.post(() -> callback.onSuccess(null));
    }

    /** Before the callee answered this rejects the call; otherwise it ends it for both. */
    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        if (current == null || current.getChatId() != chatId) {
            handler.post(() -> callback.onFailed(404));
            return;
        }
        if (accepted) {
            RtcCloud.ring(current.getAccount(), account, "hangup", chatId, 0, null);
        } else {
            RtcCloud.ring(current.getAccount(), account, "ack", chatId, AVChatEventType.CALLEE_ACK_REJECT.getValue(), null);
        }
        leaveChannel();
        current = null;
        handler.post(() -> callback.onSuccess(null));
    }

    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        if (current == null || current.getChatId() != chatId) {
            handler.post(() -> callback.onFailed(404));
            return;
        }
        RtcCloud.ring(current.getAccount(), account, "control", chatId, command, null);
        handler.post(() -> callback.onSuccess(null));
    }

    /**
     * Nothing is recorded in this stub: the result only says whether a channel is joined, and
     * stopAudioRecording then reports a null file path. The NIM SDK instead writes the call's
     * audio to a file and reports that file's path.
     */
    public boolean startAudioRecording() {
        audioRecording = channel != null;
        return audioRecording;
    }

    public void stopAudioRecording() {
        if (audioRecording) {
            audioRecording = false;
            for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
                handler.post(() -> observer.onAudioRecordingCompletion(null));
            }
        }
    }

    /**
     * The account is ignored and nothing is recorded in this stub: the result only says whether a
     * channel is joined, and stopAVRecording reports a null file path. The NIM SDK instead records
     * that member's stream to a file.
     */
    public boolean startAVRecording(String account) {
        return channel != null;
    }

    public void stopAVRecording(String account) {
        for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            handler.post(() -> observer.onAVRecordingCompletion(account, null));
        }
    }

    /**
     * The mirror and scalingType arguments are ignored in this stub, and the render only gets a
     * label shown or hidden. The NIM SDK instead draws the captured frames, mirrored and scaled as
     * asked.
     */
    public boolean setupLocalVideoRender(IVideoRender render, boolean mirror, int scalingType) {
        if (localRender instanceof AVChatSurfaceViewRenderer && localRender != render) {
            ((AVChatSurfaceViewRenderer) localRender).show("", true, false);
        }
        localRender = render;
        refreshRenders();
        return true;
    }

    /**
     * The mirror and scalingType arguments are ignored here too, so remote views are only labelled
     * and never draw the peer's frames.
     */
    public boolean setupRemoteVideoRender(String account, IVideoRender render, boolean mirror, int scalingType) {
        IVideoRender old = render == null ? remoteRenders.remove(account) : remoteRenders.put(account, render);
        if (old instanceof AVChatSurfaceViewRenderer && old != render) {
            ((AVChatSurfaceViewRenderer) old).show("", false, false);
        }
        refreshRenders();
        return true;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        observe(stateObservers, observer, register);
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        observe(incomingObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        observe(hangUpObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        observe(ackObservers, observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        observe(controlObservers, observer, register);
    }

    public void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
        observe(onlineAckObservers, observer, register);
    }

    private static <T> void observe(List<T> list, T observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private static <T> void notify(List<Observer<T>> list, T event) {
        for (Observer<T> observer : new ArrayList<>(list)) {
            observer.onEvent(event);
        }
    }

    /** Signals on this account's line, on the main thread. */
    private void onLine(String from, String kind, long chatId, int value, String extra) {
        boolean ours = current != null && current.getChatId() == chatId;
        if ("invite".equals(kind)) {
            if (current != null) {
                RtcCloud.ring(from, account, "ack", chatId, AVChatEventType.CALLEE_ACK_BUSY.getValue(), null);
                return;
            }
            current = new AVChatData(from, chatId, AVChatType.typeOfValue(value), extra);
            accepted = false;
            notify(incomingObservers, current);
        } else if ("ack".equals(kind) && ours) {
            notify(ackObservers, new AVChatCalleeAckEvent(chatId, from, AVChatEventType.typeOfValue(value)));
        } else if ("hangup".equals(kind) && ours) {
            leaveChannel();
            notify(hangUpObservers, new AVChatCommonEvent(chatId, from, AVChatEventType.PEER_HANG_UP));
        } else if ("control".equals(kind) && ours) {
            notify(controlObservers, new AVChatControlEvent(chatId, from, (byte) value));
        }
    }

    private void joinChannel() {
        leaveChannel();
        established = false;
        final String joined = "nim-" + current.getChatId();
        channel = joined;
        RtcCloud.join(joined, account, (from, kind, chatId, value, extra) ->
                handler.post(() -> onChannel(joined, from, kind, value)));
        publish();
        for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            handler.post(() -> observer.onJoinedChannel(200, null, null, 0));
        }
    }

    private void leaveChannel() {
        if (channel != null) {
            RtcCloud.leave(channel, account);
            channel = null;
            remoteMedia.clear();
            audioRecording = false;
            refreshRenders();
        }
    }

    private void onChannel(String joined, String from, String kind, int value) {
        if (!joined.equals(channel)) {
            return;
        }
        if ("joined".equals(kind)) {
            remoteMedia.put(from, value);
            refreshRenders();
            for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
                observer.onUserJoined(from);
            }
            if (!established) {
                established = true;
                for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
                    observer.onCallEstablished();
                }
            }
        } else if ("left".equals(kind)) {
            remoteMedia.remove(from);
            refreshRenders();
            for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
                observer.onUserLeave(from, 0);
            }
        } else if ("media".equals(kind)) {
            remoteMedia.put(from, value);
            refreshRenders();
        }
    }

    private void publish() {
        if (channel != null) {
            int sent = (localAudioMuted ? 0 : RtcCloud.AUDIO) | (videoEnabled && !localVideoMuted ? RtcCloud.VIDEO : 0);
            RtcCloud.media(channel, account, sent);
        }
        refreshRenders();
    }

    private void refreshRenders() {
        if (localRender instanceof AVChatSurfaceViewRenderer) {
            ((AVChatSurfaceViewRenderer) localRender).show("本地画面", true,
                    videoEnabled && !localVideoMuted && (previewing || channel != null));
        }
        for (Map.Entry<String, IVideoRender> entry : remoteRenders.entrySet()) {
            if (entry.getValue() instanceof AVChatSurfaceViewRenderer) {
                Integer sent = remoteMedia.get(entry.getKey());
                ((AVChatSurfaceViewRenderer) entry.getValue()).show("对方画面", false,
                        sent != null && (sent & RtcCloud.VIDEO) != 0);
            }
        }
    }
}

package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Zego live-room SDK (native, not served): no media. It keeps rooms and their published
 * streams in this process, logs users in and out, publishes streams and plays those published, and reports each
 * state change on the main looper through the callbacks, as the SDK does (0 = success).
 */
public class ZegoLiveRoom {
    public static final int ERROR_NOT_INITIALIZED = 10000001;
    public static final int ERROR_NOT_LOGGED_IN = 10000105;
    public static final int ERROR_STREAM_NOT_FOUND = 12102001;

    /** room id -> (stream id -> stream), shared by every instance of this process */
    private static final Map<String, Map<String, ZegoStreamInfo>> ROOMS = new HashMap<>();
    private static final List<ZegoLiveRoom> INSTANCES = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String roomId;
    private String publishStreamId;
    private final List<String> playing = new ArrayList<>();
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoRoomCallback roomCallback;

    /**
     * appId and appSign are ignored and this always returns true, whereas the SDK uses them to
     * authenticate the app.
     */
    public boolean initSDK(long appId, byte[] appSign) {
        initialized = true;
        if (!INSTANCES.contains(this)) {
            INSTANCES.add(this);
        }
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        INSTANCES.remove(this);
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public boolean loginRoom(String roomId, int role, IZegoLoginCompletionCallback callback) {
        if (!initialized || roomId == null || roomId.isEmpty()) {
            post(() -> callback.onLoginCompletion(ERROR_NOT_INITIALIZED, new ZegoStreamInfo[0]));
            return false;
        }
        if (this.roomId != null) {
            logoutRoom();
        }
        this.roomId = roomId;
        ZegoStreamInfo[] streams;
        synchronized (ROOMS) {
            Map<String, ZegoStreamInfo> room = ROOMS.get(roomId);
            streams = room == null ? new ZegoStreamInfo[0] : room.values().toArray(new ZegoStreamInfo[0]);
        }
        post(() -> callback.onLoginCompletion(0, streams));
        return true;
    }

    public boolean logoutRoom() {
        if (publishStreamId != null) {
            stopPublishing();
        }
        playing.clear();
        roomId = null;
        return true;
    }

    public boolean startPublishing(String streamId, String title, int flag) {
        if (roomId == null) {
            String id = streamId;
            post(() -> {
                if (publisherCallback != null) {
                    publisherCallback.onPublishStateUpdate(ERROR_NOT_LOGGED_IN, id, new HashMap<>());
                }
            });
            return false;
        }
        publishStreamId = streamId;
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamId;
        info.extraInfo = title == null ? "" : title;
        synchronized (ROOMS) {
            Map<String, ZegoStreamInfo> room = ROOMS.get(roomId);
            if (room == null) {
                room = new LinkedHashMap<>();
                ROOMS.put(roomId, room);
            }
            room.put(streamId, info);
        }
        HashMap<String, Object> streamInfo = new HashMap<>();
        streamInfo.put("rtmpList", new String[]{"rtmp://zego/" + roomId + "/" + streamId});
        post(() -> {
            if (publisherCallback != null) {
                publisherCallback.onPublishStateUpdate(0, streamId, streamInfo);
            }
        });
        notifyOthers(roomId, IZegoRoomCallback.STREAM_ADDED, info);
        return true;
    }

    public boolean stopPublishing() {
        if (publishStreamId == null || roomId == null) {
            return false;
        }
        ZegoStreamInfo info;
        synchronized (ROOMS) {
            Map<String, ZegoStreamInfo> room = ROOMS.get(roomId);
            info = room == null ? null : room.remove(publishStreamId);
        }
        publishStreamId = null;
        if (info != null) {
            notifyOthers(roomId, IZegoRoomCallback.STREAM_DELETED, info);
        }
        return true;
    }

    /** Plays a stream that is being published in the room logged in to; else reports ERROR_STREAM_NOT_FOUND. */
    public boolean startPlayingStream(String streamId, Object view) {
        // The view argument is never used, so no video is rendered into it as the SDK would.
        boolean published;
        synchronized (ROOMS) {
            published = roomId != null && ROOMS.containsKey(roomId) && ROOMS.get(roomId).containsKey(streamId);
        }
        final int state = roomId == null ? ERROR_NOT_LOGGED_IN : published ? 0 : ERROR_STREAM_NOT_FOUND;
        if (state == 0) {
            playing.add(streamId);
        }
        post(() -> {
            if (playerCallback != null) {
                playerCallback.onPlayStateUpdate(state, streamId);
            }
        });
        return state == 0;
    }

    public boolean stopPlayingStream(String streamId) {
        return playing.remove(streamId);
    }

    private void notifyOthers(String room, int type, ZegoStreamInfo info) {
        for (ZegoLiveRoom other : INSTANCES) {
            if (other != this && room.equals(other.roomId) && other.roomCallback != null) {
                IZegoRoomCallback callback = other.roomCallback;
                post(() -> callback.onStreamUpdated(type, new ZegoStreamInfo[]{info}, room));
            }
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}

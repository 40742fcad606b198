package com.netease.lava.nertc.sdk;

import android.content.Context;

import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

/**
 * Stand-in for the NERtc SDK entry (not served, needs native libraries): see {@link NERtcEx}, which does the work.
 */
public abstract class NERtc {

    public static NERtc getInstance() {
        return NERtcEx.getInstance();
    }

    public abstract void init(Context context, String appKey, NERtcCallback callback, NERtcOption option) throws Exception;

    public abstract void release();

    public abstract void setParameters(NERtcParameters parameters);

    public abstract int joinChannel(String token, String channelName, long uid);

    public abstract int leaveChannel();

    public abstract int setLocalVideoConfig(NERtcVideoConfig config);

    public abstract int setupLocalVideoCanvas(NERtcVideoView view);

    public abstract int setupRemoteVideoCanvas(NERtcVideoView view, long uid);
}

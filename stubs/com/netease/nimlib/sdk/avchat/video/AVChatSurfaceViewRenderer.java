package com.netease.nimlib.sdk.avchat.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.netease.nrtc.video.render.IVideoRender;

/**
 * Stand-in for the NIM AVChat video surface: a surface that shows no frames, only a plain colour while the stream
 * bound to it runs (blue for the local camera, green for the peer) and a dark one otherwise.
 */
public class AVChatSurfaceViewRenderer extends SurfaceView implements IVideoRender {

    public String label = "";
    public boolean local;
    public boolean live;

    public AVChatSurfaceViewRenderer(Context context) {
        this(context, null);
    }

    public AVChatSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF202020);
    }

    /** Called by AVChatManager when a stream is bound to this render or its state changes. */
    public void show(String label, boolean local, boolean live) {
        this.label = label == null ? "" : label;
        this.local = local;
        this.live = live;
        setBackgroundColor(live ? (local ? 0xFF2F5F8F : 0xFF2F7F4F) : 0xFF202020);
    }
}

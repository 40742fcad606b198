package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer (a renderer; not served): an animation file as read by SVGAParser. The
 * stand-in does not draw its frames; it keeps the bytes and plays for a fixed number of frames.
 */
public class SVGAVideoEntity {
    /** frames per second */
    public final int fps = 20;
    /** frames played per loop */
    public final int frames = 20;
    public final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}

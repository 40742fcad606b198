package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for SVGAPlayer (a renderer; not served): draws the first dynamic image of the animation, if
 * one was given, and otherwise nothing.
 */
public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private int currentFrame;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public SVGADynamicEntity getDynamicItem() {
        return dynamicItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int currentFrame) {
        this.currentFrame = currentFrame;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Only the first bitmap in dynamicImage is drawn, picked in HashMap order and regardless
        // of currentFrame; SVGAPlayer instead renders the video item's sprites for the current
        // frame.
        if (dynamicItem == null || dynamicItem.dynamicImage.isEmpty()) {
            return;
        }
        Bitmap bitmap = dynamicItem.dynamicImage.values().iterator().next();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, getBounds().isEmpty() ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()) : getBounds(), null);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Mutable holder for one danmu item. Public fields carry its images, offsets and margins, nickname
 * and text styling, and touch settings, and each setter only assigns its matching field.
 */
package com.yz.live.basiclib.widget.danmu.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.yz.live.basiclib.widget.danmu.view.OnDanMuTouchCallBackListener;

/**
 * 一条弹幕: 显示用到的图片、文字、尺寸与颜色.
 */
public class DanMuModel {
    public int displayType;
    public int priority;
    public int level;

    public Drawable background;
    public Drawable strokeDrawable;
    public Bitmap avatar;
    public Bitmap badgeBitmap;
    public Bitmap headBadge;
    public Bitmap headBling;
    public Bitmap levelBitmap;
    public Bitmap tailBadge;
    public Bitmap tailBling;
    public Bitmap hornBitmap;

    public int avatarWidth;
    public int avatarHeight;
    public int boxHeadMargin;
    public int headTextMargin;
    public int headOffset;
    public int tailOffset;
    public int badgeMargin;
    public int hornWidth;
    public int hornHeight;
    public int nameMargin;
    public int textMargin;

    public CharSequence nickname;
    public int nameTextSize;
    public int nameTextColor;
    public CharSequence text;
    public int textSize;
    public int textColor;

    public boolean touchEnabled;
    public OnDanMuTouchCallBackListener onTouchCallBackListener;

    /**
     * The setters write fields that are also public, so both routes change the same state.
     */
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Only stores the flag; the touch listener is kept separately through
     * setOnTouchCallBackListener.
     */
    public void enableTouch(boolean enable) {
        this.touchEnabled = enable;
    }

    public void setOnTouchCallBackListener(OnDanMuTouchCallBackListener listener) {
        this.onTouchCallBackListener = listener;
    }
}

/*
 * Builds the gift banner's animations. The slide-in and rise-out are view animations returned for
 * the caller to start. The combo count and gift picture get property animators on scaleX and
 * scaleY, which start at once.
 */
package com.netease.nim.avchatkit.ext.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 通话中礼物横幅的动画：横幅从左侧滑入、向上淡出，礼物图与连击数字的弹跳。
 */
public class AnimUtils {

    /**
     * Slides in from the left while fading in, 300 ms.
     */
    public static AnimationSet getInAnimation(Context context) {
        // true shares the set's interpolator with both child animations.
        AnimationSet set = new AnimationSet(true);
        // X runs from -1 to 0 of the view's own width, so the banner starts one full width left of
        // its place; Y stays put.
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translate);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    /**
     * Rises by half its height while fading out, 500 ms; the view stays hidden afterwards.
     */
    public static AnimationSet getOutAnimation(Context context) {
        AnimationSet set = new AnimationSet(true);
        // Y ends at -0.5 of the view's own height; a 120 px banner rises 60 px.
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
        set.addAnimation(translate);
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(500);
        // fillAfter keeps the last frame, raised and transparent, instead of snapping back.
        set.setFillAfter(true);
        return set;
    }

    /**
     * The combo count pops up to 1.7 times and settles back, 400 ms.
     */
    public static void startGiftNumAnim(View view) {
        // Three values are keyframes at the start, halfway and the end. The count starts at 1.7,
        // shrinks to 0.8 by 200 ms and ends at 1. The overshoot interpolator carries it past that
        // end before it settles.
        scale(view, 400, new OvershootInterpolator(), 1.7f, 0.8f, 1f);
    }

    /**
     * The gift picture swells and shrinks back twice, 600 ms.
     */
    public static void startGiftImgAnim(View view) {
        // Five keyframes at quarter steps: 1.3 at 150 ms, 1 at 300, 1.2 at 450, 1 at 600. No
        // interpolator is set, so the animator's default easing applies.
        scale(view, 600, null, 1f, 1.3f, 1f, 1.2f, 1f);
    }

    private static void scale(View view, long duration, android.animation.TimeInterpolator interpolator, float... values) {
        AnimatorSet set = new AnimatorSet();
        // Both axes get the same keyframes and run together, so the view scales evenly.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", values), ObjectAnimator.ofFloat(view, "scaleY", values));
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.start();
    }
}
